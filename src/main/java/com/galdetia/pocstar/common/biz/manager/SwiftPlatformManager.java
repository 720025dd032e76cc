/*
 * Stores which server platform is in use. setPlatform saves the platform's ServerOption through
 * ServerOption.save and saves its name under SpConstants.PLATFORM_CURRENT in SharedPreferences.
 * getCurrentPlatformName reads that name back. The singleton keeps no fields, so every read goes
 * to the stored preference.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.ServerOption;

/**
 * 平台切换：选择 ConfigWrapper.getPlatformServerList() 里的一个平台，保存它的服务器地址
 */
public class SwiftPlatformManager {

    private static volatile SwiftPlatformManager instance;

    public static SwiftPlatformManager instance() {
        if (instance == null) {
            synchronized (SwiftPlatformManager.class) {
                if (instance == null) {
                    instance = new SwiftPlatformManager();
                }
            }
        }
        return instance;
    }

    private SwiftPlatformManager() {
    }

    /** 当前平台名称，未切换过平台时为空串 */
    public String getCurrentPlatformName() {
        return SPStaticUtils.getString(SpConstants.PLATFORM_CURRENT, "");
    }

    /** 切换到平台：保存平台的服务器地址和名称 */
    public void setPlatform(ServerPlatform platform) {
        if (platform == null) {
            return;
        }
        // A platform without an option still has its name saved, so the name can change while the
        // saved server setting stays the same.
        if (platform.getOption() != null) {
            ServerOption.save(platform.getOption());
        }
        // A null name is stored as the empty string, the same value getCurrentPlatformName returns
        // when nothing was saved.
        SPStaticUtils.put(SpConstants.PLATFORM_CURRENT, platform.getName() == null ? "" : platform.getName());
        LogManger.print(Log.INFO, "LOG_TAG_CONFIG", "switch platform " + platform);
    }
}
