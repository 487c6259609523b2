/*
 * Carries a corporation id, which Jackson reads from either "corpId" or "corpid".
 */
package cn.mirevo.wework.sdk.entity.provider;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class CorpInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;
}
