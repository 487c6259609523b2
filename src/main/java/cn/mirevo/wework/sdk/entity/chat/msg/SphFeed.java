package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: sph feed
 */
@Data
public class SphFeed implements Serializable {

    /**
     *  视频号类型
     */
    @JsonAlias("feed_type")
    private Integer feedType;

    /**
     *  视频号名字
     */
    @JsonAlias("sph_name")
    private String sphName;

    /**
     *  视频号简介
     */
    @JsonAlias("feed_desc")
    private String feedDesc;
}
