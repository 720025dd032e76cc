/*
 * Pairs a View whose main-screen callbacks shown here all default to empty bodies with a Presenter
 * base bound to that View. An implementing screen overrides only the callbacks it needs.
 */
package com.galdetia.pocstar.none.ui.contract;

import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.contract.MainContract;

public interface NoneMainContract {

    interface View extends MainContract.View{
        @Override
        default void refreshMainMenuData(){

        }
        @Override
        default void refreshDispatcherMsgCount(){

        }
        @Override
        default void refreshUserName(){

        }
        @Override
        default void refreshGroupInfo(String gid, int userCount){

        }
        @Override
        default void speakingState() {

        }
        @Override
        default void refreshGroupMsgCount() {

        }

        @Override
        default void refreshMissMsgCount(int nowGroupUnreadMgsCount) {

        }

        @Override
        default void clearUnreadMsg(MsgUnreadClearEvent msgUnreadClearEvent) {

        }
        @Override
        default void refreshMemberCount(String gid){

        }
        @Override
        default void refreshShieldAudioStatus() {

        }
        @Override
        default void sosSwitch(boolean open){

        }
    }

    abstract class Presenter extends MainContract.Presenter{

        /**
         * This is the only constructor, so any subclass must pass in a View of this contract,
         * which then goes to the MainContract presenter.
         */
        public Presenter(View view) {
            super(view);
        }
    }
}
