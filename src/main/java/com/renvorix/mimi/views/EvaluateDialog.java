/*
 * A bottom sheet dialog for rating someone: the user picks good or bad, toggles tags from a fixed
 * list for that choice, and confirms. The constructor inflates the view, sets up the window, and
 * fills the tags, in that order, because the tags need the wrap layout found by initView.
 * chooseType (1 for good, 0 for bad) and evaluateBeanList are shared state: switching the type
 * rebuilds both the list and its tag views, which clears earlier selections. On confirm the
 * listener gets the type and the selected tag names joined by commas.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDialog implements View.OnClickListener {

    private Activity activity;
    private View view;
    private LinearLayout contentDialog;
    private TextView chooseGood, chooseBad, chooseSure;
    private Dialog dialog;
    private WarpLinearLayout warpLinearLayout;
    /**
     * Starts at 1, so the good tags show first, although the button backgrounds are only set after
     * the first switch.
     */
    private int chooseType = 1;
    private OnChooseEvaListener onChooseEvaListener;
    private List<EvaluateBean> evaluateBeanList = new ArrayList<>();

    public EvaluateDialog(Activity activity) {
        this.activity = activity;
        initView();
        initDialog();
        setData();
    }

    public void setOnChooseEvaListener(OnChooseEvaListener onChooseEvaListener) {
        this.onChooseEvaListener = onChooseEvaListener;
    }

    private void initView() {
        view = View.inflate(activity, R.layout.dialog_evaluate, null);
        contentDialog = view.findViewById(R.id.contentDialog);
        chooseGood = view.findViewById(R.id.chooseGood);
        chooseBad = view.findViewById(R.id.chooseBad);
        chooseSure = view.findViewById(R.id.chooseSure);
        warpLinearLayout = view.findViewById(R.id.wrapEvaluLinear);
        chooseGood.setOnClickListener(this);
        chooseBad.setOnClickListener(this);
        chooseSure.setOnClickListener(this);
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapping height makes the dialog sit along the bottom
        // edge of the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams attributes = window.getAttributes();//获取window上
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度、直接使用屏幕宽度
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chooseBad) {
            chooseType = 0;
            setChooseType();
        } else if (id == R.id.chooseGood) {
            chooseType = 1;
            setChooseType();
        } else if (id == R.id.chooseSure) {
            // Nothing happens on confirm without a listener, and the dialog is not dismissed here;
            // the caller must call dismiss.
            if (onChooseEvaListener != null) {
                String chooseTag = "";
                // Selected names are joined in list order: selecting the first and third good tags
                // gives those two names with a comma between them, and no selection gives an empty
                // string.
                for (int i = 0; i < evaluateBeanList.size(); i++) {
                    if (evaluateBeanList.get(i).isEvaluateSelect()) {
                        if (chooseTag == "") {
                            chooseTag = evaluateBeanList.get(i).getEvaluateName();
                        } else {
                            chooseTag = chooseTag + "," + evaluateBeanList.get(i).getEvaluateName();
                        }
                    }
                }
                onChooseEvaListener.onChooseSure(chooseType, chooseTag);
            }
        }
    }

    /**
     * Fills the chosen button and outlines the other, then rebuilds the tags, so any selection
     * under the old type is lost.
     */
    private void setChooseType() {
        if (chooseType == 1) {
            chooseGood.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_15corner));
            chooseBad.setBackground(activity.getResources().getDrawable(R.drawable.bg_stroke_e5e5e5_15corner));
        }
        if (chooseType == 0) {
            chooseGood.setBackground(activity.getResources().getDrawable(R.drawable.bg_stroke_e5e5e5_15corner));
            chooseBad.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_15corner));
        }
        setData();
    }

    private void setData() {
        // New beans are made each time, so every tag starts unselected after a type switch.
        evaluateBeanList.clear();
        if (chooseType == 1) {
            evaluateBeanList.add(new EvaluateBean("温柔礼貌"));
            evaluateBeanList.add(new EvaluateBean("妩媚性感"));
            evaluateBeanList.add(new EvaluateBean("热情"));
            evaluateBeanList.add(new EvaluateBean("可爱迷人"));
            evaluateBeanList.add(new EvaluateBean("友好互助"));
            evaluateBeanList.add(new EvaluateBean("会活跃气氛"));
        }
        if (chooseType == 0) {
            evaluateBeanList.add(new EvaluateBean("不礼貌"));
            evaluateBeanList.add(new EvaluateBean("约会迟到"));
            evaluateBeanList.add(new EvaluateBean("冷漠"));
            evaluateBeanList.add(new EvaluateBean("与真人不同"));
            evaluateBeanList.add(new EvaluateBean("没有互动"));
            evaluateBeanList.add(new EvaluateBean("不会活跃气氛"));
        }
        // Old tag views are removed before the new ones are added, so tags from both types never
        // show together.
        warpLinearLayout.removeAllViews();
        for (int i = 0; i < evaluateBeanList.size(); i++) {
            // A copy of the loop index that the lambda below can capture, since i changes.
            int item = i;
            View view = LayoutInflater.from(activity).inflate(R.layout.item_tag, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(evaluateBeanList.get(i).getEvaluateName());
            view.setOnClickListener((v) -> {
                // Each tap flips the bean's flag and repaints the tag to match, so the list and
                // the visible state stay in step.
                evaluateBeanList.get(item).setEvaluateSelect(!evaluateBeanList.get(item).isEvaluateSelect());
                if (evaluateBeanList.get(item).isEvaluateSelect()) {
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_25corner));
                } else {
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_f2f3f72_25corner));
                }
            });
            warpLinearLayout.addView(textView);
        }
    }

    /**
     * An inner class, so each bean holds a reference to its dialog; only the name and the selected
     * flag are kept.
     */
    public class EvaluateBean {
        public EvaluateBean(String evaluateName) {
            this.evaluateName = evaluateName;
        }

        public String evaluateName;
        public boolean evaluateSelect = false;

        public String getEvaluateName() {
            return evaluateName;
        }

        public void setEvaluateName(String evaluateName) {
            this.evaluateName = evaluateName;
        }

        public boolean isEvaluateSelect() {
            return evaluateSelect;
        }

        public void setEvaluateSelect(boolean evaluateSelect) {
            this.evaluateSelect = evaluateSelect;
        }
    }

    public void dismiss() {
        // Safe to call more than once or before show, since it only dismisses a dialog that is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public interface OnChooseEvaListener {
        void onChooseSure(int chooseType, String tag);
    }
}
