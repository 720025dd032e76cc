package com.galdetia.pocstar;

import android.app.Activity;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallAccountTest {

    @Test
    public void explore() {
        SPStaticUtils.put("screen_type", "small");
        SPStaticUtils.put("login_mode", "serial");
        SPStaticUtils.put("debug_imei", "864000000000011");
        AppHost.runStartedServices();
        Activity login = AppHost.launch(".small.ui.activity.LoginActivity");
        System.out.println("LOGIN " + AppHost.shownTexts(login.getWindow().getDecorView()));
        Activity main = AppHost.startNext();
        System.out.println("MAIN " + main + (main == null ? "" : AppHost.shownTexts(main.getWindow().getDecorView())));
        android.view.ViewGroup pager = main.findViewById(com.galdetia.pocstar.small.R.id.mainViewList);
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            android.widget.TextView t = page.findViewById(com.galdetia.pocstar.small.R.id.mainText);
            System.out.println("PAGE " + t.getText());
            if ("Account".contentEquals(t.getText())) page.findViewById(com.galdetia.pocstar.small.R.id.mainIcon).performClick();
        }
        AppHost.idle();
        Activity account = AppHost.startNext();
        System.out.println("ACCOUNT " + account + (account == null ? "" : AppHost.shownTexts(account.getWindow().getDecorView())));
    }
}
