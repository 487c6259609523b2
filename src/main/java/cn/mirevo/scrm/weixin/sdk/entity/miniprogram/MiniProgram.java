/*
 * Serializable Jackson holder pairing a mini program's app id with a page path; Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class MiniProgram implements Serializable {

    private static final long serialVersionUID = -2702056175007431450L;
    /**
     * 小程序应用的唯一标识
     */
    @JsonProperty("appid")
    @JsonAlias("appId")
    private String appId;

    /**
     * Written out as pagepath, while reading accepts either pagepath or pagePath.
     */
    @JsonProperty("pagepath")
    @JsonAlias("pagePath")
    private String pagePath;


}
