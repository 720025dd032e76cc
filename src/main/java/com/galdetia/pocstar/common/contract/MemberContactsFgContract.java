package com.galdetia.pocstar.common.contract;

/**
 * Contacts page contract: the all-members page's, over the contact list.
 */
public interface MemberContactsFgContract {
    interface View extends MemberAllFgContract.View {
    }
}
