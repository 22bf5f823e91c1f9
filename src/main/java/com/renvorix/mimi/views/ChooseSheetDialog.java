/*
 * Shows a bottom sheet for filtering by gender, area and age range, and reports the chosen values
 * through OnChooseSheetListener when confirm is tapped. One OptionsPickerView, attached inside the
 * sheet's content layout, serves both the area choice and the age choice. selectIndex records
 * which one is open, and both showPPicker and the submit handler dealData read it to decide how to
 * fill and read the wheels. Area lists are not loaded here. If none are set, tapping the area row
 * asks the listener through onChooseAddress, and the caller answers by passing the lists to
 * setAreaData, which opens the picker. Picked values stay in fields, shown as labels, until
 * confirm.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.JsonBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseSheetDialog implements View.OnClickListener {
    private OnChooseSheetListener onChooseSheetListener;
    private Activity activity;
    private Dialog dialog;
    private View view;

    private LinearLayout contentDialog;
    private TextView chooseMale;
    private TextView chooseFemale;
    private TextView chooseAddress;
    private TextView chooseAge;
    private TextView chooseSure;

    /**
     * Empty strings in both fields mean no area limit; see setChooseAddress.
     */
    private String userProvince; // 用户所在省
    private String userCity;//  用户所在市

    /**
     * Ages are kept as strings. The pair "0" and "100" is the no-limit value: it is shown as a
     * no-limit label and sent as is.
     */
    private String minAge = "0";
    private String maxAge = "100";

    /**
     * 1 stands for the male option and 2 for the female option, matching the handlers in onClick.
     */
    private int chooseType = 1;
    private int selectIndex = 0; //0为地址选择器, 1为年龄选择器
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerView pvOption;
    private List<String> opList = new ArrayList<>();
    private List<String> dividerList = new ArrayList<>();

    public void setOnChooseSheetListener(OnChooseSheetListener onChooseSheetListener) {
        this.onChooseSheetListener = onChooseSheetListener;
    }

    public ChooseSheetDialog(Activity activity) {
        this.activity = activity;
        initView();
        initDialog();
        initTimePicker();
    }

    private void initView() {
        view = View.inflate(activity, R.layout.dialog_choosesheet, null);
        contentDialog = view.findViewById(R.id.contentDialog);
        chooseMale = view.findViewById(R.id.chooseMale);
        chooseFemale = view.findViewById(R.id.chooseFemale);
        chooseAddress = view.findViewById(R.id.chooseAddress);
        chooseAge = view.findViewById(R.id.chooseAge);
        chooseSure = view.findViewById(R.id.chooseSure);
        chooseMale.setOnClickListener(this);
        chooseFemale.setOnClickListener(this);
        chooseAddress.setOnClickListener(this);
        chooseAge.setOnClickListener(this);
        chooseSure.setOnClickListener(this);
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setChooseAddress(String province, String city) {
        // The "不限" pair, which the picker's cancel button sends, clears both area fields and shows
        // the no-limit label.
        if (province.equals("不限") && city.equals("不限")) {
            this.userProvince = "";
            this.userCity = "";
            chooseAddress.setText("不限地区");
            return;
        }
        // An empty city, which dealData yields for a province with no city list, leaves the
        // earlier choice in place.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        this.userProvince = province;
        this.userCity = city;
        // A province whose name ends in "市" is shown by its own name; any other province is shown
        // by its city name.
        if (province.endsWith("市")) {
            chooseAddress.setText(province);
        } else {
            chooseAddress.setText(city);
        }
    }

    public void setChooseAge(String minAge, String maxAge) {
        try {
            // Swaps a reversed range, so ("30", "25") is stored as 25 and 30 and shown as
            // "25~30岁". If either value is not an integer, both are kept in the order given.
            if (Integer.parseInt(minAge) > Integer.parseInt(maxAge)) {
                this.minAge = maxAge;
                this.maxAge = minAge;
            } else {
                this.minAge = minAge;
                this.maxAge = maxAge;
            }
        } catch (Exception e) {
            this.minAge = minAge;
            this.maxAge = maxAge;
        }
        if (this.minAge.equals("0") && this.maxAge.equals("100")) {
            chooseAge.setText("不限年龄");
        } else {
            chooseAge.setText(this.minAge + "~" + this.maxAge + "岁");
        }
    }

    public interface OnChooseSheetListener {
        void onChooseSheet(int chooseType, String userProvince, String userCity, String minAge, String maxAge);

        void onChooseAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseMale:
                chooseType = 1;
                setChooseType();
                break;
            case R.id.chooseFemale:
                chooseType = 2;
                setChooseType();
                break;
            case R.id.chooseAddress:
                if (onChooseSheetListener != null) {
                    selectIndex = 0;
                }
                // With no area lists loaded, the listener is asked to supply them and is expected
                // to call setAreaData, which opens the picker. With lists loaded, the picker opens
                // at once.
                if (options1Items == null || options1Items.size() == 0) {
                    onChooseSheetListener.onChooseAddress();
                } else {
                    showPPicker();
                }
                break;
            case R.id.chooseAge:
                if (onChooseSheetListener != null) {
                    selectIndex = 1;
                    // The age picker opens only when a listener is set.
                    showPPicker();
                }
                break;
            case R.id.chooseSure:
                // Sends the current fields even if nothing was picked. The defaults are gender 1,
                // a null province and city, and ages "0" to "100". The sheet is not dismissed
                // here.
                if (onChooseSheetListener != null) {
                    onChooseSheetListener.onChooseSheet(chooseType, userProvince, userCity, minAge, maxAge);
                }
                break;
        }
    }

    /**
     * Gives the selected gender the filled background and clears the other. Values other than 1
     * and 2 change nothing.
     */
    private void setChooseType() {
        if (chooseType == 1) {
            chooseMale.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_15corner));
            chooseFemale.setBackground(null);
        }
        if (chooseType == 2) {
            chooseMale.setBackground(null);
            chooseFemale.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_15corner));
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void show() {
        dialog.show();
    }


    public void initTimePicker() {
        // Submit passes the three wheel indexes to dealData, which reads them according to
        // selectIndex.
        pvOption = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            dealData(options1, options2, options3);
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {

        }).setSubmitText("确定")
                .setCancelText("不限")
                .addOnCancelClickListener(new View.OnClickListener() {
                    // The cancel button, labelled "不限", resets the value the picker is open for to
                    // its no-limit state.
                    @Override
                    public void onClick(View view) {
                        if (selectIndex == 0) {
                            setChooseAddress("不限", "不限");
                        } else {
                            setChooseAge("0", "100");
                        }
                    }
                })
                .setTitleText("请选择")
                .setSubCalSize(15)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.rgb(153, 153, 153))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setOutSideColor(0x1)
                .setContentTextSize(15)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)  //切换省市二级关联时，如果之前选中了的省没有辖区划分，避免返回二级数据越界
                .setDecorView(contentDialog)
                .build();
    }

    /**
     * Stores the caller's list objects and opens the picker in the mode selectIndex holds, which
     * is area mode after a tap on the area row.
     */
    public void setAreaData(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        showPPicker();
    }

    private void showPPicker() {
        // Area mode fills two wheels: the province entries and their per-province city lists.
        if (selectIndex == 0) {
            pvOption.setLinkage(true);
            pvOption.setTitleText("");
            pvOption.setPicker(options1Items, options2Items);
        } else if (selectIndex == 1) {
            // The age list is built once. It holds the values 18 to 60 inclusive, 43 entries, and
            // fills both outer wheels, with the divider strings from resources between them.
            if (opList == null || opList.size() == 0) {
                opList.clear();
                dividerList.clear();
                dividerList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.divider)));
                for (int i = 18; i <= 60; i++) {
                    opList.add(i + "");
                }
            }
            pvOption.setTitleText("请选择年龄(岁)");
            pvOption.setNPicker(opList, dividerList, opList);
        }
        pvOption.show();
    }

    private void dealData(int options1, int option2, int option3) {
        if (selectIndex == 0) {
            String province;
            String city;
            // Province falls back to "" when no area data is loaded. City falls back to "" when
            // the chosen province has no cities, which makes setChooseAddress ignore the pick.
            if (options1Items.size() > 0) {
                province = options1Items.get(options1).getPickerViewText();
            } else {
                province = "";
            }
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                city = options2Items.get(options1).get(option2);
            } else {
                city = "";
            }
            // Picks are applied only while the sheet itself is showing.
            if (dialog != null && dialog.isShowing()) {
                setChooseAddress(province, city);
            }
        } else if (selectIndex == 1) {
            if (dialog != null && dialog.isShowing()) {
                // The first and third wheels both index opList, so picking 20 and 35 gives "20"
                // and "35". The middle divider wheel is ignored.
                setChooseAge(opList.get(options1), opList.get(option3));
            }
        }
    }

}
