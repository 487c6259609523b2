/*
 * Carries a business licence's fields, read and written as snake_case JSON through Jackson, and
 * checks them in validate() before use. Each check goes through Guava's
 * Preconditions.checkArgument, so the first rule that fails throws IllegalArgumentException with
 * its message and the later rules are skipped. Both date rules share the ConstStr.DATE_REG pattern
 * and parse their dates with DateUtil.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.syrizo.common.utils.DateUtil;

import java.util.Date;
import java.util.Objects;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 营业执照信息
 */
@Data
public class BusiLicense {
    /**
     * 营业执照类型，取值为 1 或 2
     */
    @JsonProperty("license_type")
    private Integer licenseType;

    /**
     * License 资料图文件
     */
    @JsonProperty("pic_file")
    private PicFile picFile;

    /**
     * 营业执照注册号
     */
    @JsonProperty("registration_num")
    private String registrationNum;

    /**
     * 营业执照上的名称
     */
    @JsonProperty("merchant_name")
    private String merchantName;


    /**
     * 营业执照上的法人姓名
     */
    @JsonProperty("legal_representative")
    private String legalRepresentative;

    /**
     * 营业执照上的注册地址
     */
    @JsonProperty("registered_addrs")
    private String registeredAddrs;

    /**
     * 有效期 请遵循 yyyy-MM-dd 格式
     */
    @JsonProperty("start_date")
    private String startDate;

    /**
     * 有效期 长期: 2018-04-12 或者直接是：长期
     */
    @JsonProperty("end_date")
    private String endDate;

    public BusiLicense() {
    }

    public BusiLicense(final Integer licenseType, final PicFile picFile, final String registrationNum,
                       final String merchantName, final String legalRepresentative, final String registeredAddrs,
                       final String startDate, final String endDate) {
        this.licenseType = licenseType;
        this.picFile = picFile;
        this.registrationNum = registrationNum;
        this.merchantName = merchantName;
        this.legalRepresentative = legalRepresentative;
        this.registeredAddrs = registeredAddrs;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * check parameters;
     */
    public void validate() {
        // Null is tested before the range so that unboxing never throws, and only 1 and 2 pass (3
        // fails). The next rule accepts exactly 15 digits or 18 characters from 0-9 and A-Z, so a
        // 17-character number fails.
        Preconditions.checkArgument(Objects.nonNull(licenseType) && licenseType >= 1
                && licenseType <= 2, "licenseType不能空, 且取值为[1,2]");
        //营业执照注册号
        Preconditions.checkArgument(StringUtils.isNoneBlank(registrationNum)
                && ((registrationNum.length() == 15
                && StringUtils.isNumeric(registrationNum)) || (registrationNum.length() == 18
                && registrationNum.matches("[0-9A-Z]+"))), "registrationNum须为15位数字或18位数字大写字母");
        //营业执照上的名称
        Preconditions.checkArgument(StringUtils.isNotBlank(merchantName),
                "merchantName不能为空");
        //营业执照上的法人姓名
        Preconditions.checkArgument(StringUtils.isNotBlank(legalRepresentative),
                "legalRepresentative不能为空");
        //有效期 请遵循 yyyy-MM-dd 格式
        Preconditions.checkArgument(StringUtils.isNotBlank(startDate) && startDate.matches(ConstStr.DATE_REG),
                "startDate不能为空,且格式为:2014-01-01");

        // This check must come before the matches call below, which would throw
        // NullPointerException on a null endDate.
        Preconditions.checkArgument(StringUtils.isNotBlank(endDate),
                "endDate不能为空");
        /*
           当传入字符串时，需要校验距离当前时间至少大于60天,以 yyyy-MM-dd 格式
         */
        if (endDate.matches(ConstStr.DATE_REG)) {
            // startDate already matched DATE_REG above, so both strings passed here have the
            // yyyy-MM-dd shape.
            final Date startTime = DateUtil.getStrToDate(startDate, "yyyy-MM-dd");
            final Date endTime = DateUtil.getStrToDate(endDate, "yyyy-MM-dd");

            // after is strict, so a start date equal to the end date is rejected.
            Preconditions.checkArgument(endTime.after(startTime), "endTime需要大于startTime");
            // The check compares against the current clock, so the same licence can pass today and
            // fail later as its end date nears.
            Preconditions.checkArgument(DateUtil.getDateDiff(new Date(), endTime) > 60, "剩余有效期必须大于60天");
        } else {
            // Any value that is not a date must equal 长期 exactly, so "长期 " with a trailing space
            // or "2018/04/12" fails.
            Preconditions.checkArgument(endDate.equals("长期"), "endDate不合法");
        }
    }

}
