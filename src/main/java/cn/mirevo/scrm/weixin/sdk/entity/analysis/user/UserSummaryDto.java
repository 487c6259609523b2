/*
 * Holds one day's new and cancelled follower counts for a single follow source, read from
 * snake_case JSON whose date must match yyyy-MM-dd.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.user;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class UserSummaryDto implements Serializable {
    private static final long serialVersionUID = 4863697755114522626L;

    /** 数据以天为单位 */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;

    /**
     * 用户的渠道，数值代表含义如下： 0代表其他合计 30代表扫二维码 43代表公众号名片 51代表支付后关注（在支付完成页） 57代表扫一扫 75代表公众号文章内账号名称
     */
    @JsonAlias("user_source")
    private int userSource;

    /** 新增的用户数量 */
    @JsonAlias("new_user")
    private int newUser;

    /** 取消关注的用户数量，new_user减去cancel_user即为净增用户数量 */
    @JsonAlias("cancel_user")
    private int cancelUser;
}
