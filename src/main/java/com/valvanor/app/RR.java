/*
 * Static helpers: get returns a uniformly random int from min to max inclusive, and i returns its
 * argument unchanged.
 */
package com.valvanor.app;

import java.util.Random;

public class RR {

    private static final Random random = new Random();

    public static int get(int min, int max) {
        // The bound is max - min + 1 so max itself can come out, e.g. get(1, 6) adds 0 to 5 to 1;
        // nextInt throws IllegalArgumentException when max < min.
        return min + random.nextInt(max - min + 1);
    }

    public static String i(String url) {
        return url;
    }
}
