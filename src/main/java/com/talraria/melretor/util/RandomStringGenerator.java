/*
 * Produces random strings of a fixed length, drawing each character independently and evenly from
 * an alphabet. The constructors chain down to the full one. The no-argument form yields 21 decimal
 * digits from a SecureRandom.
 */
package com.talraria.melretor.util;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class RandomStringGenerator {
    public final char[] alphabet;
    public final char[] buffer;
    public final Random random;

    public RandomStringGenerator(int length, Random random, String alphabet) {
        // A null alphabet throws NullPointerException from length() before any check.
        if (length < 1 || alphabet.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.alphabet = alphabet.toCharArray();
        this.buffer = new char[length];
    }
    public RandomStringGenerator(int length, Random random) {
        this(length, random, "0123456789");
    }
    public RandomStringGenerator(int length) {
        this(length, new SecureRandom());
    }
    public RandomStringGenerator() {
        this(21);
    }

    /**
     * Refills the shared buffer on each call and copies it into a new String, so later calls do
     * not alter strings already returned.
     */
    public String nextString() {
        for (int idx = 0; idx < buffer.length; ++idx)
            buffer[idx] = alphabet[random.nextInt(alphabet.length)];
        return new String(buffer);
    }

    public static final String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String lower = upper.toLowerCase(Locale.ROOT);
    public static final String digits = "0123456789";
    /**
     * Uppercase letters followed by digits, 36 characters in all, with no lowercase.
     */
    public static final String alphaNumeric = upper + digits;
}
