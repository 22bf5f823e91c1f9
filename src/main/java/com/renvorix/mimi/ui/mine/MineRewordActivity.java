/*
 * Shows the user's reward records in three tabs, each a MineRewordFragment told its tab index,
 * with a withdrawal button that is always visible in the header. onCreate inflates the shared
 * tab/ViewPager layout. init builds titles and fragments in matching order and then loads the
 * stored user record, and setListener keeps the custom styling on the selected tab only. onClick
 * uses the loaded record to send the user either to Alipay binding or to withdrawal.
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
import com.renvorix.mimi.ui.mine.fragment.MineRewordFragment;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MineRewordActivity extends BaseActivity {

    private ActivityTabViewpagerBinding mBinding;
    /**
     * Reassigned on every loop pass; only fragList keeps all three pages.
     */
    private MineRewordFragment mineRewordFragment = null;
    private List<Fragment> fragList;
    private List<String> titles;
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
        mBinding.commonHead.headTitle.setText("打赏");
        mBinding.commonHead.headRightTv.setText("提现");
        // Unlike the heart screen, this button is shown whatever the user's sex code.
        mBinding.commonHead.headRightTv.setVisibility(View.VISIBLE);
        //背景颜色
        mBinding.tabLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));
        //ViewPager
        fragList = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("获得");
        titles.add("违约扣除");
        titles.add("提现");
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            // Only the index is passed, with no user data; since titles and fragList share order,
            // position 0 is the "获得" page and position 2 the "提现" page.
            bundle.putInt("position", i);
            mineRewordFragment = new MineRewordFragment();
            mineRewordFragment.setArguments(bundle);
            fragList.add(mineRewordFragment);
        }
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 1, fragList, titles));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        // Tabs exist only after setupWithViewPager, and the listener is attached later in
        // onCreate, so tab 0 is styled directly.
        setCustomnTab(mBinding.tabLayout.getTabAt(0));
        userBeanDao   =  MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Loaded last in init; greenDAO returns null if no row matches the id, and onClick checks
        // for that before use.
        userInfoRes =  userBeanDao.load(MyApplication.getUserId_2());
    }

    private void setListener() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCustomnTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the tab currently selected keeps the custom 16sp text view, and the others
                // fall back to default tab rendering.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setCustomnTab(TabLayout.Tab tab) {
        // The null check avoids inflating a second copy when the tab already has a custom view.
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
                finish();
                break;
            case R.id.headRightTv:
                // With no stored record, the click does nothing.
                if (userInfoRes == null)return;
                // Value 0 means no bound account, so binding comes first; otherwise withdrawal
                // opens with type 0, whereas the heart screen passes 1.
                if(userInfoRes.getUserAliBindAccount()==0){
                    startActivity(new Intent(this, BindAlipayActivity.class));
                }else{
                    Intent  intent = new Intent(this,WithDrawActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
        }
    }


}
