/*
 * Maps the tag-library response: the JSON array "tag_group" is deserialized into tagGroupList, one
 * CorpTagGroup per element, alongside whatever ErrorCode maps.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * Description: get_corp_tag_list 获取企业标签库 返回体
 */
@ToString
@EqualsAndHashCode(callSuper = true)
public class CorpTagList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 标签组列表
     */
    @JsonAlias("tag_group")
    private List<CorpTagGroup> tagGroupList;

    /**
     * Returns null, not an empty list, when the response has no "tag_group" key, so callers should
     * check before iterating.
     */
    public List<CorpTagGroup> getTagGroupList() {
        return this.tagGroupList;
    }

    @JsonAlias("tag_group")
    public void setTagGroupList(final List<CorpTagGroup> tagGroupList) {
        this.tagGroupList = tagGroupList;
    }
}
