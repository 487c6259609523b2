/*
 * Request body for deleting a mass-sent message, which Jackson writes as JSON with the keys msg_id
 * and article_idx.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.mass.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the accessors, equality over both fields, and toString. articleIdx is a boxed
 * Integer so it can be left null, which the field doc treats like 0: delete every article.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DelMassMsg implements Serializable {
    private static final long serialVersionUID = -7801734059772077602L;

    /**
     * <pre>
     * 消息id，其中在消息刚群发时返回的msg_id和msg_data_id是一个字符串类型的的键值。
     * 用户通过latest_msg_id获取时不加入article_idx的时候，对应的字段是一个整型的键值，代表的是msg_data_id，
     * 首项文章对应msg_id，首项之后的文章msg_id = msg_data_id + 序号（从1开始）
     * 而用户通过填写article_idx获取时，article_idx是一个字符串，此时msg_id代表的含义是msg_data_id。
     * </pre>
     */
    @JsonProperty("msg_id")
    private String msgId;
    /**
     * <pre>
     * 要删除的文章在图文消息中的位置，第一篇编号为1，该字段不填或填0会删除全部文章。
     * 如果无法发现指定idx位置的文章，则返回失败
     * </pre>
     */
    @JsonProperty("article_idx")
    private Integer articleIdx;

}
