package com.galdetia.pocstar.base.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the fragments. The view comes from the binding; once it exists the presenter is created
 * (once per fragment) and registered on EventBus, then initView and initData run. The first time
 * the fragment is visible (resumed and not hidden) {@link #lazyLoadData()} runs; each later time
 * {@link #onVisibleReload()} runs.
 */
public abstract class BaseFragment<P extends IPresenter, B extends ViewBinding> extends Fragment implements IView {

    protected String TAG = getClass().getSimpleName();

    protected B viewBinding;

    protected P mPresenter;

    /**
     * Whether lazyLoadData has run for the current view.
     */
    private boolean isDataLoaded = false;

    public abstract B initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewBinding = initViewBinding(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.onAttach();
            }
        }
        if (useEventBus() && BasePresenter.hasSubscribeMethods(getClass())
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            lazyLoadData();
        } else {
            onVisibleReload();
        }
    }

    /**
     * 在fragment第一次可见之后调用 (runs once for a view, when it first becomes visible).
     */
    protected void lazyLoadData() {
        LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", TAG + " first visible");
    }

    /**
     * Runs each time the fragment becomes visible again after the first time.
     */
    protected void onVisibleReload() {
        LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", TAG + " visible again");
    }

    /**
     * Whether this fragment receives EventBus events. By default it is registered when it declares
     * @Subscribe methods.
     */
    public boolean useEventBus() {
        return BasePresenter.hasSubscribeMethods(getClass());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (after the pager dropped this one) loads its data again.
        isDataLoaded = false;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showToastById(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
