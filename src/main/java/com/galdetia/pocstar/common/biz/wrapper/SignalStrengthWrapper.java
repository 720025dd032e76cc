package com.galdetia.pocstar.common.biz.wrapper;

import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;

/**
 * 网络/信号状态描述
 */
public class SignalStrengthWrapper {

    /** 网络错误提示及当前网络状态，例如 “Network error (NETWORK_WIFI, connected)” */
    public static String getNetErrDetails() {
        StringBuilder sb = new StringBuilder(StringUtils.getString(R.string.network_err));
        boolean airplane = Settings.Global.getInt(BaseApplication.context().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        sb.append(" (");
        if (airplane) {
            sb.append("airplane mode");
        } else {
            sb.append(NetworkUtils.getNetworkType().name())
                    .append(", ")
                    .append(NetworkUtils.isConnected() ? "connected" : "disconnected");
        }
        sb.append(")");
        return sb.toString();
    }
}
