/*
 * Base class for response DTOs. @JsonAlias accepts the errcode and errmsg keys on reading, while
 * Jackson writes them back as errCode and errMsg. Unknown JSON keys are skipped.
 */
package cn.mirevo.wework.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业微信接口返回的错误码，各返回实体的基类
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorCode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回码
     */
    @JsonAlias("errcode")
    private Integer errCode;

    /**
     * 对返回码的文本描述内容
     */
    @JsonAlias("errmsg")
    private String errMsg;
}
