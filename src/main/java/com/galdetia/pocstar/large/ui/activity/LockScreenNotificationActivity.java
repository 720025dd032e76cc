/*
 * Shows a notification popup that can appear over the lock screen, filled from intent extras for
 * the title, the content and the notification type. refreshUi runs on the first intent and again
 * on each new intent, so a single instance shows the latest notification; an intent with no type
 * closes the screen. Tapping the root view, the finish view or outside the window closes it, and
 * so does a LockScreenNotificationEvent with code 0 from the event bus.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.LockScreenNotificationEvent;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.LockScreenNotificationContract;
import com.galdetia.pocstar.common.presenter.LockScreenNotificationPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityLockScreenNotificationBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenNotificationActivity extends PocBaseActivity<LockScreenNotificationPresenter, LargeActivityLockScreenNotificationBinding> implements LockScreenNotificationContract.View {

    /**
     * The type from the latest intent; -1 means the extra was missing.
     */
    private int notificationType;

    @Override
    public LargeActivityLockScreenNotificationBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityLockScreenNotificationBinding.inflate(inflater);
    }

    @Override
    public LockScreenNotificationPresenter createPresenter() {
        return new LockScreenNotificationPresenter(this);
    }

    @Override
    public void initView() {
        // Lets the window show above the lock screen, so the notice is seen without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        refreshUi(getIntent());

        setFinishOnTouchOutside(true);

        viewBinding.vgFinish.setOnClickListener(view -> finish());
        viewBinding.vgRoot.setOnClickListener(view -> finish());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the notification now on screen, so later reads
        // see the new extras.
        setIntent(intent);
        refreshUi(intent);
    }

    private void refreshUi(Intent intent) {
        if (null == intent) {
            LogManger.info("LOG_TAG_MEDIA_MSG", "empty intent");
            return;
        }
        String title = intent.getStringExtra("KEY_TITLE");
        String content = intent.getStringExtra("KEY_CONTENT");
        notificationType = intent.getIntExtra("KEY_NOTIFICATION_TYPE", -1);

        // A missing type closes the popup at once. For example, an intent with a title and content
        // but no type is only logged and then finished, so no text is shown.
        if (notificationType == -1) {
            LogManger.info("LOG_TAG_MEDIA_MSG", "error notificationType " + notificationType);
            finish();
            return;
        }
        LogManger.info("LOG_TAG_MEDIA_MSG", "title " + title + "/content=" + content);
        viewBinding.tvTile.setText(title);
        viewBinding.tvContent.setText(content);

        // Only type 2000 shows a time, and that time is taken when the popup is drawn. Other types
        // clear tvTime, so no text is left from an earlier intent.
        if (notificationType == LockScreenNotificationWrapper.TYPE_MSG) {
            viewBinding.tvTime.setText(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM));
        } else {
            viewBinding.tvTime.setText("");
        }
    }

    /**
     * Events arrive on the main thread, so finish is called on the UI thread; any code other than
     * 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallMessage(LockScreenNotificationEvent event) {
        if (event.code == 0) {
            finish();
        }
    }

    /**
     * Returns true so the base class treats this screen as an event bus user; onCallMessage is the
     * only subscriber in this class.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {

    }
}
