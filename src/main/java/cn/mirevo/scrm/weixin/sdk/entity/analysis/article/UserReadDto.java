/*
 * Holds one row of article page read statistics for a given date and traffic source, filled from a
 * JSON response. Jackson accepts the snake_case keys through each alias and still binds the
 * camelCase property names. refDate must be text in yyyy-MM-dd form. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString that callers use.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * @desc 获取图文页阅读分时数据 *
 */
@Data
public class UserReadDto implements Serializable {
    /**
     * Ties the serialized form to this value, so changing it makes instances serialized earlier
     * fail to deserialize. Any count key missing from the JSON leaves its int field at 0 rather
     * than null.
     */
    private static final long serialVersionUID = 4787847141583931800L;
    /**
     * 数据日期，需在begin_date和end_date之间
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;
    /**
     * 文章统计的指标时间段文章引用来源：0:公众号内会话,1:朋友圈,2:其他
     */
    @JsonAlias("user_source")
    private int userSource;
    /**
     * 图文页阅读人数
     */
    @JsonAlias("int_page_read_user")
    private int intPageReadUser;
    /**
     * 图文页阅读次数
     */
    @JsonAlias("int_page_read_count")
    private int intPageReadCount;
    /**
     * 原文页阅读人数
     */
    @JsonAlias("ori_page_read_user")
    private int oriPageReadUser;
    /**
     * 原文页阅读次数
     */
    @JsonAlias("ori_page_read_count")
    private int oriPageReadCount;
    /**
     * 分享的人数，即点击分享到其他应用的人数
     */
    @JsonAlias("share_user")
    private int shareUser;
    /**
     * 分享的次数
     */
    @JsonAlias("share_count")
    private int shareCount;
    /**
     * 收藏的人数
     */
    @JsonAlias("add_to_fav_user")
    private int addToFavUser;
    /**
     * 收藏的次数
     */
    @JsonAlias("add_to_fav_count")
    private int addToFavCount;
}
