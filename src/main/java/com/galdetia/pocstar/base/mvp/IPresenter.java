package com.galdetia.pocstar.base.mvp;

/**
 * What the base activities and fragments call on their presenter.
 */
public interface IPresenter {

    /**
     * Called once the presenter has been created and assigned, before initView.
     */
    void onAttach();

    /**
     * Called when the owning screen is destroyed.
     */
    void onActivityDestroy();
}
