/*
 * Lists the messages of the chat conversation with id "admin" as system notices. onCreate sets up
 * a reversed RecyclerView and loads once. getData reads every message of that local conversation
 * from the chat SDK, marks them read, and shows either the list or the empty view.
 * isRegisterEventBus returns true, so a refresh event with the news-list code runs getData again.
 */
package com.renvorix.mimi.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivitySystemBinding;
import com.renvorix.mimi.ui.home.adapter.SystemAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends BaseActivity {

    private ActivitySystemBinding mBinding;
    private SystemAdapter systemAdapter = null;
    /**
     * Points to the list returned by the chat SDK on each load, not to a copy built here.
     */
    private List<EMMessage> systemNewsBeanList = null;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only the news-list refresh code reloads. Every other event goes only to the base
        // handler.
        if (event.getEventCode() == Config.EventBus_Code_FrushNewsList)
            getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivitySystemBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        getData();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("系统消息");
        systemNewsBeanList = new ArrayList<>();
        systemAdapter = new SystemAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Together with the reversed layout, adapter position 0 is drawn at the bottom and the
        // list stays anchored to the bottom edge.
        linearLayoutManager.setStackFromEnd(true);//设置为从底部开始
        linearLayoutManager.setReverseLayout(true); //设置翻转排列
        mBinding.recycleview.setLayoutManager(linearLayoutManager);
        mBinding.recycleview.setAdapter(systemAdapter);
    }


    private void getData() {
        systemNewsBeanList.clear();
        // The final true creates the conversation if it does not exist. A conversation object
        // therefore comes back even before any admin message has arrived.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("admin", EMConversation.EMConversationType.Chat, true);
        systemNewsBeanList = conversation.getAllMessages();
        // Runs on every load, including event-driven reloads, so the messages count as read
        // whenever this screen refreshes.
        conversation.markAllMessagesAsRead();
        // A null or empty result hides the list and shows the shared empty-state layout instead.
        if (systemNewsBeanList == null || systemNewsBeanList.size() == 0) {
            mBinding.recycleview.setVisibility(View.GONE);
            mBinding.commonEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            mBinding.recycleview.setVisibility(View.VISIBLE);
            mBinding.commonEmpty.getRoot().setVisibility(View.GONE);
            // The adapter gets the same list object the SDK returned.
            systemAdapter.setList(systemNewsBeanList);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            default:
                break;
        }
    }
}
