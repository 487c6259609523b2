/*
 * Response for the tag-creation call: Jackson fills tagGroup from the JSON key "tag_group", and
 * equals also compares the inherited ErrorCode state.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = true)
public class AddCorpTagResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 创建的标签信息
     */
    @JsonAlias("tag_group")
    private CorpTagGroup tagGroup;

    public CorpTagGroup getTagGroup() {
        return this.tagGroup;
    }

    /**
     * Aliases only affect reading, so serializing this object writes the key "tagGroup".
     */
    @JsonAlias("tag_group")
    public void setTagGroup(final CorpTagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }
}
