/*
 * Collects the device's image and video files for the picker and groups them by folder.
 * loadSdCardFile asks the media store for both kinds through query, and scans the public media
 * folders only when that yields nothing. It then sorts every item newest first and builds the
 * "all" folder, followed by one folder per parent directory. Item carries each file's path,
 * message type and modification time in milliseconds between these steps.
 */
package com.galdetia.pocstar.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.FolderEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pictures and videos of the device for the image picker, grouped by folder.
 */
public class FilePickerUtils {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};
    /**
     * scan lists folders at depths 0 to 4 below each start folder, where the start folder is depth
     * 0; anything deeper is skipped.
     */
    private static final int MAX_SCAN_DEPTH = 4;

    private FilePickerUtils() {
    }

    /**
     * The folders holding pictures or videos, newest file first in each. The first entry is the
     * "all" folder with every file. Files come from the media store; when it offers none, the
     * usual camera and picture folders of the external storage are scanned. The cover path of a
     * folder is its newest file. Runs synchronously, so call it off the main thread.
     */
    public static List<FolderEntity> loadSdCardFile(Context context) {
        List<Item> items = queryMediaStore(context);
        // The scan runs only when both media store queries give no rows, for example when a failed
        // query was logged and left the list empty.
        if (items.isEmpty()) {
            items = scanStorage();
        }
        // Images and videos are appended as two separately ordered runs, so this descending sort
        // on milliseconds merges them into one newest-first list.
        Collections.sort(items, (a, b) -> Long.compare(b.modified, a.modified));

        List<FolderEntity> result = new ArrayList<>();
        // With no files the result is empty, without even the "all" entry.
        if (items.isEmpty()) {
            return result;
        }
        // After the sort, items.get(0) is the newest file overall, so it becomes the cover of
        // "all".
        FolderEntity all = new FolderEntity(items.get(0).path, context.getString(R.string.pic_all), new ArrayList<>());
        // Keyed by absolute parent path, so two folders with the same name in different places
        // stay apart. The LinkedHashMap keeps first-seen order, which orders folders by their
        // newest file.
        Map<String, FolderEntity> folders = new LinkedHashMap<>();
        for (Item item : items) {
            // The same FileEntity object is added to both "all" and its own folder.
            FileEntity entity = new FileEntity(item.path, "", item.type);
            all.fileEntities.add(entity);
            File parent = new File(item.path).getParentFile();
            String key = parent == null ? "" : parent.getAbsolutePath();
            FolderEntity folder = folders.get(key);
            if (folder == null) {
                // The first item met for a folder is its newest, so it becomes that folder's
                // cover.
                folder = new FolderEntity(item.path, parent == null ? "" : parent.getName(), new ArrayList<>());
                folders.put(key, folder);
            }
            folder.fileEntities.add(entity);
        }
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    private static class Item {
        final String path;
        final int type;
        final long modified;

        Item(String path, int type, long modified) {
            this.path = path;
            this.type = type;
            this.modified = modified;
        }
    }

    @SuppressWarnings("deprecation")
    private static List<Item> queryMediaStore(Context context) {
        List<Item> items = new ArrayList<>();
        query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MsgTypeEnum.IMAGE.getValue(), items);
        query(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MsgTypeEnum.VIDEO.getValue(), items);
        return items;
    }

    @SuppressWarnings("deprecation")
    private static void query(ContentResolver resolver, Uri uri, int type, List<Item> out) {
        // Columns are read by index below: 0 is the path and 1 the modification time, matching
        // this order.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE};
        // Zero-byte rows are excluded by the selection, and try-with-resources closes the cursor
        // on every path.
        try (Cursor cursor = resolver.query(uri, projection, MediaStore.MediaColumns.SIZE + " > ?",
                new String[]{"0"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is empty or no longer a regular file are skipped.
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    // DATE_MODIFIED is in seconds, so 1500 becomes 1_500_000 ms, matching
                    // File.lastModified in the scan.
                    out.add(new Item(path, type, cursor.getLong(1) * 1000L));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing read permission, is logged and keeps the items added
            // so far.
            LogManger.print(Log.WARN, TAG, "media store query failed: " + e.getMessage());
        }
    }

    private static List<Item> scanStorage() {
        List<Item> items = new ArrayList<>();
        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES,
                Environment.DIRECTORY_DOWNLOADS};
        for (String dir : dirs) {
            scan(Environment.getExternalStoragePublicDirectory(dir), 0, items);
        }
        return items;
    }

    private static void scan(File dir, int depth, List<Item> out) {
        // depth > MAX_SCAN_DEPTH stops recursion; a null or non-directory start folder is also
        // ignored.
        if (dir == null || !dir.isDirectory() || depth > MAX_SCAN_DEPTH) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Dot-named folders, such as ".thumbnails", are not descended into.
                if (!file.getName().startsWith(".")) {
                    scan(file, depth + 1, out);
                }
            } else if (file.length() > 0) {
                int type = typeOf(file.getName());
                if (type >= 0) {
                    out.add(new Item(file.getAbsolutePath(), type, file.lastModified()));
                }
            }
        }
    }

    private static int typeOf(String name) {
        // Lower-casing with Locale.US makes "CLIP.MP4" match ".mp4" whatever the device language.
        String lower = name.toLowerCase(Locale.US);
        for (String ext : IMAGE_EXT) {
            if (lower.endsWith(ext)) {
                return MsgTypeEnum.IMAGE.getValue();
            }
        }
        for (String ext : VIDEO_EXT) {
            if (lower.endsWith(ext)) {
                return MsgTypeEnum.VIDEO.getValue();
            }
        }
        return -1;
    }
}
