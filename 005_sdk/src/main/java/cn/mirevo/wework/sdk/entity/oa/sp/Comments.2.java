package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;

import java.util.List;

@Data
public class Comments {
    @JacksonXmlProperty(localName = "CommentUserInfo")
    private CommentUserInfo commentUserInfo;
    @JacksonXmlProperty(localName = "CommentTime")
    @JsonProperty(value = "commenttime")
    private String commentTime;
    @JacksonXmlProperty(localName = "CommentContent")
    @JsonProperty(value = "commentcontent")
    private String commentContent;
    @JacksonXmlProperty(localName = "CommentId")
    @JsonProperty(value = "commentid")
    private String commentId;
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "Attach")
    @JsonProperty(value = "media_id")
    private List<String> mediaId;
}
