/*
 * Maps a text message received over SPP to a CommandEnum by matching it against a JSON config of
 * key to trigger value, then broadcasts the command's action, with extra filtering for
 * push-to-talk commands.
 */
package com.galdetia.pocstar.common.ble;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.ui.receiver.BluetoothDKReceiver;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * @Description: 协议解析
 */
public class ParserWrapper {

    /**
     * Each config value is compared with the trimmed message, and the first key whose value
     * matches is looked up with CommandEnum.statusOfCommand. For example, a message " X " becomes
     * "X" and matches a key mapped to "X". An empty or null message skips the lookup and ends in
     * the warning branch.
     */
    public static void parseProtocolSpp(JSONObject configs, byte[] data, String message) {
        CommandEnum commandEnum = null;
        if (!StringUtils.isEmpty(message)) {
            try {
                String msg = message.trim();
                Iterator<String> keys = configs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String triggerValue = configs.optString(key);
                    LogManger.verbose("LOG_TAG_COMM", "对比收到的 spp 数据和本地配置数据 message:" + msg + "/key:" + key + "/value:" + triggerValue);
                    if (StringUtils.equals(msg, triggerValue)) {
                        commandEnum = CommandEnum.statusOfCommand(key);
                        LogManger.info("LOG_TAG_COMM", "parseProtocolHfp command:" + commandEnum);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (commandEnum != null) {
            LogManger.info("LOG_TAG_COMM", "parseProtocolHfp command:" + commandEnum
                    + " isHFPCommandReceived:" + BluetoothDKReceiver.isHFPCommandReceived);
            // PTT_DOWN and PTT_UP are dropped while BluetoothDKReceiver reports a received HFP
            // command or while TalkWrapper is already speaking; PTT_DOWN is also dropped when
            // isFastDoubleClick2(500) reports a repeat. Other commands are always broadcast.
            if (commandEnum == CommandEnum.PTT_DOWN || commandEnum == CommandEnum.PTT_UP) {
                if (BluetoothDKReceiver.isHFPCommandReceived) {
                    return;
                }

                if (TalkWrapper.instance().isStartSpeaking()) {
                    return;
                }

                //防止 PTT_DOWN 重复触发
                if (commandEnum == CommandEnum.PTT_DOWN && DoubleClickUtils.isFastDoubleClick2(500)) {
                    return;
                }
            }

            BaseApplication.context().sendBroadcast(new Intent(commandEnum.getAction()));
        } else {
            LogManger.warn("LOG_TAG_COMM", "解析 spp 数据失败，当前使用的配置中，没有收到的 hfp 数据配置，无法解析");
        }
    }

}
