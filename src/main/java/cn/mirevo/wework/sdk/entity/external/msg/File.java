/*
 * Serializable holder for one media identifier, which Jackson maps to and from the JSON key
 * media_id.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class File implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("media_id")
    private String mediaId;
}
