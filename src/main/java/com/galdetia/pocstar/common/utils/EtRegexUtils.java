package com.galdetia.pocstar.common.utils;

import java.util.regex.Pattern;

/**
 * Input checks for names typed by the user.
 */
public class EtRegexUtils {

    /**
     * Punctuation and symbols that a name may not contain (ASCII and full-width forms).
     */
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"\uFF01\uFFE5\u2026\uFF08\uFF09\u2014\u3010\u3011\u2018\u2019\uFF1B\uFF1A\u201C\u201D\u3002\uFF0C\u3001\uFF1F]");

    private EtRegexUtils() {
    }

    public static boolean containCharacter(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }

    /**
     * True when the text holds an emoji or another pictograph/symbol outside normal text.
     */
    public static boolean containsEmoJi(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)      // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF)    // misc symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)    // misc technical (watch, hourglass...)
                || (cp >= 0x2B00 && cp <= 0x2BFF)    // arrows and stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)    // variation selectors
                || cp == 0x200D                      // zero-width joiner of emoji sequences
                || cp == 0x20E3                      // keycap
                || (cp >= 0xE0020 && cp <= 0xE007F); // tag characters
    }
}
