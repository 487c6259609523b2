/*
 * Holds the fields of a group chat update event, each bound by Jackson XML from its annotated
 * element name. Lombok's equality includes the inherited BaseCorpEvent fields. Scene codes stay
 * raw Integers rather than constants, and they are null when the element is absent.
 */
package cn.mirevo.wework.sdk.callback.corp.external;

import cn.mirevo.wework.sdk.callback.corp.BaseCorpEvent;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群聊信息更新事件, 当群聊的成员、群名等发生变更时，会触发该事件
 * 
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpdateExternalChat extends BaseCorpEvent {
    /**
     * Fixed version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The element is spelled "ChatId", not "ChatID".
     */
    @JacksonXmlProperty(localName = "ChatId")
    private String chatId;

    /**
     * Kept as plain text with no conversion.
     */
    @JacksonXmlProperty(localName = "UpdateDetail")
    private String updateDetail;

    /**
     * @see cn.mirevo.wework.sdk.callback.corp.external.constants.JoinScene
     */
    @JacksonXmlProperty(localName = "JoinScene")
    private Integer joinScene;

    /**
     * @see cn.mirevo.wework.sdk.callback.corp.external.constants.QuitScene
     */
    @JacksonXmlProperty(localName = "QuitScene")
    private Integer quitScene;

    /**
     * Null, not 0, when no count element is sent.
     */
    @JacksonXmlProperty(localName = "MemChangeCnt")
    private Integer memChangeCnt;

}
