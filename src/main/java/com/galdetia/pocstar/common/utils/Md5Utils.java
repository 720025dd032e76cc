/*
 * Computes MD5 digests of text or of a file's content and writes them as 32 lower-case hex
 * characters. Both public methods take a fresh MessageDigest from newDigest, feed it bytes and
 * pass the 16-byte result to toHex.
 */
package com.galdetia.pocstar.common.utils;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    /**
     * MD5 of the UTF-8 bytes of the text; null gives the digest of "".
     */
    public static String hash(String text) {
        MessageDigest digest = newDigest();
        digest.update((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        return toHex(digest.digest());
    }

    /**
     * MD5 of the file's content, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, ending the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            LogManger.print(Log.ERROR, "LOG_TAG_UPGRADE", e);
            return null;
        }
    }

    private static MessageDigest newDigest() {
        try {
            // MD5 is required on every Java platform, so the checked exception is rethrown
            // unchecked instead of burdening callers.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0F masks sign extension. Byte -1 (0xFF) shifted gives -1, masked gives 15,
            // so the high nibble writes 'f' and the low nibble writes 'f'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
