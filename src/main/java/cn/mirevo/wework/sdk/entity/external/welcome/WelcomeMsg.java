/*
 * Carries the request body for sending a welcome message to a new customer: the welcome_code from
 * the add-customer callback, the text, and attachments of the shared msg Attachment type.
 */
package cn.mirevo.wework.sdk.entity.external.welcome;

import cn.mirevo.wework.sdk.entity.external.msg.Attachment;
import cn.mirevo.wework.sdk.entity.external.msg.Text;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 发送新客户欢迎语参数
 */
@Data
public class WelcomeMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 添加客户回调事件中的welcome_code
     */
    @JsonProperty("welcome_code")
    private String welcomeCode;
    /**
     * 消息文本内容
     */
    private Text text;
    /**
     * 附件，最多9个
     */
    private List<Attachment> attachments;
}
