/*
 * The commenter's user id. The XML element is named UserId, and JSON reading accepts userid as
 * well as userId.
 */
package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 备注人信息
 */
@Data
public class CommentUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "UserId")
    @JsonAlias("userid")
    private String userId;
}
