/*
 * Helpers for blank checks, null-safe trimming and mobile-number validation.
 */
package com.valretix.context;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于辅助处理和判断字符串的工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为空
     * @return
     */
    public static boolean isEmpty(String content) {
        // Strings of only whitespace count as empty: "  " trims to "" and returns true.
        return TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim());
    }

    /**
     * 将字符串的首末两侧空格去除.
     * 如果原字符串为 null, 则返回""
     * @param str
     * @return
     */
    public static String trimToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str.trim();
    }

    /**
     * 判断字符串是否是手机号
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile) {
        if (isEmpty(mobile)) {
            return false;
        }

        // Eleven digits: 1, then 1–9, then any digit, then eight more. 13800000000 matches;
        // 10800000000 and any 10-digit string do not.
        String pattern = "^(1[1-9][0-9])\\d{8}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(mobile);

        return m.matches();
    }
}
