package com.renvorix.mimi.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Steps of the message and call tests: the IM session, messages from other users, dialogs, hearts. */
public abstract class ImTest extends AppTest {

    /** The IM kit is a process-wide singleton: forget the user provider an earlier test's NewsFragment set. */
    @Before
    public void freshImKit() {
        EaseIM.getInstance().setUserProvider(null);
    }

    protected static String id(UserInfoRes user) {
        return "" + user.getUserId();
    }

    /** Signs in to the IM replacement as MainActivity does after the app's sign-in. */
    protected static void imLogin(UserInfoRes user) {
        EMClient.getInstance().login(id(user), "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The chat with a peer, opened as the conversation list opens it, once its title shows the peer. */
    protected static SendMessageActivity openChat(UserInfoRes me, UserInfoRes peer) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        imLogin(me);
        SendMessageActivity chat = open(SendMessageActivity.class, chatWith(peer));
        TextView title = chat.findViewById(R.id.headTitle);
        waitFor(() -> peer.getUserNickName().equals(title.getText().toString()));
        forgetStarted();
        return chat;
    }

    protected static Intent chatWith(UserInfoRes peer) {
        return new Intent(app(), SendMessageActivity.class).putExtra("conversationId", id(peer));
    }

    /** A text message from one user to another, as the sender's chat screen would send it. */
    protected static EMMessage message(UserInfoRes from, UserInfoRes to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, id(to));
        message.setFrom(id(from));
        return message;
    }

    /** The first TextView under root showing exactly text; null if none. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null; // a user sees only what is shown
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows text; null if none. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Forgets the screens started so far, so that nextStarted() answers what comes after. */
    protected static void forgetStarted() {
        while (nextStarted() != null) {
            // drop it
        }
    }

    /** Waits for the app's two-button dialog whose message holds text, and answers it. */
    protected static void answerDialog(String text, boolean ok) {
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(R.id.tv_dialog_message);
            if (d != null && d.isShowing() && message != null && message.getText().toString().contains(text)) {
                shown[0] = d;
                return true;
            }
            return false;
        });
        shown[0].findViewById(ok ? R.id.btn_dialog_ok : R.id.btn_dialog_cancel).performClick();
    }

    /** The user buys 60 hearts and the payment goes through; answers the user as the server now has it. */
    protected static UserInfoRes buyHearts(UserInfoRes user) {
        call(user.getUserToken(), Url.Service.product, Url.Action.productBuy, Map.of("productId", 1, "payway", "1"));
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        return serverUser(user);
    }

    protected static UserInfoRes serverUser(UserInfoRes user) {
        JsonObject answer = call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null);
        return GsonFormatUtil.getInStance().formatUserBean(answer.toString()).getData();
    }
}
