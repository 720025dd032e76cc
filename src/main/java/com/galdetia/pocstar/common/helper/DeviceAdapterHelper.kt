/*
 * Applies device-model-specific adjustments as a set of static hooks, none of which holds state.
 * Each method first asks DeviceUtils whether the current handset is one particular model, and only
 * then changes something: it raises a system volume, changes a camera view's layout, filters
 * preview sizes, turns a key press into a different one, or switches off an activity's pad
 * interception. On any other model the method changes nothing: it either returns its input as it
 * was or returns false.
 */
package com.galdetia.pocstar.common.helper

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.size.Size
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.base.mvp.IPresenter
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity
import com.galdetia.pocstar.common.utils.DeviceUtils
import com.galdetia.pocstar.common.utils.KeyEventUtils

/**
 * 第三方品牌机型适配
 */
object DeviceAdapterHelper {

    @JvmStatic
    val TAG = "DeviceAdapterHelper"

    /**
     * 启动应用时需要做的操作
     */
    @JvmStatic
    fun startApp() {
        //BQRC26_555机型启动时将媒体音量设为最大
        if (DeviceUtils.isBQRC26_555()) {
            // The application context is used, so this can run before any activity exists.
            val mAudioManager = BaseApplication.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val volume = maxVolume
            // Passing flags 0 asks for no volume UI and no feedback sound, so the change happens
            // silently at startup.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        }
    }

    /**
     * 初始化相机控件
     */
    @JvmStatic
    fun initCameraView(camera: CameraView) {
        //VT980Q机型非SURFACE预览时，控件高度自适应
        if (DeviceUtils.isVT980Q() && camera.preview != Preview.SURFACE) {
            camera.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the params object back to the view makes it lay itself out again; changing
            // only the height field would not do that.
            camera.layoutParams = camera.layoutParams
        }
    }

    /**
     * 获取预览尺寸
     */
    @JvmStatic
    fun getSupportPreviewSize(source: List<Size>): List<Size> {
        //VT980Q机型只保留宽高比不小于4:3的尺寸，没有符合的则返回原列表
        if (DeviceUtils.isVT980Q()) {
            val list = arrayListOf<Size>()
            for (size in source) {
                // Width divided by height as a float; for example 1280x720 gives about 1.78 and is
                // kept, while 720x720 gives 1.0 and 480x640 gives 0.75, so both are dropped.
                val percent = size.width / size.height.toFloat()
                if (percent >= 4 / 3f) {
                    list.add(size)
                }
            }
            // The caller is never left with an empty list unless the source list was itself empty.
            if (list.isNotEmpty()) {
                return list
            }
        }
        return source
    }

    /**
     * F1产品按键映射
     */
    @JvmStatic
    fun keyTransition(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            //音量+映射为方向上键
            if (DeviceUtils.isSPRD_F1()) {
                // The new event copies only the action (down or up) of the volume event, so the up
                // key follows the press and release of the volume key.
                KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_UP))
                // Returning true tells the caller that the volume key was replaced by the
                // simulated key.
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //音量-映射为方向下键
            if (DeviceUtils.isSPRD_F1()) {
                KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_DOWN))
                return true
            }
        }
        // Other keys, and volume keys on any other model, return false and are left to normal
        // handling.
        return false
    }

    /**
     * 移除 [StdAdapterBaseActivity] 类型的拦截
     */
    @JvmStatic
    fun <P : IPresenter, V : ViewBinding?> removeInterceptPad(activity: StdAdapterBaseActivity<P, V>) {
        if (DeviceUtils.isH_A320()) {
            activity.setInterceptPad(false, false)
        }
    }

}
