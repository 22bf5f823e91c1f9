/*
 * Shows a grid of eight date-type tiles and forwards the chosen one to SureContractActivity.
 * onCreate runs init, setData and setListener in that order: init creates the lists and adapter
 * that setData fills, and the click listener relies on grid positions matching indexes in
 * resourceBeanList because both lists are built in the same loop order. Picking the last tile
 * first asks for a custom theme in a dialog, while every other tile is sent with its own name as
 * the theme. The contract id received on launch is passed through unchanged.
 */
package com.renvorix.mimi.ui.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.LocalResourceBean;
import com.renvorix.mimi.databinding.ActivityPublishContractBinding;
import com.renvorix.mimi.ui.mine.adapter.ImageGridAdapter;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.views.AlertEditDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishContractActivity extends BaseActivity {
    private ActivityPublishContractBinding mBinding;
    private ImageGridAdapter gridAdapter = null;
    private List<View> viewList = null;
    private List<LocalResourceBean> resourceBeanList = null;
    private long contractId = 0;//约会ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityPublishContractBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setData();
        setListener();
    }

    private void init() {
        // Falls back to 0 when the launching intent carries no contractId extra.
        contractId = getIntent().getLongExtra("contractId", 0);
        mBinding.commonHead.headTitle.setText("发布约会");
        viewList = new ArrayList<>();
        resourceBeanList = new ArrayList<>();
        gridAdapter = new ImageGridAdapter(this);
        mBinding.gridView.setAdapter(gridAdapter);
    }

    private void setData() {
        resourceBeanList.add(new LocalResourceBean(1, "视频约会", R.mipmap.publish_video, ""));
        resourceBeanList.add(new LocalResourceBean(2, "吃大餐", R.mipmap.publish_eat, "美食"));
        resourceBeanList.add(new LocalResourceBean(3, "喝一杯", R.mipmap.publish_sing, "酒吧"));
        resourceBeanList.add(new LocalResourceBean(4, "k歌", R.mipmap.publish_sing, "唱歌"));
        resourceBeanList.add(new LocalResourceBean(5, "看电影", R.mipmap.publish_movies, "电影院"));
        resourceBeanList.add(new LocalResourceBean(6, "运动健身", R.mipmap.publish_sport, "运动"));
        resourceBeanList.add(new LocalResourceBean(7, "游玩", R.mipmap.publish_play, "景区"));
        resourceBeanList.add(new LocalResourceBean(8, "自定义", R.mipmap.publish_customn, "娱乐"));
        viewList.clear();
        for (LocalResourceBean localResourceBean : resourceBeanList) {
            ImageView imageView = null;
            TextView textView = null;
            // Each tile is inflated with no parent and gets one bean's icon and name, so viewList
            // ends up holding one view per bean in list order.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_publish_image, null);
            imageView = inflate.findViewById(R.id.pubImage);
            textView = inflate.findViewById(R.id.pubTv);
            imageView.setImageResource(localResourceBean.getLocalResourceId());
            textView.setText(localResourceBean.getLocalName());
            viewList.add(inflate);
        }
        // The adapter shows the views in the order given, so grid position i displays bean i.
        gridAdapter.setList(viewList);
    }

    private void setListener() {
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The custom tile is found as the last entry by size minus one (index 7 of 8), so this
            // check still holds if entries are inserted before it.
            if (position == (resourceBeanList.size() - 1)) {
                //自定义，弹窗输入
                showAlertDialog(position);
            } else {
                // Every other tile sends its own data; for example position 1 sends pos 2, the
                // name "吃大餐" as the theme and "美食" as keywords.
                startSureContract(resourceBeanList.get(position).getLocalPos(), resourceBeanList.get(position).getLocalName(),
                        resourceBeanList.get(position).getLocalkeyWords());
            }
        });
    }

    private void showAlertDialog(int position) {
        AlertEditDialog dialog = new AlertEditDialog(this);
        dialog.setTitle("请输入约会主题");
        // The typed text replaces the tile name as the theme, while pos and keywords still come
        // from the custom tile (pos 8, "娱乐").
        dialog.setAlterEditInputListener(aim -> startSureContract(resourceBeanList.get(position).getLocalPos(), aim, resourceBeanList.get(position).getLocalkeyWords()));
        dialog.show();
    }

    /**
     * Packs the contractId from launch together with the three values under the fixed keys
     * intent_pos, intent_aim and intent_key.
     */
    private void startSureContract(int intent_pos, String intent_aim, String intent_key) {
        Intent intent = new Intent(PublishContractActivity.this, SureContractActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("intent_pos", intent_pos);
        intent.putExtra("intent_aim", intent_aim);
        intent.putExtra("intent_key", intent_key);
        startActivity(intent);
    }

    /**
     * Only the header back button is handled here, and it closes this screen.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.headLeftBack) {
            finish();
        }
    }
}
