/*
 * Shows a tabbed history of the current user's heart records, with one MineLoveFragment page per
 * tab title, and opens the withdrawal flow from the header. onCreate inflates the shared
 * tab/ViewPager layout. init then loads the locally stored user record and builds the titles and
 * fragments in matching order, and setListener restyles tabs as the selection changes. The cached
 * user record decides both the extra withdrawal tab and the header button, and onClick reads the
 * same record to choose between binding an Alipay account and withdrawing.
 */
package com.renvorix.mimi.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.TabPagerAdapter;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityTabViewpagerBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.fragment.MineLoveFragment;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MineLovemeActivity extends BaseActivity {

    private ActivityTabViewpagerBinding mBinding;
    private List<Fragment> fragList;
    private List<String> titles;
    /**
     * Reassigned on every loop pass, so after init it holds only the last page built; the pager
     * works from fragList instead.
     */
    private MineLoveFragment mineLoveFragment = null;
    private UserInfoResDao userBeanDao;
    private UserInfoRes userInfoRes;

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
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // greenDAO load returns null when no row has this id, so every later use of userInfoRes
        // checks for null first.
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());

        mBinding.commonHead.headTitle.setText("爱心明细");
        // Only a user whose sex code is 2 gets the withdrawal header button made visible here.
        if (userInfoRes != null && userInfoRes.getUserSex() == 2) {
            mBinding.commonHead.headRightTv.setText("提现");
            mBinding.commonHead.headRightTv.setVisibility(View.VISIBLE);
        }
        //背景颜色
        mBinding.tabLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));
        //ViewPager
        fragList = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("充值");
        titles.add("获赠");
        titles.add("送出");
        titles.add("解锁");
        titles.add("被解锁");
        titles.add("视频聊天");
        titles.add("视频约会");
        // Uses the same condition as the header, so the withdrawal tab exists exactly when the
        // button is shown: 8 tabs for sex code 2, otherwise 7.
        if (userInfoRes != null && userInfoRes.getUserSex() == 2) {
            titles.add("提现");
        }
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment receives its tab index, so fragList and titles must stay in the same
            // order; with 8 titles the last page gets position 7.
            bundle.putInt("position", i);
            // With no user record, the userSex key is simply left out of the arguments.
            if (userInfoRes != null) {
                bundle.putInt("userSex", userInfoRes.getUserSex());
            }
            mineLoveFragment = new MineLoveFragment();
            mineLoveFragment.setArguments(bundle);
            fragList.add(mineLoveFragment);
        }
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 1, fragList, titles));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        // setupWithViewPager creates the tabs and selects the first one before setListener
        // attaches the listener, so the first tab is styled by hand here.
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
                // Dropping the custom view returns the tab to default rendering, so only the
                // selected tab shows the 16sp custom text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setCustomnTab(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_custom);
        }
        // The custom view is set just above when missing, so this lookup works on a tab that had
        // none.
        TextView customTv = tab.getCustomView().findViewById(R.id.customTv);
        customTv.setTextSize(16);
        customTv.setText(tab.getText().toString());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.headRightTv:
                // Without a loaded user record, the click does nothing.
                if (userInfoRes == null) return;
                // An unbound account (value 0) is sent to bind Alipay first; any other value goes
                // straight to withdrawal with type 1, whereas the reward screen passes 0.
                if (userInfoRes.getUserAliBindAccount() == 0) {
                    startActivity(new Intent(this, BindAlipayActivity.class));
                } else {
                    Intent intent = new Intent(this, WithDrawActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
        }
    }


}
