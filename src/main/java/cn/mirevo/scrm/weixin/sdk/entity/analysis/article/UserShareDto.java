/*
 * Holds one row of article share statistics for a date and share scene, bound from snake_case JSON
 * keys through the aliases. refDate must match yyyy-MM-dd, and @Data supplies the accessors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取图文分享转发分时数据
 **/
@Data
public class UserShareDto implements Serializable {
    /**
     * Serialization version for this class. A missing share_scene key leaves shareScene at 0,
     * which cannot be told apart from the friend scene.
     */
    private static final long serialVersionUID = 4787847141583931800L;
    /**
     * 数据日期，需在begin_date和end_date之间
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;
    /**
     * 分享场景0:好友；1:朋友圈；2:腾讯微博；3:空间；4:微信收藏；5:IPAD；6:其他
     */
    @JsonAlias("share_scene")
    private int shareScene;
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
}
