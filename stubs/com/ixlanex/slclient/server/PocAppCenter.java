// Stand-in for the platform's app center: published app versions (poc-server.json "app_versions") and uploaded device logs.
package com.ixlanex.slclient.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app center keeps one package per app and device model; a device asking with an older version gets the newest
 * one of its model. Packages are fetched by file id. Devices upload their logs here.
 */
public class PocAppCenter {

    /** A published package. md5 is the one the center announces (normally that of content). */
    public static class Version {
        public String pack_name, model, version, file_id, content, reminder, md5;
        public boolean force;
    }

    /** An uploaded log file with the form fields it came with. */
    public static class UploadedLog {
        public final String account, model, fileName;
        public final byte[] bytes;

        UploadedLog(String account, String model, String fileName, byte[] bytes) {
            this.account = account;
            this.model = model;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static class Data {
        List<Version> app_versions = new ArrayList<>();
    }

    private static PocAppCenter sInstance;

    private final List<Version> versions = new ArrayList<>();
    private final List<UploadedLog> logs = new ArrayList<>();

    public static synchronized PocAppCenter instance() {
        if (sInstance == null) {
            try (InputStream in = PocAppCenter.class.getResourceAsStream("poc-server.json")) {
                Data data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
                sInstance = new PocAppCenter();
                for (Version v : data.app_versions) {
                    sInstance.publish(v);
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("cannot read app_versions of poc-server.json", e);
            }
        }
        return sInstance;
    }

    /** Publishes a package (replaces the one of the same app and model); without md5 the center computes it. */
    public synchronized void publish(Version v) {
        if (v.md5 == null) {
            v.md5 = md5(v.content.getBytes(StandardCharsets.UTF_8));
        }
        versions.removeIf(old -> old.pack_name.equals(v.pack_name) && old.model.equals(v.model));
        versions.add(v);
    }

    /** The package newer than curVersion for this app and model, or null. */
    public synchronized Version newer(String packName, String model, String curVersion) {
        for (Version v : versions) {
            if (v.pack_name.equals(packName) && v.model.equals(model) && compare(v.version, curVersion) > 0) {
                return v;
            }
        }
        return null;
    }

    /** The package content of a file id, or null. */
    public synchronized byte[] file(String fileId) {
        for (Version v : versions) {
            if (v.file_id.equals(fileId)) {
                return v.content.getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    synchronized void addLog(String account, String model, String fileName, byte[] bytes) {
        logs.add(new UploadedLog(account, model, fileName, bytes));
    }

    public synchronized List<UploadedLog> uploadedLogs() {
        return new ArrayList<>(logs);
    }

    /** Dotted version numbers compared part by part ("1.10" > "1.9"); an empty version is the oldest. */
    static int compare(String a, String b) {
        String[] x = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0;
            long q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Lower-case hex MD5 (the form devices compare). */
    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
