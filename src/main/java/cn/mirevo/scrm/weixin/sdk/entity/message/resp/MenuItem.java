/*
 * One entry of a menu message: a serializable id and content pair mapped by Jackson, with Lombok
 * accessors and both a no-args and an all-args constructor.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单消息的列表项
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MenuItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 菜单项id
     */
    @JsonProperty(value = "id")
    private String id;

    /**
     * 菜单项内容
     */
    @JsonProperty(value = "content")
    private String content;
}
