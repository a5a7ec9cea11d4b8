/*
 * Existence check that tests for an empty path before touching the file system.
 */
package com.braravex.breathe.utils;

import java.io.File;

/**
 * 路径工具类
 */
public class PathUtils {

    /**
     * 判断路径对应的文件是否存在, 空路径返回 false。
     */
    public static boolean pathIsExist(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }
}
