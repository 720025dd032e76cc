/*
 * Filters all known members by the text typed so far and lets the user start a single call by
 * resting on a result. Text arrives in the "value" intent extra at start and on each new intent.
 * It is appended to builder, shown in the title, and matched against member names by
 * updateMembers. Keeping an item focused for delayTime runs task, which calls that item's uid;
 * losing focus or destroying the activity cancels it. The back key trims builder one character at
 * a time before it falls through to normal back handling.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivitySearchMemberBinding;
import com.galdetia.pocstar.small.ui.adapter.MemberSearchAdapter;
import com.galdetia.pocstar.small.ui.contract.EmptyContract;
import com.galdetia.pocstar.small.ui.presenter.EmptyPresenter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberActivity extends StdAdapterBaseActivity<EmptyPresenter, SmallActivitySearchMemberBinding> implements EmptyContract.View {
    private MemberSearchAdapter memberAdapter;

    //输入的数字
    private final StringBuilder builder = new StringBuilder();

    /**
     * Re-entry guard for update. It is set and cleared inside the same call, so it only blocks a
     * nested call made while update is running.
     */
    private boolean isSearch = false;

    /**
     * Uid of the item that last gained focus. It is -1 until then, and task only calls when it is
     * positive.
     */
    private long uid = -1;

    /**
     * Own uid from AccountWrapper, loaded in initData and used to keep the user out of the
     * results.
     */
    private long myselfUid = -1;

    /**
     * Milliseconds an item must keep focus before the call starts (3 s).
     */
    private final long delayTime = 3000;

    @Override
    public SmallActivitySearchMemberBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivitySearchMemberBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        memberAdapter = new MemberSearchAdapter(this, null);
        // Gaining focus records the item's uid and posts task after delayTime. Losing focus
        // removes pending posts of task from the main handler, so only an item that keeps focus
        // for the full 3 s is called. Items with no member or user are ignored.
        memberAdapter.setOnItemFocusListener((hasFocus, data) -> {
            if (hasFocus) {
                if (data == null || data.user == null) return;
                uid = data.user.uid;
                ThreadUtils.runOnUiThreadDelayed(task, delayTime);
            } else {
                ThreadUtils.getMainHandler().removeCallbacks(task);
            }
        });
        viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.memberList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.memberList.setAdapter(memberAdapter);

        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.memberList, memberAdapter);
        }
    }

    @Override
    public void initData() {
        myselfUid = AccountWrapper.instance().getMyselfUid();
        update();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a hold is handled, so holding the key trims one character
        // rather than many. With no text, back behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(builder.toString())) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Removing the last character also restores the original return label.
                // updateMembers then finds nothing because the search text is empty.
                if (builder.toString().length() == 1) {
                    builder.delete(0, 1);
                    viewBinding.messageStates.setReturnText("返回");
                    viewBinding.tvTitle.setText(builder.toString());
                    updateMembers();
                    return true;
                } else if (builder.toString().length() > 1) {
                    // Example: "abc" becomes "ab" and the list is refiltered on "ab".
                    builder.delete(builder.length() - 1, builder.length());
                    viewBinding.tvTitle.setText(builder.toString());
                    updateMembers();
                    return true;
                } else return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, since update reads the "value" extra from getIntent().
        setIntent(intent);
        update();
    }

    @Override
    protected void onDestroy() {
        ThreadUtils.getMainHandler().removeCallbacks(task);
        super.onDestroy();
    }

    /**
     * Appends the new extra to the existing text rather than replacing it. With "12" already typed
     * and a new intent carrying "3", the search becomes "123". Any text switches the return label
     * to the delete label.
     */
    private void update() {
        if (isSearch) {
            return;
        }
        isSearch = true;
        String search = getIntent().getStringExtra("value");
        builder.append(search);
        viewBinding.tvTitle.setText(builder.toString());
        if (builder.length() >= 1) {
            viewBinding.messageStates.setReturnText("删除");
        }
        updateMembers();

        isSearch = false;
    }

    private void updateMembers() {
        // A member matches only when it has a user with a non-empty name containing the whole
        // search text as a substring, and a uid other than the user's own. An empty search text
        // yields an empty list.
        List<Types.Member> members = MemberWrapper.instance().getAllMemberList();
        List<Types.Member> findList = new ArrayList<>();
        for (Types.Member data : members) {
            if (data != null && data.user != null && !TextUtils.isEmpty(data.user.name) && !TextUtils.isEmpty(builder.toString())) {
                if (data.user.name.contains(builder.toString())) {
                    if (data.user.uid != myselfUid) {
                        findList.add(data);
                    }
                }
            }
        }
        memberAdapter.addAllData(findList);
    }

    /**
     * Posted with a delay from the focus listener. It reads uid when it runs, so it calls
     * whichever item gained focus last.
     */
    private final Runnable task = () -> {
        if (uid > 0) {
            VoiceCallWrapper.instance().singleCall(uid);
        }
    };
}
