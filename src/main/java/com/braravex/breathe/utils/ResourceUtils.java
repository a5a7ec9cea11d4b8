/*
 * Resolves mipmap and raw resources by name at run time in the app's own package. The name is
 * given without an extension, for example "bell" for res/raw/bell.mp3. These lookups search by
 * name and are slower than using R constants directly.
 */
package com.braravex.breathe.utils;

import android.content.Context;

/**
 * 按名称查找资源 id, 找不到时返回 0。
 */
public class ResourceUtils {

    /**
     * mipmap 资源 id
     */
    public static int getMipMapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * raw 资源 id
     */
    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
