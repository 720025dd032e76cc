/*
 * Resolves display names for a message detail screen. It prefers the live user or group name from
 * AccountWrapper or GroupWrapper and falls back to the name stored on the MsgEntity. A name that
 * is empty, or is the literal text "null", counts as missing, and a null entity gives an empty
 * string.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.ui.contract.MessageDetailContract;
import com.ixlanex.slclient.Types;

public class MessageDetailPresenter extends MessageDetailContract.Presenter {
    public MessageDetailPresenter(MessageDetailContract.View rootView) {
        super(rootView);
    }


    @Override
    public String getFromName(MsgEntity msgEntity) {

        if (msgEntity != null) {
            // fromId is stored as text and converted with StringUtil.parse2Long before the user
            // lookup.
            Types.User user = AccountWrapper.instance().getUser(StringUtil.parse2Long(msgEntity.fromId));
            if (user != null && !ObjectUtils.isEmpty(user.name) && !ObjectUtils.equals("null",user.name)) {
                return user.name;
            } else {
                return msgEntity.fromName;
            }
        }
        return "";
    }

    @Override
    public String getFromGroupName(MsgEntity msgEntity) {
        if (msgEntity != null) {
            if (ObjectUtils.isNotEmpty(msgEntity.sessionId)) {
                // Long.parseLong throws when sessionId is not numeric, and the exception is
                // swallowed here. For example, a sessionId of "abc" skips the group lookup and
                // returns sessionName.
                try {
                    Types.Group group = GroupWrapper.instance().getGroup(Long.parseLong(msgEntity.sessionId));
                    if (group != null && !ObjectUtils.isEmpty(group.name) && !ObjectUtils.equals("null",group.name)) {
                        return group.name;
                    }
                } catch (Exception e) {

                }
            }
            return msgEntity.sessionName;
        }
        return "";
    }



}
