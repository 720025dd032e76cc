/*
 * Loads the device dictionary from app assets as JSON and looks up entries by device name.
 */
package com.galdetia.pocstar.common.ble;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

public class Utils {

    /**
     * 读取assets 方法
     */
    public static String getFromAssets(Context context, String fileName) {
        // Returns an empty string when the asset cannot be opened or read.
        String Result = "";
        try (InputStream inputStream = context.getResources().getAssets().open(fileName)) {
            // Sizes the buffer from available() and fills it with one read call, decoding with the
            // platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            //拿到文件内容
            Result = new String(buffer, Charset.defaultCharset());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Reads and parses the asset again on every call, including each lookup by name.
     */
    public static List<ConfigEntity> loadDictionary() {
        String json = Utils.getFromAssets(BaseApplication.context(), Constants.DICTIONARY);
        return GsonUtils.fromJson(json, new TypeToken<List<ConfigEntity>>() {
        }.getType());
    }


    /**
     * Returns the first entry whose name equals the argument, or null if none matches; name must
     * not be null, and entries with a null name never match.
     */
    public static ConfigEntity getConfigEntityByName(String name) {
        List<ConfigEntity> configEntities = Utils.loadDictionary();
        for (ConfigEntity entity : configEntities) {
            if (name.equals(entity.name)) {
                return entity;
            }
        }

        return null;
    }

}
