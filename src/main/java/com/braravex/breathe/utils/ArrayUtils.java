package com.braravex.breathe.utils;

/**
 * 数组工具类
 */
public class ArrayUtils {

	/**
	 * 判断给定数组是否为空（null或长度为零）。
	 * 
	 * @param target 要判断的目标数组。
	 * 
	 * @return true - 给定数组为空；false - 给定数组非空并且长度大于零。
	 */
	public static <V> boolean isEmpty(V[] target) {
		return target == null || target.length == 0;
	}

	/**
	 * 取得指定值在给定数组中的上一个值，如果已经是第一个了，那么根据isCycle参数判断是否需要返回最后一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是第一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的上一个值，如果已经是arr的第一个值，则根据 isCycle 决定是否返回arr的最后一个值，还是返回指定的defaultValue。
	 */
	public static <V> V getLast(V[] arr, V value, V defaultValue, boolean isCycle) {
		// A null or empty array, or a value that is not found, gives defaultValue.
		if (!isEmpty(arr)) {
			int index = -1;
			// Only the first match counts, so in {a, b, a} the value a is treated as index 0.
			for (int i=0; i<arr.length; i++) {
				if (ObjectUtils.isEquals(value, arr[i])) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				if (index == 0) {
					// Example: with {1, 2, 3} and value 1 the result is 3 when isCycle is true,
					// else defaultValue. A one-element array with isCycle returns its own element.
					return isCycle ? arr[arr.length - 1] : defaultValue;
				} else {
					return arr[index - 1];
				}
			}
		}

		return defaultValue;
	}

	/** 同 {@link #getLast(Object[], Object, Object, boolean)}, 不同的是 defaultValue 的默认值为 null。
	 * @see #getLast(Object[], Object, Object, boolean)
	 */
	public static <V> V getLast(V[] arr, V value, boolean isCycle) {
		return getLast(arr, value, null, isCycle);
	}

	/**
	 * 取得指定值在给定数组中的下一个值，如果已经是最后一个了，那么根据isCycle参数判断是否需要返回第一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是最后一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的下一个值，如果已经是arr的最后一个值，则根据 isCycle 决定是否返回arr的第一个值，还是返回指定的defaultValue。
	 */
	public static <V> V getNext(V[] arr, V value, V defaultValue, boolean isCycle) {
		if (!isEmpty(arr)) {
			int index = -1;
			for (int i=0; i<arr.length; i++) {
				if (ObjectUtils.isEquals(value, arr[i])) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				if (index == arr.length - 1) {
					// Example: with {1, 2, 3} and value 3 the result is 1 when isCycle is true,
					// else defaultValue.
					return isCycle ? arr[0] : defaultValue;
				} else {
					return arr[index + 1];
				}
			}
		}

		return defaultValue;
	}

	/** 同 {@link #getNext(Object[], Object, Object, boolean)}, 不同的是 defaultValue 的默认值为 null。
	 * @see #getNext(Object[], Object, Object, boolean)
	 */
	public static <V> V getNext(V[] arr, V value, boolean isCycle) {
		return getNext(arr, value, null, isCycle);
	}

	/**
	 * 取得指定值在给定数组中的上一个值，如果已经是第一个了，那么根据isCycle参数判断是否需要返回最后一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是第一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的上一个值，如果已经是arr的第一个值，则根据 isCycle 决定是否返回arr的最后一个值，还是返回指定的defaultValue。
	 * 
	 * @throws IllegalArgumentException 如果 arr 长度为 0。
	 * 
	 * @see #getLast(Object[], Object, Object, boolean)
	 */
	public static long getLast(long[] arr, long value, long defaultValue, boolean isCycle) {
		// Unlike the object version, an empty array throws here, and a null array fails on
		// arr.length with NullPointerException.
		if (arr.length == 0) throw new IllegalArgumentException("The length of source array must be greater than 0.");

		// The values are boxed so the object version can match them. A value that is not found
		// returns the boxed defaultValue, which is then unboxed.
		return getLast(ObjectUtils.transformLongArray(arr), Long.valueOf(value), Long.valueOf(defaultValue), isCycle).longValue();
	}

	/**
	 * 取得指定值在给定数组中的下一个值，如果已经是最后一个了，那么根据isCycle参数判断是否需要返回第一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是最后一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的下一个值，如果已经是arr的最后一个值，则根据 isCycle 决定是否返回arr的第一个值，还是返回指定的defaultValue。
	 * 
	 * @throws IllegalArgumentException 如果 arr 长度为 0。
	 * 
	 * @see #getNext(Object[], Object, Object, boolean)
	 */
	public static long getNext(long[] arr, long value, long defaultValue, boolean isCycle) {
		// The same rules apply as in the long getLast.
		if (arr.length == 0) throw new IllegalArgumentException("The length of source array must be greater than 0.");

		return getNext(ObjectUtils.transformLongArray(arr), Long.valueOf(value), Long.valueOf(defaultValue), isCycle).longValue();
	}

	/**
	 * 取得指定值在给定数组中的上一个值，如果已经是第一个了，那么根据isCycle参数判断是否需要返回最后一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是第一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的上一个值，如果已经是arr的第一个值，则根据 isCycle 决定是否返回arr的最后一个值，还是返回指定的defaultValue。
	 * 
	 * @throws IllegalArgumentException 如果 arr 长度为 0。
	 * 
	 * @see #getLast(Object[], Object, Object, boolean)
	 */
	public static int getLast(int[] arr, int value, int defaultValue, boolean isCycle) {
		// The same rules apply as in the long overload.
		if (arr.length == 0) throw new IllegalArgumentException("The length of source array must be greater than 0.");

		return getLast(ObjectUtils.transformIntArray(arr), Integer.valueOf(value), Integer.valueOf(defaultValue), isCycle).intValue();
	}

	/**
	 * 取得指定值在给定数组中的下一个值，如果已经是最后一个了，那么根据isCycle参数判断是否需要返回第一个值。
	 * 
	 * @param arr 数组。
	 * @param value 指定值。
	 * @param defaultValue 如果 value 已经是最后一个值，则返回该参数。
	 * @param isCycle 指定是否启用循环，如否，则返回指定的defaultValue。
	 * 
	 * @return arr 数组中的下一个值，如果已经是arr的最后一个值，则根据 isCycle 决定是否返回arr的第一个值，还是返回指定的defaultValue。
	 * 
	 * @throws IllegalArgumentException 如果 arr 长度为 0。
	 * 
	 * @see #getNext(Object[], Object, Object, boolean)
	 */
	public static int getNext(int[] arr, int value, int defaultValue, boolean isCycle) {
		// The same rules apply as in the long overload.
		if (arr.length == 0) throw new IllegalArgumentException("The length of source array must be greater than 0.");

		return getNext(ObjectUtils.transformIntArray(arr), Integer.valueOf(value), Integer.valueOf(defaultValue), isCycle).intValue();
	}
}
