/*
 * Request body for marking tags on an external contact. Its four fields are written to JSON and
 * read back under the snake_case names that @JsonProperty gives. Lombok @Data still adds equals
 * and hashCode, but it skips the getters, setters and toString written here by hand.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MarkTagParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 添加外部联系人的userid
     */
    @JsonProperty("userid")
    private String userId;
    /**
     * 外部联系人userid
     */
    @JsonProperty("external_userid")
    private String externalUserId;
    /**
     * 要标记的标签列表
     */
    @JsonProperty("add_tag")
    private List<String> addTagIds;
    /**
     * 要移除的标签列表
     */
    @JsonProperty("remove_tag")
    private List<String> removeTagIds;

    public String getUserId() {
        return this.userId;
    }

    public String getExternalUserId() {
        return this.externalUserId;
    }

    public List<String> getAddTagIds() {
        return this.addTagIds;
    }

    public List<String> getRemoveTagIds() {
        return this.removeTagIds;
    }

    /**
     * The setter annotations mirror the field annotations, so Jackson binds the same JSON name
     * whether it goes through the field or the setter.
     */
    @JsonProperty("userid")
    public void setUserId(final String userId) {
        this.userId = userId;
    }

    @JsonProperty("external_userid")
    public void setExternalUserId(final String externalUserId) {
        this.externalUserId = externalUserId;
    }

    @JsonProperty("add_tag")
    public void setAddTagIds(final List<String> addTagIds) {
        this.addTagIds = addTagIds;
    }

    @JsonProperty("remove_tag")
    public void setRemoveTagIds(final List<String> removeTagIds) {
        this.removeTagIds = removeTagIds;
    }

    /**
     * Prints every field, showing a null list as "null" and leaving each list's own toString to
     * format the ids.
     */
    @Override
    public String toString() {
        return "MarkTagParams(userId=" + this.getUserId() + ", externalUserId=" + this.getExternalUserId() + ", addTagIds=" + this.getAddTagIds() + ", removeTagIds=" + this.getRemoveTagIds() + ")";
    }
}
