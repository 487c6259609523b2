/*
 * Verification flags and the annual review window, read by Jackson. Boolean and Long wrappers stay
 * null when a key is absent, so missing differs from false or zero.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class WxVerifyInfoDto {

    @JsonAlias("qualification_verify")
    private Boolean qualificationVerify;

    @JsonAlias("naming_verify")
    private Boolean namingVerify;

    @JsonAlias("annual_review")
    private Boolean annualReview;

    @JsonAlias("annual_review_begin_time")
    private Long annualReviewBeginTime;

    @JsonAlias("annual_review_end_time")
    private Long annualReviewEndTime;
}
