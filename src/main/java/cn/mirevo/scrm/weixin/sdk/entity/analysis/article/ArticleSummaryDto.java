/*
 * Holds one per-day summary record for a mass-sent message, with a message id, a source code and
 * read, share and favourite counts, as a Lombok-generated bean. Jackson fills it from snake_case
 * JSON keys through @JsonAlias, and parses ref_date with the yyyy-MM-dd pattern. The aliases apply
 * only when reading, so serializing writes the camelCase field names. The counts are primitive
 * ints, so a key absent from the input leaves its field at 0 rather than null.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 群发消息概况
 */
@Data
public class ArticleSummaryDto implements Serializable {

    /**
     * Fixing the id keeps Java serialization stable across recompiles; changing it makes earlier
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4787847141583931800L;

    /**
     * 数据的日期，需在begin_date和end_date之间
     * ref_date,yyyy-MM-dd
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;
    /**
     * 群发返回的msgid
     * msgid
     */
    @JsonAlias("msgid")
    private String msgId;
    /**
     * 0代表“公众号会话”，1代表“聊天详情页”，2代表“公众号主页” ，3代表“历史消息页”，4代表“其他”
     * user_source
     */
    @JsonAlias("user_source")
    private int userSource;
    /**
     * 文章标题
     * title
     */
    private String title;
    /**
     * 图文页的阅读人数
     * int_page_read_user
     */
    @JsonAlias("int_page_read_user")
    private int intPageReadUser;
    /**
     * 图文页的阅读次数
     * int_page_read_count
     */
    @JsonAlias("int_page_read_count")
    private int intPageReadCount;
    /**
     * 原文页的阅读人数
     * ori_page_read_user
     */
    @JsonAlias("ori_page_read_user")
    private int oriPageReadUser;
    /**
     * 原文页的阅读次数
     * ori_page_read_count
     */
    @JsonAlias("ori_page_read_count")
    private int oriPageReadCount;
    /**
     * 转发的人数
     * share_user
     */
    @JsonAlias("share_user")
    private int shareUser;
    /**
     * 转发的次数
     * share_count
     */
    @JsonAlias("share_count")
    private int shareCount;
    /**
     * 收藏的人数
     * add_to_fav_user
     */
    @JsonAlias("add_to_fav_user")
    private int addToFavUser;
    /**
     * 收藏的次数
     * add_to_fav_count
     */
    @JsonAlias("add_to_fav_count")
    private int addToFavCount;
}
