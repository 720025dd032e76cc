/*
 * Adds a loading dialog to the fragment base. showProgressDialog builds the dialog once, on first
 * use, and shows it only if it is not already showing. dismissProgressDialog hides it. Tearing
 * down the view dismisses it first.
 */
package com.galdetia.pocstar.common.base;

import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;

/**
 * Fragment base with a busy dialog.
 */
public abstract class PocBaseFragment<P extends IPresenter, B extends ViewBinding> extends BaseFragment<P, B> {

    private LoadingDialog progressDialog;

    public void showProgressDialog() {
        // Returns early when the fragment has no activity or that activity is finishing, so no
        // dialog is built for a window that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.showDialog();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the superclass teardown so the dialog does not stay up past the view.
        dismissProgressDialog();
        super.onDestroyView();
    }
}
