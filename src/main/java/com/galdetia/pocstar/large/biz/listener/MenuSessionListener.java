/*
 * Callbacks for session menu actions: list sessions, list, add or remove members.
 */
package com.galdetia.pocstar.large.biz.listener;

public interface MenuSessionListener {
    void onSessionList();
    void onSessionMemberList();
    void onSessionMemberAdd();
    void onSessionMemberDel();
}
