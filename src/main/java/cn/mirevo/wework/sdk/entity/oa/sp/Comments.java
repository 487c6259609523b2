package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * 审批申请评论节点
 * </p>
 */
@Data
public class Comments {
    /**
     * 评论人信息
     */
	@JacksonXmlProperty(localName = "CommentUserInfo")
    private CommentUserInfo commentUserInfo;

    /**
     * 评论提交时间,Unix时间戳
     */
	@JacksonXmlProperty(localName = "CommentTime")
    @JsonProperty("commenttime")
    private String commentTime;

    /**
     * 评论内容
     */
	@JacksonXmlProperty(localName = "CommentContent")
    @JsonProperty("commentcontent")
    private String commentContent;

    /**
     * 审批评论id
     */
	@JacksonXmlProperty(localName = "CommentId")
    @JsonProperty("commentid")
    private String commentId;

    /**
     * 凭证media_id
     */
    @JsonProperty("media_id")
	@JacksonXmlElementWrapper(useWrapping = false)
	@JacksonXmlProperty(localName = "Attach")
    private List<String> mediaId;
}
