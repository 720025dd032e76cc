package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.contract.MemberContactsFgContract;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Contacts: every user of my organisation, loaded and reloaded as the all-members page is.
 */
public class MemberContactsFgPresenter extends MemberAllFgPresenter {

    public MemberContactsFgPresenter(MemberContactsFgContract.View view) {
        super(view);
    }

    @Override
    protected List<Types.Member> members() {
        return MemberWrapper.instance().getContactList();
    }

    public void syncContacts() {
        syncMemberData();
    }
}
