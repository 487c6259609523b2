/*
 * Shared regex for dddd-dd-dd dates, checking digit shape only.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

public class ConstStr {
    /**
     * 日期的正则表达式
     **/
    public final static String DATE_REG = "\\d{4}\\-\\d{2}\\-\\d{2}";
}
