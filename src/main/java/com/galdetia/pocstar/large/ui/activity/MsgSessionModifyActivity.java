/*
 * Lets the user rename a session. The session comes in as the Serializable "data" extra and fills
 * the name field. Save sends the session id, as a string, and the field's current text to the
 * presenter's sessionNameModify. refreshResult, part of the contract view the presenter is given,
 * sets RESULT_OK without data and closes the screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.MsgSessionModifyContract;
import com.galdetia.pocstar.common.presenter.MsgSessionModifyPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgSessionModifyBinding;

/**
 * @desc: 会话修改
 */
public class MsgSessionModifyActivity extends PocBaseActivity<MsgSessionModifyPresenter, LargeActivityMsgSessionModifyBinding> implements MsgSessionModifyContract.View {

    /**
     * Stays null until initView reads the extra.
     */
    private SessionEntity session = null;

    @Override
    public LargeActivityMsgSessionModifyBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgSessionModifyBinding.inflate(inflater);
    }

    @Override
    public MsgSessionModifyPresenter createPresenter() {
        return new MsgSessionModifyPresenter(MsgSessionModifyActivity.this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.change_session_name);

        session = (SessionEntity) getIntent().getSerializableExtra("data");
        // Without a session the name field keeps its layout default.
        if (session != null) {
            viewBinding.vgSessionName.setText(session.name);
        }

        viewBinding.llSessionNameSave.setOnClickListener(v -> {
            // The text is read when save is clicked, so it holds whatever the user has typed; the
            // numeric id is converted to a string for the presenter.
            mPresenter.sessionNameModify(String.valueOf(session.sessionId),viewBinding.vgSessionName.getText());
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshResult() {
        // No intent is attached, so the caller learns only that the result is OK.
        setResult(RESULT_OK);
        ActivityUtils.finishActivity(MsgSessionModifyActivity.this);
    }
}
