/*
 * Request body with a template id, extension JSON, a version and a description, each bound to a
 * snake_case JSON key for both reading and writing.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class CommitCodeReq {
    @JsonProperty("template_id")
    private String templateId;
    /**
     * Held as a String, so the extension content is sent as a quoted JSON string value, not as a
     * nested object.
     */
    @JsonProperty("ext_json")
    private String extJson;
    @JsonProperty("user_version")
    private String userVersion;
    @JsonProperty("user_desc")
    private String userDesc;

    @JsonProperty("template_id")
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @JsonProperty("ext_json")
    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    @JsonProperty("user_version")
    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }

    @JsonProperty("user_desc")
    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }
}
