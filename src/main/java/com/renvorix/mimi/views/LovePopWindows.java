/*
 * Shows a bottom popup where the user picks how many hearts to send to another user, then reports
 * the chosen number to a listener. The constructor inflates the layout and connects one shared
 * click handler to the minus, plus, number and confirm views. It also fades the host activity's
 * window to half opacity right away, and any dismissal fades it back. The count starts at 5 and
 * changes through the buttons or through typed input in an AlertEditDialog. Either setPopInfo
 * overload fills the header with a user's name, VIP badge, verification icon, sex styling, age and
 * avatar.
 */
package com.renvorix.mimi.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.MarryDetailRes;
import com.renvorix.mimi.bean.res.UserInfoDetailRes;
import com.renvorix.mimi.utils.Utils;

public class LovePopWindows extends PopupWindow {

    /**
     * The button handler, the typed-input callback and the confirm click all share this value. The
     * minus button never lowers it below 5.
     */
    private int currentCount = 5;

    private Activity mContext;
    private ImageView headImage;
    private TextView mName;
    private ImageView isVip;
    private TextView ageAndSexTv;
    private LinearLayout ageAndSex;
    private ImageView realPerson;
    private LinearLayout mReduce;
    private LinearLayout mAdd;
    private TextView mNum;
    private LinearLayout numLinear;
    private TextView mSure;

    private LovePopWindows.SureOnClickListener mSureOnClickListener;

    public LovePopWindows(Activity context) {
        super(context);
        mContext = context;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_love, null);

        headImage = view.findViewById(R.id.headImage);
        mName = view.findViewById(R.id.name);
        isVip = view.findViewById(R.id.isVip);
        ageAndSexTv = view.findViewById(R.id.ageAndSexTv);
        ageAndSex = view.findViewById(R.id.ageAndSex);
        realPerson = view.findViewById(R.id.realPerson);
        mReduce = view.findViewById(R.id.iv_marketBuy_reduce);
        mAdd = view.findViewById(R.id.iv_marketBuy_add);
        mNum = view.findViewById(R.id.tv_marketBuy_num);
        numLinear = view.findViewById(R.id.numLinear);
        mSure = view.findViewById(R.id.tv_marketBuy_sure);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setFocusable(true);
        // This runs at construction, not at show, so the activity dims as soon as the popup is
        // created.
        setWindowAlpha(true);
        setOutsideTouchable(true);
        // Every dismissal, whether from confirm or from a touch outside, animates the host window
        // back to full opacity.
        setOnDismissListener(() -> setWindowAlpha(false));

        PopupWindowOnClick popupWindowOnClick = new PopupWindowOnClick();
        mAdd.setOnClickListener(popupWindowOnClick);
        numLinear.setOnClickListener(popupWindowOnClick);
        mReduce.setOnClickListener(popupWindowOnClick);
        mSure.setOnClickListener(popupWindowOnClick);

        mNum.setText(String.valueOf(currentCount));
    }

    public void setWindowAlpha(boolean isShow) {
        // Below API level 11 this returns at once, so no dimming and no restoring happen.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        final Window window = mContext.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets dim-behind on the host activity's window, then animates that window's alpha.
        // Showing goes from 1 to 0.5 over 100 ms, and hiding goes from 0.5 back to 1.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator valueAnimator;
        if (isShow) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        }
        valueAnimator.setDuration(100);
        // Each frame writes the current value into the same attributes object and applies it
        // again, so the window's opacity follows the animation.
        valueAnimator.addUpdateListener(animation -> {
            attributes.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(attributes);
        });
        valueAnimator.start();
    }

    public class PopupWindowOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_marketBuy_reduce:
                    // The count has a floor of 5. At 5 a press does nothing, and at 6 it drops to
                    // 5.
                    if (currentCount > 5) {
                        currentCount--;
                        mNum.setText(String.valueOf(currentCount));
                    }
                    break;
                case R.id.iv_marketBuy_add:
                    // There is no upper bound. Each press adds one and refreshes the label.
                    currentCount++;
                    mNum.setText(String.valueOf(currentCount));
                    break;

                case R.id.numLinear:
                    editNum();
                    break;

                case R.id.tv_marketBuy_sure:
                    if (mSureOnClickListener != null){
                        // The listener gets the count before dismiss runs, so the dismiss
                        // listener's fade-back happens after the callback.
                        mSureOnClickListener.onClick(currentCount);
                    }
                    dismiss();
                    break;

            }
        }

    }

    private void editNum() {
        AlertEditDialog alertEditDialog = new AlertEditDialog(mContext);
        alertEditDialog.setInputTypeNumber();
        alertEditDialog.setTitle("请输入爱心数量");
        alertEditDialog.setAlterEditInputListener(new AlertEditDialog.AlterEditInputListener() {
            @Override
            public void editInput(String input) {
                // The count is replaced only when Utils.isNumeric accepts the input. A typed value
                // is not held to the floor of 5, so entering 2 sets the count to 2, and minus then
                // does nothing because 2 is not above 5.
                if (Utils.isNumeric(input)) {
                    currentCount = Integer.parseInt(input);
                    // The label shows the input string as typed, not the parsed number.
                    mNum.setText(input);
                }

            }
        });
        alertEditDialog.show();
    }

    public void setPopInfo(UserInfoDetailRes.UserInfoDetailBean.UserInfoBean userInfoBean) {

        // A null bean leaves the popup's previous contents unchanged.
        if (userInfoBean == null) {
            return;
        }

        // An empty nickname keeps whatever name was shown before.
        if (!TextUtils.isEmpty(userInfoBean.getUserNickName())) {
            mName.setText(userInfoBean.getUserNickName());
        }

        // User type 1 shows the VIP badge, and any other value hides it.
        if (userInfoBean.getUserType() == 1) {
            isVip.setVisibility(View.VISIBLE);
        } else {
            isVip.setVisibility(View.GONE);
        }

        if (userInfoBean.isUserIsAuth()) {
            realPerson.setImageResource(R.mipmap.ic_real_person);
        } else {
            realPerson.setImageResource(R.mipmap.ic_unidentify);
        }

        // Sex 1 gets the male background and the selected state. Every other value is styled as
        // female.
        if (userInfoBean.getUserSex() == 1) {
            ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
            ageAndSex.setSelected(true);
        } else {
            ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
            ageAndSex.setSelected(false);
        }

        // String concatenation turns the age into text for setText.
        ageAndSexTv.setText(userInfoBean.getUserAge()+"");

        // Glide loads the avatar with the application context rather than the activity. The
        // default image shows while loading and on failure, and a null avatar leaves the previous
        // image in place.
        if (userInfoBean.getUserAvatar() != null) {
            Glide.with(MyApplication.getApp())
                    .load(userInfoBean.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(headImage);
        }

    }

    /**
     * Uses the same mapping as the other overload, but for a marriage-detail bean. Here
     * verification is an int, and only 1 counts as verified.
     */
    public void setPopInfo(MarryDetailRes.MarryDetailBean marryDetailBean) {

        if (marryDetailBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(marryDetailBean.getMarrayUserNickName())) {
            mName.setText(marryDetailBean.getMarrayUserNickName());
        }

        if (marryDetailBean.getMarrayUserType() == 1) {
            isVip.setVisibility(View.VISIBLE);
        } else {
            isVip.setVisibility(View.GONE);
        }

        if (marryDetailBean.getMarrayUserIsAuth() == 1) {
            realPerson.setImageResource(R.mipmap.ic_real_person);
        } else {
            realPerson.setImageResource(R.mipmap.ic_unidentify);
        }

        if (marryDetailBean.getMarrayUserSex() == 1) {
            ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
            ageAndSex.setSelected(true);
        } else {
            ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
            ageAndSex.setSelected(false);
        }

        ageAndSexTv.setText(marryDetailBean.getMarrayUserAge()+"");

        if (marryDetailBean.getMarrayUserAvatar() != null) {
            Glide.with(MyApplication.getApp())
                    .load(marryDetailBean.getMarrayUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(headImage);
        }

    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. Passing null turns off
     * the confirm callback.
     */
    public void setSureOnClickListener(SureOnClickListener listener) {
        this.mSureOnClickListener = listener;
    }

    public interface SureOnClickListener {
        void onClick(int num);
    }

}
