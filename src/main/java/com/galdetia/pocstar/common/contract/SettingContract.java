/*
 * Binds the settings screens to a presenter mostly through load methods that pair with view
 * refresh callbacks, with set methods for the values the user can change. Some values have a load
 * method but no setter here: join group method, auto answer, custom PTT key, both retention times,
 * user info, app version, cache size and login mode. The presenter also starts the traffic and
 * runtime display, clears the cache and logs out, and the view answers the logout through
 * logoutFinish.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Settings contract shared by the settings and PTT settings screens.
 */
public interface SettingContract {
    interface View extends IView {
        /**
         * One callback carries the whole DSP setup, while the presenter changes it piece by piece
         * through its five DSP setters; the OEM buffer type is a String and the rest are ints.
         */
        void loadDspConfig(int dspType, int dspPlayStream, int dspRecordStream, int dspOemType, String dspOemBufferType);

        void currentAppVersion(String version);

        /**
         * SosSwitch and mandownSwitch have no load or set method in this presenter.
         */
        void SosSwitch(boolean open);

        void mandownSwitch(boolean open);

        /**
         * Both speeds arrive as Strings, so the view shows whatever text the presenter builds.
         */
        void networkSpeedAndTraffic(String upSpeed, String downSpeed);

        void refreshAudioChannel(int audioType);

        void refreshJoinGroupMethod(boolean isDefaultGroup);

        void refreshCustomPTTKeyCode(int keyCode);

        void refreshAutoAccept(boolean isAutoAccept);

        void refreshVibratorToggle(boolean toggle);

        void refreshPttTone(boolean toggle);

        void refreshMsgAlarmToneToggle(boolean toggle);

        void refreshSosAlarmToneToggle(boolean toggle);

        void refreshUnDisturbedMode(boolean isUnDisturbedMode);

        void refreshAutoAnswer(boolean toggle);

        void refreshLocationType(long locationType);

        /**
         * Video and other messages have separate retention values, both in days, and each is
         * loaded without a setter here.
         */
        void refreshVideoMsgRetentionTime(int days);

        void refreshCommonMsgRetentionTime(int days);

        void refreshSuspendedPttViewToggle(boolean toggle);

        void refreshRunTime(String time);

        void refreshCacheSize(String cacheSize);

        void refreshUserInfo(String account, String name);

        /**
         * No load or set method in this presenter corresponds to auto login.
         */
        void refreshAutoLoginToggle(boolean toggle);

        void refreshAccessibilityToggle(boolean toggle);

        void refreshAutoBootToggle(boolean toggle);

        void refreshFallDownToggle(boolean toggle);

        void networkConnectionQuality(int quality);

        void refreshLoginMode(String loginMode);

        void logoutFinish();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setPTTToneToggle(boolean toggle);

        public abstract void setAutoAccept(boolean autoAccept);

        public abstract void setUnDisturbedModeToggle(boolean toggle);

        public abstract void setSosAlarmToneToggle(boolean toggle);

        public abstract void setVibratorToggle(boolean toggle);

        public abstract void setMsgAlarmToneToggle(boolean toggle);

        public abstract void setSuspendedPttViewToggle(boolean toggle);

        public abstract void setAudioChannel(int audioType);

        public abstract void setLocationType(long locationType);

        public abstract void setDspEngine(int engineType);

        public abstract void setDspPlayStream(int playStream);

        public abstract void setDspRecordStream(int recordStream);

        public abstract void setDspOEMEngine(int engineType);

        public abstract void setDSPOEMBufferType(String bufferType);

        public abstract void setAccessibilityToggle(boolean toggle);

        public abstract void setAutoBootToggle(boolean toggle);

        public abstract void setFallDownToggle(boolean toggle);

        /**
         * There is no setter here; JoinGroupPreferenceContract declares setAutoJoinDefaultGroup.
         */
        public abstract void loadJoinGroupMethod();

        public abstract void loadAutoAnswer();

        public abstract void loadPTTToneToggle();

        public abstract void loadAutoAcceptToggle();

        public abstract void loadUnDisturbedModeToggle();

        public abstract void loadCustomPTTKeyCode();

        public abstract void loadSosAlarmToneToggle();

        public abstract void loadAudioChannel();

        public abstract void loadVibratorToggle();

        public abstract void loadMsgAlarmToneToggle();

        public abstract void loadSuspendedPttViewToggle();

        public abstract void loadCommonMsgRetentionTime();

        public abstract void loadVideoMsgRetentionTime();

        public abstract void loadAccessibilityToggle();

        public abstract void loadDspConfig();

        public abstract void loadLocationType();

        /**
         * Takes the quality as an argument; every other load method in this presenter has no
         * parameters.
         */
        public abstract void loadNetworkConnectionQuality(int quality);

        public abstract void loadUserInfo();

        public abstract void loadCurrentAppVersion();

        /**
         * No matching stop method is declared in this contract.
         */
        public abstract void startTrafficAndRuntime();

        public abstract void loadCacheSize();

        public abstract void loadLoginMode();

        public abstract void loadAutoBootToggle();

        public abstract void loadFallDownToggle();

        public abstract void clearCache();

        /**
         * The view's logoutFinish is the only completion callback declared for this action.
         */
        public abstract void logout();
    }
}
