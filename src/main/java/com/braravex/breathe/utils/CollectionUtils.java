/*
 * Emptiness check that accepts null, so callers can test a collection before iterating without a
 * separate null test.
 */
package com.braravex.breathe.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断给定集合是否为空（null或没有元素）。
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
