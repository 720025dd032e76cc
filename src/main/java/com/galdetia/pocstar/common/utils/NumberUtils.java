/*
 * Turns an int into English words for speech. The public method handles the sign and widens to
 * long. The private overload then works recursively: it uses direct lookups below 100, hundreds
 * below 1000, and otherwise takes the largest of billion, million or thousand and recurses on the
 * quotient and the remainder.
 */
package com.galdetia.pocstar.common.utils;

/**
 * Numbers as English words, for text-to-speech.
 */
public class NumberUtils {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety"};

    private NumberUtils() {
    }

    /**
     * E.g. 7 gives "seven", 42 "forty-two", 105 "one hundred five", -3 "minus three".
     */
    public static String numberToEnglish(int number) {
        if (number < 0) {
            // Widening before negating keeps Integer.MIN_VALUE from overflowing: -(long)
            // -2147483648 is 2147483648.
            return "minus " + numberToEnglish(-(long) number);
        }
        return numberToEnglish((long) number);
    }

    private static String numberToEnglish(long number) {
        if (number < 20) {
            return UNITS[(int) number];
        }
        if (number < 100) {
            // 42: TENS[4] "forty" plus "-" plus UNITS[2] gives "forty-two"; 40 stops at "forty".
            String tens = TENS[(int) (number / 10)];
            return number % 10 == 0 ? tens : tens + "-" + UNITS[(int) (number % 10)];
        }
        if (number < 1000) {
            // 105: UNITS[1] "one hundred", then remainder 5 gives "one hundred five".
            String hundreds = UNITS[(int) (number / 100)] + " hundred";
            return number % 100 == 0 ? hundreds : hundreds + " " + numberToEnglish(number % 100);
        }
        long[] scales = {1_000_000_000L, 1_000_000L, 1_000L};
        String[] names = {"billion", "million", "thousand"};
        // Largest scale first: 1_234_567 gives "one million", then remainder 234_567 gives "two
        // hundred thirty-four thousand five hundred sixty-seven".
        for (int i = 0; i < scales.length; i++) {
            if (number >= scales[i]) {
                String head = numberToEnglish(number / scales[i]) + " " + names[i];
                long rest = number % scales[i];
                return rest == 0 ? head : head + " " + numberToEnglish(rest);
            }
        }
        return String.valueOf(number);
    }
}
