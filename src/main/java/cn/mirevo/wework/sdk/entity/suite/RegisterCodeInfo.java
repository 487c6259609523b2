/*
 * Install details for a promotion QR code. register_code and template_id are read through
 * JsonAlias, and state is copied under its own name.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 推广二维码安装相关信息
 */
@Data
public class RegisterCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("register_code")
    private String registerCode;

    @JsonAlias("template_id")
    private String templateId;

    private String state;
}
