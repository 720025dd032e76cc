// Stand-in for the VT980Q USB mass-storage switch: the request is sent to the device as a broadcast.
package com.galdetia.pocstar.common.utils;

import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Opens the USB flash-disk link of the body camera: the device then offers its recording storage
 * to a connected computer as a USB disk. The request is the {@value #ACTION_USB_FLASH_DISK}
 * broadcast with the extra {@value #EXTRA_PATH} (the recorder folder).
 */
public class USBFlashDiskUtils {

    public static final String ACTION_USB_FLASH_DISK = "com.galdetia.pocstar.action.USB_FLASH_DISK";
    public static final String EXTRA_PATH = "path";

    private USBFlashDiskUtils() {
    }

    public static void openUSBFlashDiskLink() {
        RecorderStorageUtils.instance().initStoragePathFile();
        String path = RecorderStorageUtils.instance().getParentDir().getAbsolutePath();
        Intent intent = new Intent(ACTION_USB_FLASH_DISK);
        intent.putExtra(EXTRA_PATH, path);
        LogManger.print(Log.INFO, "LOG_TAG_RECORDER", "open USB flash disk link for " + path);
        BaseApplication.context().sendBroadcast(intent);
    }
}
