/*
 * Data holder for the suite callback that reports a change to an external group chat, bound by
 * Jackson XML from the pushed body on top of BaseSuiteEvent's fields. The updateDetail string
 * names the kind of change, and that decides which of joinScene, quitScene and memChangeCnt carry
 * meaning; the others stay null.
 */
package cn.mirevo.wework.sdk.callback.suite.external;

import cn.mirevo.wework.sdk.callback.suite.BaseSuiteEvent;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 群变更 消息推送
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UpdateExternalChat extends BaseSuiteEvent {

    private static final long serialVersionUID = 1L;

    /**
     * 群id
     */
    @JacksonXmlProperty(localName = "ChatId")
    private String chatId;

    /**
     * 更新详情。<br/>
     * 加人： add_member<br/>
     * 减人： del_member<br/>
     * 换群主： change_owner<br/>
     * 群名变更： change_name<br/>
     * 群公告变更： change_notice
     */
    @JacksonXmlProperty(localName = "UpdateDetail")
    private String updateDetail;

    /**
     * 加群方式。<br/>
     * 1：邀请进群<br/>
     * 2：扫二维码进群<br/>
     * 3：点击群公告链接进群<br/>
     * 此字段仅在update_detail为add_member时有效
     */
    @JacksonXmlProperty(localName = "JoinScene")
    private Integer joinScene;

    /**
     * 退群方式。<br/>
     * 0：自己主动退群<br/>
     * 1：群主或群管理员踢出群<br/>
     * 此字段仅在update_detail为del_member时有效
     */
    @JacksonXmlProperty(localName = "QuitScene")
    private Integer quitScene;
    /**
     * 变更群成员的个数，仅当update_detail为add_member，del_member，change_owner时有效
     */
    @JacksonXmlProperty(localName = "MemChangeCnt")
    private Integer memChangeCnt;

    /**
     * Hand-written setters replace Lombok's generated ones and repeat each field's element name,
     * so Jackson maps the XML elements through them.
     */
    @JacksonXmlProperty(localName = "ChatId")
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @JacksonXmlProperty(localName = "UpdateDetail")
    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    @JacksonXmlProperty(localName = "JoinScene")
    public void setJoinScene(Integer joinScene) {
        this.joinScene = joinScene;
    }

    /**
     * Integer keeps a missing element as null, distinct from 0, which is itself a valid quit scene
     * meaning the member left on their own.
     */
    @JacksonXmlProperty(localName = "QuitScene")
    public void setQuitScene(Integer quitScene) {
        this.quitScene = quitScene;
    }

    @JacksonXmlProperty(localName = "MemChangeCnt")
    public void setMemChangeCnt(Integer memChangeCnt) {
        this.memChangeCnt = memChangeCnt;
    }
}
