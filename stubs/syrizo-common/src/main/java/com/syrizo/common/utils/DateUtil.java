// Stand-in for the maker's common library (com.syrizo.common), which can't be had:
// only the members this project calls.
package com.syrizo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 按格式把字符串解析为日期
     */
    public static Date getStrToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + date, e);
        }
    }

    /**
     * 两个日期相差的天数（end - start）
     */
    public static long getDateDiff(Date start, Date end) {
        return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }
}
