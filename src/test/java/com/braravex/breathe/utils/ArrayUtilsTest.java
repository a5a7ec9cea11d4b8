/*
 * Checks ArrayUtils.getNext and getLast on String, int and long arrays, with a boolean that
 * chooses whether the walk wraps around the ends. The four-argument forms return the given
 * fallback where the two-sided lookup finds nothing. Empty primitive arrays throw, while an empty
 * String array returns the fallback. StringComparator is expected to sort by character code.
 */
package com.braravex.breathe.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ArrayUtilsTest {

    /**
     * The null at index 1 is an ordinary element, so null can itself be looked up.
     */
    private static final String[] TYPES = {"relax", null, "focus", "sleep"};

    @Test
    public void neighboursCyclicOrNot() {
        // The element after null is "focus".
        assertEquals("focus", ArrayUtils.getNext(TYPES, null, false));
        assertEquals("relax", ArrayUtils.getLast(TYPES, null, true));
        // Wrapping turns the last element's successor into the first, "relax".
        assertEquals("relax", ArrayUtils.getNext(TYPES, "sleep", true));
        assertNull(ArrayUtils.getNext(TYPES, "sleep", false));
        assertEquals("sleep", ArrayUtils.getLast(TYPES, "relax", true));
        assertEquals("none", ArrayUtils.getLast(TYPES, "relax", "none", false));
        // A value missing from the array gives the fallback even with wrapping on.
        assertEquals("none", ArrayUtils.getNext(TYPES, "other", "none", true));
        assertEquals("none", ArrayUtils.getNext(new String[0], "relax", "none", true));

        int[] minutes = {5, 10, 15};
        assertEquals(5, ArrayUtils.getNext(minutes, 15, -1, true));
        assertEquals(-1, ArrayUtils.getNext(minutes, 15, -1, false));
        assertEquals(10, ArrayUtils.getLast(minutes, 15, -1, false));
        // 7 is not in {5, 10, 15}, so the fallback -1 is returned.
        assertEquals(-1, ArrayUtils.getLast(minutes, 7, -1, true));
        long[] times = {100L, 200L};
        assertEquals(200L, ArrayUtils.getLast(times, 100L, 0L, true));
        assertEquals(0L, ArrayUtils.getNext(times, 200L, 0L, false));
    }

    @Test
    public void emptyPrimitiveArraysThrow() {
        try {
            ArrayUtils.getNext(new int[0], 1, 0, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            ArrayUtils.getLast(new long[0], 1L, 0L, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void stringComparatorIsCaseSensitive() {
        List<String> names = Arrays.asList("breathe", "Breathe", "awake", "Zen");
        names.sort(new StringComparator());
        // Capitals sort before lower case, because 'B' and 'Z' have lower codes than 'a'.
        assertEquals(Arrays.asList("Breathe", "Zen", "awake", "breathe"), names);
    }
}
