/*
 * Sets or deletes the push alias through JPushInterface, as told by a small bean that names the
 * action and the alias. A caller increments the shared sequence, fills a TagAliasBean with
 * isAliasAction set to true, and passes both to handleAction on the single, lazily created
 * instance. Set needs a non-empty alias; delete needs none.
 */
package com.renvorix.mimi.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作：以用户 id 为别名绑定，退出登录时删除
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * 请求序号，调用方每次操作前自增，用于对应推送 SDK 的回调
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Any of these conditions turns the call into a logged no-op. isAliasAction defaults to
        // false on a new bean, so the caller must set it to true.
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Log.w(TAG, "no alias action to handle");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // A null or empty alias is refused here, before reaching the SDK.
                if (TextUtils.isEmpty(tagAliasBean.alias)) {
                    Log.w(TAG, "alias is empty");
                    return;
                }
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "unsupported alias action: " + tagAliasBean.action);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
