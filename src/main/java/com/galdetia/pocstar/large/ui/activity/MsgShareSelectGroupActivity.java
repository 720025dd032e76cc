/*
 * Picks a group to forward a message to. start launches the screen with the message as the "data"
 * extra. initView makes a Gson-based copy of the message, clears its message id and row id, and
 * lists every group except the one for the message's session. A search box filters the list by
 * name. Tapping a group opens a preview dialog for that group and the copied message, and the
 * dialog's callback closes this screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.biz.filter.FilterCallback;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.MsgShareSelectGroupContract;
import com.galdetia.pocstar.common.presenter.MsgShareSelectGroupPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MsgShareSendPreviewDialog;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgShareSelectGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgShareSelectGroupBinding;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MsgShareSelectGroupActivity extends PocBaseActivity<MsgShareSelectGroupPresenter, LargeActivityMsgShareSelectGroupBinding> implements MsgShareSelectGroupContract.View {

    /**
     * Copy of the message being shared; the caller's instance is never changed.
     */
    MsgEntity msgEntity;

    /**
     * Entry point; initView reads the entity back with getSerializableExtra.
     */
    public static void start(MsgEntity entity){
        Intent intent = new Intent(BaseApplication.context(), MsgShareSelectGroupActivity.class);
        intent.putExtra("data",entity);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityMsgShareSelectGroupBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgShareSelectGroupBinding.inflate(inflater);
    }

    @Override
    public MsgShareSelectGroupPresenter createPresenter() {
        return new MsgShareSelectGroupPresenter(MsgShareSelectGroupActivity.this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this,viewBinding.rl, R.string.activity_choose);

        MsgEntity entity = (MsgEntity) getIntent().getSerializableExtra("data");

        // Serialising to JSON and parsing it back gives an independent MsgEntity, so the edits
        // below do not touch the caller's object.
        msgEntity = GsonUtils.fromJson(GsonUtils.toJson(entity),MsgEntity.class);

        // The copy keeps neither the original's message id nor its row id.
        msgEntity.setMsgId("");
        msgEntity.setId(null);

        CommAdapter<Types.Group,LargeItemMsgShareSelectGroupBinding> commAdapter =
                new CommAdapter<Types.Group,LargeItemMsgShareSelectGroupBinding>(mActivity,new ArrayList<Types.Group>()){

                    @Override
                    public void addClickListener(LargeItemMsgShareSelectGroupBinding binding, Types.Group item) {
                        // Each row opens the preview dialog for its own group. The callback passed
                        // in finishes this screen.
                        binding.rlItem.setOnClickListener(v->{
                            LogManger.print(Log.DEBUG,"LOG_TAG_MEDIA_MSG","share to group is "+item.toString());
                            MsgShareSendPreviewDialog dialog = new MsgShareSendPreviewDialog(mActivity, item ,msgEntity,()->{
                               finish();
                            });
                            dialog.show();
                        });
                    }

                    @Override
                    public LargeItemMsgShareSelectGroupBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
                        return LargeItemMsgShareSelectGroupBinding.inflate(inflater);
                    }

                    @Override
                    public void convert(LargeItemMsgShareSelectGroupBinding binding, Types.Group bean, int position) {
                        binding.tvGroupName.setText(bean.name);
                    }
                };

        // A group matches when its name contains the typed text, with case-sensitive
        // String.contains.
        commAdapter.setFilterCallback((FilterCallback<Types.Group>) (bean, key) -> bean.name.contains(key));

        viewBinding.rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        viewBinding.rvGroup.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.rvGroup.setAdapter(commAdapter);

        // sessionId must parse as a long; the group with that id is left out of the list.
        List<Types.Group>  groupList = GroupWrapper.instance().getGroupListExceptCurrent(Long.parseLong(msgEntity.sessionId));
        LogManger.print("LOG_TAG_MEDIA_MSG","getGroupListExceptCurrent="+groupList);
        commAdapter.addAllData(groupList);

        // Every text change reruns the adapter filter with the full current text.
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) -> commAdapter.getFilter().filter(s));


    }

    @Override
    public void initData() {

    }
}
