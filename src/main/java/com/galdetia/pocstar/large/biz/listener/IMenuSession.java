/*
 * Contract for anything that shows a menu anchored to a view.
 */
package com.galdetia.pocstar.large.biz.listener;

import android.view.View;

public interface IMenuSession {
    void showMenu(View anchorView);
}
