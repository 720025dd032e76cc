/*
 * Shows SOS records in two tabs, each a SosRecordsFragment built with a different argument, under
 * one shared search box. Each edit to the search text is posted over EventBus as a MapSosEvent
 * search word, and filtering is left to its subscribers. The TabLayout is tied to the ViewPager,
 * then custom icon views replace the default tab views, and a page-change listener swaps each
 * tab's icon between its selected and normal image. startForResult opens the activity with request
 * code 19.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.listener.ViewPagerOnPageChangeListenerImpl;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SosRecordsContract;
import com.galdetia.pocstar.common.presenter.SosRecordsPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySosRecordsBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabSosBinding;
import com.galdetia.pocstar.large.ui.fragment.SosRecordsFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SOSRecordsActivity extends PocBaseActivity< SosRecordsPresenter, LargeActivitySosRecordsBinding>
        implements SosRecordsContract.View {

    /**
     * Assigned in initView before initTabViews reads its page count.
     */
    BaseFgPageAdapter adapter;

    public static void startForResult ( Activity activity){
        // A caller's onActivityResult must check for request code 19 to pick up this activity's
        // result.
        activity.startActivityForResult(new Intent(activity, SOSRecordsActivity.class), 19);
    }

    @Override
    public LargeActivitySosRecordsBinding initViewBinding ( LayoutInflater inflater){
        return LargeActivitySosRecordsBinding.inflate(inflater);
    }

    @Override
    public SosRecordsPresenter createPresenter (){
        return new SosRecordsPresenter(this);
    }

    @Override
    public void initData (){
    }

    @Override
    public void initView (){

        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.sos_record);

        ArrayList< Fragment > listFragments = new ArrayList<>();
        // The page order follows this list, so index 0 gets argument 100 and index 1 gets 101;
        // initTabViews and onPageSelected hard-code indexes 0 and 1 to match.
        listFragments.add(SosRecordsFragment.newInstance(100));
        listFragments.add(SosRecordsFragment.newInstance(101));

        //当搜索框文字被编辑后，发消息给子fragment,搜索记录
        viewBinding.vgSearch.etContent.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "search text changed "+ s);
                // Posts on every change, including deletions, so clearing the box posts an empty
                // search word.
                EventBusUtil.post(MapSosEvent.sosRecordSearchWord(s.toString()));
            }
        });

        adapter = new BaseFgPageAdapter(getSupportFragmentManager(), listFragments);
        viewBinding.vpSosRecords.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so initTabViews must run after it,
        // or the custom views would be replaced.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpSosRecords);
        initTabViews();

        viewBinding.vpSosRecords.addOnPageChangeListener(new ViewPagerOnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                // requireNonNull throws unless both tabs exist and have custom views, which holds
                // only after initTabViews has set them.
                ImageView tabImg = Objects.requireNonNull(Objects.requireNonNull(viewBinding.tabLayout.getTabAt(0)).getCustomView()).findViewById(R.id.img);
                // For position 1, tab 0 gets the normal receive icon and tab 1 the selected send
                // icon.
                tabImg.setImageResource(position == 0 ? R.mipmap.map__tab__sos_receive__selected : R.mipmap.map__tab__sos_receive__normal);

                tabImg = Objects.requireNonNull(Objects.requireNonNull(viewBinding.tabLayout.getTabAt(1)).getCustomView()).findViewById(R.id.img);
                tabImg.setImageResource(position == 1 ? R.mipmap.map__tab__sos_send__selected : R.mipmap.map__tab__sos_send__normal);
            }
        });

    }

    private void initTabViews(){
        // Runs once per adapter page, which is two here.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
            // Inflated without a parent; setCustomView attaches it to the tab.
            LargeLayoutTabSosBinding tabBinding = LargeLayoutTabSosBinding.inflate(getLayoutInflater(), null, false);
            // The starting icons assume page 0 is selected, because onPageSelected does not fire
            // for the initial page.
            if (i == 0) {
                tabBinding.img.setImageResource(R.mipmap.map__tab__sos_receive__selected);
            } else {
                tabBinding.img.setImageResource(R.mipmap.map__tab__sos_send__normal);
            }
            // A missing tab is skipped here, although onPageSelected later requires both tabs.
            if (tabAt != null) {
                tabAt.setCustomView(tabBinding.getRoot());
            }
        }
    }

}
