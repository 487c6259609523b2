/*
 * Agent message of type "mpnews" whose body is a nested holder of an article list; equals and
 * hashCode also compare the base message fields.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.MpArticle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: mp new
 */
@Data
@EqualsAndHashCode(callSuper = true)
@JsonTypeName("mpnews")
public class MpNewMsg extends AgentMsgBase {

    private static final long serialVersionUID = 1L;

    /**
     * The key equals the type name "mpnews", so the articles appear in JSON at mpnews.articles.
     */
    @JsonProperty("mpnews")
    private MpNew mpNews;

    @Data
    public static class MpNew implements Serializable {

        private static final long serialVersionUID = -3476972064885801394L;
        /**
         * This field has no annotation, so Jackson uses the Lombok accessors and the JSON key
         * "articles".
         */
        List<MpArticle> articles;

    }

}
