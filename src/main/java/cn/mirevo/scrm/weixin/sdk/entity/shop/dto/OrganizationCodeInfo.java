/*
 * Holds organization code data under snake_case JSON keys, with validate() requiring the picture
 * file and code and then applying the same date rules as IdCardInfo.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.syrizo.common.utils.DateUtil;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrganizationCodeInfo {

    @JsonProperty("pic_file")
    private PicFile picFile;

    @JsonProperty("organization_code")
    private String organizationCode;

    @JsonProperty("start_date")
    private String startDate;

    @JsonProperty("end_date")
    private String endDate;

    /**
     * Checks run in order and the first failure throws IllegalArgumentException; endDate is
     * blank-checked before matches() is called on it, so a null never reaches matches().
     */
    public void validate() {
        Preconditions.checkArgument(Objects.nonNull(picFile), "picFile不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(organizationCode), "organizationCode不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(startDate) && startDate.matches("\\d{4}\\-\\d{2}\\-\\d{2}"), "startDate不能为空,且格式为:2014-01-01");
        Preconditions.checkArgument(StringUtils.isNotBlank(endDate), "endDate不能为空");
        // A date-shaped endDate must be strictly after startDate, so 2020-05-01 to 2020-04-30
        // fails, and getDateDiff from now must exceed 60; a value like 2020-5-1 misses the regex
        // and must then equal 长期.
        if (endDate.matches("\\d{4}\\-\\d{2}\\-\\d{2}")) {
            Date startTime = DateUtil.getStrToDate(startDate, "yyyy-MM-dd");
            Date endTime = DateUtil.getStrToDate(endDate, "yyyy-MM-dd");
            Preconditions.checkArgument(endTime.after(startTime), "endTime需要大于startTime");
            Preconditions.checkArgument(DateUtil.getDateDiff(new Date(), endTime) > 60, "剩余有效期必须大于60天");
        } else {
            Preconditions.checkArgument(endDate.equals("长期"), "endDate不合法");
        }
    }
}
