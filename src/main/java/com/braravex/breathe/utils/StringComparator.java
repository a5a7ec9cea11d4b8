/*
 * Orders strings with String.compareTo, so a null argument throws NullPointerException.
 */
package com.braravex.breathe.utils;

import java.util.Comparator;

public class StringComparator implements Comparator<String>{

	@Override
	public int compare(String lhs, String rhs) {
		return lhs.compareTo(rhs);
	}

}
