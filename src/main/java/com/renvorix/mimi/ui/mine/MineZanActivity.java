/*
 * Shows four like and thumbs-up lists, each page a MineZanFragment told its tab index, under the
 * shared tab/ViewPager layout. onCreate inflates the layout. init builds titles and fragments in
 * the same order and attaches them to the pager, and setListener moves the custom tab styling to
 * whichever tab is selected. No user record is needed here, and the only click handled closes the
 * screen.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.TabPagerAdapter;
import com.renvorix.mimi.databinding.ActivityTabViewpagerBinding;
import com.renvorix.mimi.ui.mine.fragment.MineZanFragment;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MineZanActivity extends BaseActivity {

    private ActivityTabViewpagerBinding mBinding;
    /**
     * Points at the last fragment created in init; the pager keeps all four through fragList.
     */
    private MineZanFragment mineZanFragment = null;
    private List<Fragment> fragList;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityTabViewpagerBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("喜欢·赞我");
        //背景颜色
        mBinding.tabLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));
        //ViewPager
        fragList = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("喜欢我");
        titles.add("我喜欢");
        titles.add("点赞我");
        titles.add("我点赞");
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            // Tab order fixes each index: 0 for "喜欢我" through 3 for "我点赞".
            bundle.putInt("position", i);
            mineZanFragment = new MineZanFragment();
            mineZanFragment.setArguments(bundle);
            fragList.add(mineZanFragment);
        }
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 1, fragList, titles));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        // setupWithViewPager has already selected tab 0 without firing any listener, since none is
        // added until setListener runs, so tab 0 is styled here.
        setCustomnTab(mBinding.tabLayout.getTabAt(0));
    }

    private void setListener() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCustomnTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view on deselect leaves the custom 16sp label on the
                // selected tab alone.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setCustomnTab(TabLayout.Tab tab) {
        // Only inflates item_tab_custom when the tab has no custom view yet, so a tab never gets a
        // second copy.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_custom);
        }
        TextView customTv = tab.getCustomView().findViewById(R.id.customTv);
        customTv.setTextSize(16);
        customTv.setText(tab.getText().toString());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLeftBack:
                // The back arrow is the only click this screen acts on.
                finish();
                break;
        }
    }


}
