/*
 * Static helpers for toasts, view alpha, file names taken from URLs, and device and channel
 * identifiers. getAndroidSecure builds on getAndroidId, and isHave delegates to StringUtils.
 */
package com.braravex.breathe.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.channel.reader.helper.ChannelUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 显示短提示
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短提示
     * @param resId 字符串资源 id
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 取 url 中最后一个 '/' 之后的文件名, 例如 "http://host/a/b.mp3" 得到 "b.mp3"。
     */
    public static String url2FileName(String url) {
        // If there is no '/', lastIndexOf gives -1, so the whole url is returned. A url ending in
        // '/' gives an empty string.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 设置多个 View 的透明度
     */
    public static void setViewAlpha(float alpha, View... views) {
        // Every element must be non-null, because each one is dereferenced.
        for (View view : views) {
            view.setAlpha(alpha);
        }
    }

    /**
     * 判断 text 中是否包含 part
     */
    public static boolean isHave(String text, String part) {
        return StringUtils.isHave(text, part);
    }

    /**
     * 设备的 ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * ANDROID_ID 的 MD5 摘要(32 位小写十六进制), 没有 ANDROID_ID 时为空串。
     */
    public static String getAndroidSecure(Context context) {
        String androidId = getAndroidId(context);
        if (StringUtils.isEmpty(androidId)) return "";
        try {
            // getBytes uses the platform default charset for the digest input.
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a signed byte into 0..255, so %02x always prints two digits; for
                // example, byte -1 becomes "ff" and not a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always present on Android.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 渠道名, 没有渠道时为空串。
     */
    public static String getChannelName(Context context) {
        // The second and third arguments are passed to ChannelUtils as given; how it treats them
        // lies in that class.
        return ChannelUtils.getChannelId(context, null, "");
    }
}
