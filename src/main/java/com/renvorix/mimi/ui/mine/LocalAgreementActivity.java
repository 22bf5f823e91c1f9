/*
 * Shows a static page of titled text sections, chosen by an integer type from the launching
 * intent: 0 face-capture agreement, 1 usage tips, 2 dating tips. init sets the header title, shows
 * or hides the bottom agreement area and fills agreementList with title and string-resource pairs.
 * addView then inflates one item row per pair into the linear container. Any other type keeps the
 * layout's own title and leaves the list empty, so no sections appear.
 */
package com.renvorix.mimi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityLocalAgreementBinding;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalAgreementActivity extends BaseActivity {


    private ActivityLocalAgreementBinding mBinding;
    /**
     * Read from the "type" extra that starActivity puts in the intent.
     */
    private int type = 0;//0  人脸采集协议   1使用攻略  2约会攻略
    private List<AgreeBean> agreementList;

    /**
     * 跳转协议页面
     */
    public static void starActivity(Context context, int type) {
        Intent mIntent = new Intent(context, LocalAgreementActivity.class);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityLocalAgreementBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        // init must run first, because addView reads the list that init fills.
        init();
        addView();

    }

    private void init() {
        agreementList = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);

        switch (type) {
            case 0:
                mBinding.commonHead.headTitle.setText("人脸采集协议");
                // Only the face agreement shows the bottom area; the other two types hide it.
                mBinding.agreeBottom.setVisibility(View.VISIBLE);
                agreementList.add(new AgreeBean("功能说明", getResources().getString(R.string.face_agreement_explain)));
                agreementList.add(new AgreeBean("授权与许可", getResources().getString(R.string.face_agreement_shouquan)));
                agreementList.add(new AgreeBean("信息安全说明", getResources().getString(R.string.face_agreement_annouce)));

                break;
            case 1:
                mBinding.commonHead.headTitle.setText("使用攻略");
                mBinding.agreeBottom.setVisibility(View.GONE);

                agreementList.add(new AgreeBean("赚钱攻略", getResources().getString(R.string.use_tips)));
                agreementList.add(new AgreeBean("在线视频约会获得爱心", getResources().getString(R.string.use_video)));


                break;
            case 2:
                mBinding.commonHead.headTitle.setText("约会攻略");
                mBinding.agreeBottom.setVisibility(View.GONE);

                agreementList.add(new AgreeBean("在线征婚相亲", getResources().getString(R.string.appoint_marry)));
                agreementList.add(new AgreeBean("视频甜蜜聊天", getResources().getString(R.string.appoint_talk)));

                break;
        }
    }

    private void addView() {
        // Clearing first keeps rows from doubling if addView runs again.
        mBinding.linearView.removeAllViews();
        for (int i = 0; i < agreementList.size(); i++) {
            // Each section gets its own inflated row, whose title and content views receive the
            // pair's text.
            View view = LayoutInflater.from(this).inflate(R.layout.item_face_agreement, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            title.setText(agreementList.get(i).getAgTitle());
            content.setText(agreementList.get(i).getAgContent());
            mBinding.linearView.addView(view);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.headLeftBack) {
            finish();
        }
    }


    /**
     * Holds one section's title and body text, in the order they are displayed.
     */
    private class AgreeBean {

        private String agTitle;
        private String agContent;

        public AgreeBean(String agTitle, String agContent) {
            this.agTitle = agTitle;
            this.agContent = agContent;
        }

        public String getAgTitle() {
            return agTitle;
        }

        public void setAgTitle(String agTitle) {
            this.agTitle = agTitle;
        }

        public String getAgContent() {
            return agContent;
        }

        public void setAgContent(String agContent) {
            this.agContent = agContent;
        }
    }
}
