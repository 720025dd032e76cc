/*
 * Identifies handset models that need special handling and collects per-slot SIM and device codes.
 * Every model test runs through normalize, so the build string and the wanted name are compared in
 * the same stripped, upper-case form. The code readers start from an array of blanks and overwrite
 * a slot only on success, so a denied or failed query leaves "" and never null. hasDeviceCode then
 * tells whether any slot produced a value.
 */
package com.galdetia.pocstar.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.Locale;

/**
 * Device checks.
 * <p>
 * The static {@code isXxx()} methods recognise the handset models that need special handling, by
 * {@link Build#MODEL} (letters and digits only, case ignored; the SPRD F1 also by its
 * Spreadtrum/Unisoc platform).
 * <p>
 * {@link #instance()} gives the per-SIM-slot codes used by the IMEI and ICCID logins, always as an
 * array of {@value #SLOT_COUNT} entries, "" for a slot without a code (no permission, no SIM).
 * They come from the telephony service.
 */
public class DeviceUtils {

    public static final int SLOT_COUNT = 2;

    private static final String TAG = "LOG_TAG_LOGIN";
    /**
     * Volatile so that the double-checked creation in instance() hands other threads a fully built
     * object.
     */
    private static volatile DeviceUtils instance;

    private DeviceUtils() {
    }

    public static DeviceUtils instance() {
        // The first check skips the lock once the object exists; the second, made under the lock,
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils();
                }
            }
        }
        return instance;
    }

    // ----- models -----

    private static String normalize(String value) {
        // Locale.US keeps upper-casing independent of the device language. For example,
        // "bqrc26-555" becomes "BQRC26555", so a model reported as "BQRC26 555" still matches.
        return value == null ? "" : value.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", "");
    }

    private static boolean modelContains(String name) {
        // This is a containment test, so a model whose normalized text includes the name also
        // matches; "XIP310PRO" passes isIP310. A name that normalizes to "" matches every model.
        return normalize(Build.MODEL).contains(normalize(name));
    }

    public static boolean isIP310() {
        return modelContains("IP310");
    }

    public static boolean isVT980Q() {
        return modelContains("VT980Q");
    }

    public static boolean isIRC590() {
        return modelContains("IRC590");
    }

    public static boolean isBQRC26_555() {
        return modelContains("BQRC26-555");
    }

    public static boolean isH_A320() {
        return modelContains("H-A320");
    }

    /**
     * The F1 handset on a Spreadtrum (SPRD/Unisoc) platform.
     */
    public static boolean isSPRD_F1() {
        // Each field is normalized before joining, so the "|" separators survive and keep a vendor
        // word from matching across two fields.
        String platform = normalize(Build.HARDWARE) + "|" + normalize(Build.MANUFACTURER) + "|" + normalize(Build.BOARD);
        boolean sprd = platform.contains("SPRD") || platform.contains("UNISOC") || platform.contains("SPREADTRUM");
        // Unlike the other model checks, this one needs an exact model match, so "F10" or "F1PRO"
        // is not taken for the F1.
        return sprd && normalize(Build.MODEL).equals("F1");
    }

    // ----- SIM slot codes -----

    private TelephonyManager telephony() {
        return (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * IMEI of each SIM slot.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getSerialNumber() {
        String[] codes = emptyCodes();
        TelephonyManager tm = telephony();
        if (tm != null) {
            for (int slot = 0; slot < SLOT_COUNT; slot++) {
                try {
                    String code;
                    // From API 26 getImei(slot) is used, and on 23 to 25 getDeviceId(slot). Below
                    // 23, only slot 0 is read, through the no-argument getDeviceId, and slot 1
                    // stays "".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        code = tm.getImei(slot);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        code = tm.getDeviceId(slot);
                    } else {
                        code = slot == 0 ? tm.getDeviceId() : null;
                    }
                    codes[slot] = code == null ? "" : code;
                } catch (SecurityException | UnsupportedOperationException e) {
                    LogManger.print(Log.WARN, TAG, "no IMEI for slot " + slot + ": " + e.getMessage());
                }
            }
        }
        return codes;
    }

    /**
     * ICCID of the SIM in each slot.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getIccid() {
        String[] codes = emptyCodes();
        Context context = BaseApplication.context();
        // The subscription lookup needs API 22. On older systems both slots stay "" until the
        // fallback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if (sm != null) {
                for (int slot = 0; slot < SLOT_COUNT; slot++) {
                    try {
                        SubscriptionInfo info = sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
                        if (info != null && info.getIccId() != null) {
                            codes[slot] = info.getIccId();
                        }
                    } catch (SecurityException e) {
                        LogManger.print(Log.WARN, TAG, "no ICCID for slot " + slot + ": " + e.getMessage());
                    }
                }
            }
        }
        // Only slot 0 gets a fallback, because getSimSerialNumber takes no slot index. Slot 1
        // keeps whatever the subscription lookup gave.
        if (TextUtils.isEmpty(codes[0])) {
            TelephonyManager tm = telephony();
            if (tm != null) {
                try {
                    String serial = tm.getSimSerialNumber();
                    codes[0] = serial == null ? "" : serial;
                } catch (SecurityException | UnsupportedOperationException e) {
                    LogManger.print(Log.WARN, TAG, "no SIM serial: " + e.getMessage());
                }
            }
        }
        return codes;
    }

    /**
     * True when at least one slot has a code.
     */
    public boolean hasDeviceCode(String[] codes) {
        // A null array and an array of blanks both give false.
        if (codes == null) {
            return false;
        }
        for (String code : codes) {
            if (!TextUtils.isEmpty(code)) {
                return true;
            }
        }
        return false;
    }

    private static String[] emptyCodes() {
        String[] codes = new String[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            codes[i] = "";
        }
        return codes;
    }
}
