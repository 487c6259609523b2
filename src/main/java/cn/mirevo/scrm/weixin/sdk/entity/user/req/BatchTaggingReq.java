/*
 * Request body that assigns one tag id to a list of open ids; Jackson writes the fields under the
 * JSON keys tagid and openid_list, and Lombok generates accessors, equality and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.user.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Data
@ToString
@EqualsAndHashCode
public class BatchTaggingReq implements Serializable {
    private static final long serialVersionUID = -676928409364990693L;

    /**
     * 公众号标签ID
     */
    @JsonProperty(value = "tagid")
    private Long tagId;

    /**
     * openId列表
     */
    @JsonProperty(value = "openid_list")
    private List<String> openIdList;

}
