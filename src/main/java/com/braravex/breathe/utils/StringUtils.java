package com.braravex.breathe.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为空（null或长度为零）。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断 text 中是否包含 part, 任一为 null 时返回 false。
     */
    public static boolean isHave(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
