/*
 * Stand-in for the channel reader library's com.channel.reader.helper.ChannelUtils, which has no
 * public artifact. It keeps only the member the app calls and reads the channel from the
 * application meta-data "UMENG_CHANNEL" of the manifest; with none there it gives the default, so a
 * build without that meta-data has no channel and analytics are never started.
 */
package com.channel.reader.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    private static final String DEFAULT_KEY = "UMENG_CHANNEL";

    /**
     * 读取渠道号
     * @param context 上下文
     * @param key 元数据名, null 时为 "UMENG_CHANNEL"
     * @param defaultChannel 没有渠道时的返回值
     */
    public static String getChannelId(Context context, String key, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(key == null ? DEFAULT_KEY : key);
                if (channel != null && channel.toString().length() > 0) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
