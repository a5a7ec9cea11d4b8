/*
 * Logging helpers. loge derives the tag from a String or from any object's class, and println
 * writes to standard output.
 */
package com.braravex.breathe.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * 输出错误级别日志, tag 不是字符串时使用其类名。
     */
    public static void loge(Object tag, String msg) {
        // tag must not be null, because a non-String tag is dereferenced. Passing this uses the
        // caller's simple class name.
        String tagName = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        Log.e(tagName, msg);
    }

    /**
     * 输出到标准输出
     */
    public static void println(String msg) {
        System.out.println(msg);
    }
}
