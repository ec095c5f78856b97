/*
 * Formats Dates to text and parses text back to Dates in two fixed patterns, one with date and
 * time and one with date only. The four single-pattern methods are static synchronized, so they
 * lock on the class while they share the static SimpleDateFormat instances. Null input returns
 * null, and parsing reports failure by returning null instead of throwing.
 */
package th.ellazo.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.common.base.Strings;

public class Dates {

    /**
     * Shared instances, used only inside the synchronized methods below (a SimpleDateFormat is
     * not safe across threads). Both patterns use the default time zone and locale.
     */
    static SimpleDateFormat formatyyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static SimpleDateFormat formatyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

    public static synchronized String format_yyyyMMddHHmmss(Date date) {
        if (date == null) {
            return null;
        }
        return formatyyyyMMddHHmmss.format(date);
    }

    public static synchronized String format_yyyyMMdd(Date date) {
        if (date == null) {
            return null;
        }
        return formatyyyyMMdd.format(date);
    }

    public static synchronized Date parse_yyyyMMddHHmmss(String source) {
        Date date = null;
        if (Strings.isNullOrEmpty(source)) {
            return null;
        }
        try {
            // SimpleDateFormat.parse reads only a matching prefix and is lenient by default, so
            // trailing text is ignored and out-of-range parts roll over instead of failing; for
            // example 2020-13-01 parses as 2021-01-01.
            date = formatyyyyMMddHHmmss.parse(source);
        } catch (ParseException e) {
            // 不抛出异常，返回null
        }
        return date;
    }

    public static synchronized Date parse_yyyyMMdd(String source) {
        Date date = null;
        if (Strings.isNullOrEmpty(source)) {
            return null;
        }
        try {
            date = formatyyyyMMdd.parse(source);
        } catch (ParseException e) {
            // 不抛出异常，返回null
        }
        return date;
    }

    /**
     * 获取日期，解析失败时返回默认日期
     */
    public static Date parse_yyyyMMdd(String source, Date defaultDate) {
        // Null, empty and unparsable input all come back as defaultDate; this overload is not
        // synchronized itself, but the method it calls is.
        Date date = Dates.parse_yyyyMMdd(source);
        return date != null ? date : defaultDate;
    }

}
