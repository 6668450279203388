package com.vallaria.mhdd.util;

import java.util.Random;

/** Random numbers for the made-up figures the pages show. */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int randomInt(int min, int max) {
        // max must be at least min, or nextInt throws. randomInt(3, 5) gives 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
