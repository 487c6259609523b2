/*
 * Builds an actively sent news message from a wrapped list of articles plus the AgentMsgBase
 * fields.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.MpArticle;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 图文消息(主动发送)
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MpNewMsg extends AgentMsgBase {

    private static final long serialVersionUID = 1L;

    @JsonProperty("mpnews")
    private MpNew mpNews;

    @JsonProperty("mpnews")
    public void setMpNews(MpNew mpNews) {
        this.mpNews = mpNews;
    }

    /**
     * Nests the articles one level down, as {"mpnews":{"articles":[...]}}; Lombok's getter and
     * setter expose the package-private field to Jackson.
     */
    @Data
    public static class MpNew {
        List<MpArticle> articles;
    }
}
