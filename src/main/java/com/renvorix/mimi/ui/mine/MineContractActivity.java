/*
 * Hosts four pages of the user's dates in a tab strip: all, ongoing, completed and cancelled. Each
 * page is a separate MineContractFragment whose "position" argument is its tab index, 0 through 3
 * in title order. The tabs are linked to the pager. A custom label layout is put on the selected
 * tab and removed from the tab being left.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.TabPagerAdapter;
import com.renvorix.mimi.databinding.ActivityTabViewpagerBinding;
import com.renvorix.mimi.ui.mine.fragment.MineContractFragment;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MineContractActivity extends BaseActivity {


    private List<Fragment> fragList;
    private List<String> titles;
    /**
     * Reassigned on each pass of the loop in init, so afterwards it refers to the last fragment
     * created.
     */
    private MineContractFragment contractFragment;

    private ActivityTabViewpagerBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityTabViewpagerBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        init();
        setListener();

    }


    private void init() {

        mBinding.commonHead.headTitle.setText("我的约会");
        fragList = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("约会中");
        titles.add("已完成");
        titles.add("已取消");
        for (int i = 0; i < titles.size(); i++) {

            Bundle bundle = new Bundle();
            // Index 0 is "all" and 3 is "cancelled", matching the order of titles.
            bundle.putInt("position", i);
            contractFragment = new MineContractFragment();
            contractFragment.setArguments(bundle);
            fragList.add(contractFragment);
        }


        // With this behavior only the visible page's fragment reaches the resumed state; the
        // others stop at started.
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragList, titles));

        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Builds the tabs from the pager adapter and keeps tab selection and pages in step.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        TabLayout.Tab tab0 = mBinding.tabLayout.getTabAt(0);
        // The selection listener is only added later in setListener, so the first tab, selected at
        // start, gets its custom view here.
        setCustomnTab(tab0);


    }


    private void setListener() {


        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置tab自定义属性
                setCustomnTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its default text display.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //设置tab标题
    private void setCustomnTab(TabLayout.Tab tab) {
        // Reuses an existing custom view, so reselection does not inflate the layout again.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_custom);
        }
        View tabView = tab.getCustomView();
        TextView tabTv = tabView.findViewById(R.id.customTv);
        // Copies the tab's own title, which comes from the pager, into the custom label.
        tabTv.setText(tab.getText().toString());
    }


    public void onClick(View view) {
        if (view.getId() == R.id.headLeftBack) {
            finish();
        }
    }
}
