package com.galdetia.pocstar.base.utils;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static string helpers.
 */
public class StringUtil {

    private static final Pattern SELECTED_COUNT = Pattern.compile("\\((\\d+)/");

    private StringUtil() {
    }

    /**
     * Joins the parts' text; a null part adds nothing. E.g. contact("a", 1, "b") gives "a1b".
     */
    public static String contact(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The text as a long; null, empty or non-numeric text gives 0. Surrounding blanks are ignored.
     */
    public static long parse2Long(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A readable dump of a bundle's keys and values, e.g. "Bundle{a=1, b=x}"; null gives "null".
     */
    public static String bundle2String(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Bundle{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }

    /**
     * The value of {@code key} inside the object {@code parent} of a JSON text (e.g. key "packet_frames" in the
     * "rtp" object of the config), as text; a missing value or unreadable JSON gives "".
     */
    public static String getStringValue(String json, String key, String parent) {
        JSONObject object = objectAt(json, parent == null ? new String[0] : new String[]{parent});
        if (object == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /**
     * The boolean value of {@code key} inside the object reached through {@code path} (outermost first) of a JSON
     * text; "true"/"false" text counts too. A missing value or unreadable JSON gives false.
     */
    public static boolean getBooleanValue(String json, String key, String[] path) {
        JSONObject object = objectAt(json, path == null ? new String[0] : path);
        if (object == null || !object.has(key) || object.isNull(key)) {
            return false;
        }
        return object.optBoolean(key, false);
    }

    private static JSONObject objectAt(String json, String[] path) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (String name : path) {
                object = object.optJSONObject(name);
                if (object == null) {
                    return null;
                }
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * The text, or {@code def} when the text is null or empty.
     */
    public static String nullIfEmpty(String text, String def) {
        return isEmpty(text) ? def : text;
    }

    /**
     * Replaces the selected count in a "(n/max)" label, e.g. ("Done (0/9)", 3) gives "Done (3/9)". Text without
     * such a label is returned as it is.
     */
    public static String replaceArgsSize(String text, int count) {
        if (text == null) {
            return null;
        }
        Matcher m = SELECTED_COUNT.matcher(text);
        if (!m.find()) {
            return text;
        }
        return text.substring(0, m.start(1)) + count + text.substring(m.end(1));
    }

    /**
     * True when {@code value} is none of {@code values}.
     */
    public static boolean isNotIn(int value, int... values) {
        if (values != null) {
            for (int v : values) {
                if (v == value) {
                    return false;
                }
            }
        }
        return true;
    }
}
