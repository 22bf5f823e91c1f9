/*
 * Builds a bottom sheet of partner filters (sex, province, age, height, education, income,
 * marriage and housing) and reports the chosen values to a host listener. Each row tap sets
 * selectIndex and calls showPPicker, which fills opList for that row and shows one shared
 * OptionsPickerView. The picker's confirm callback reaches dealData, which reads selectIndex and
 * opList to call the matching setChoose method; that method stores the value and updates the row
 * label. The province list comes in from outside through setAreaData. Tapping the confirm button
 * hands every stored value to OnChooseSheetListener.onChooseSheet.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.JsonBean;
import com.renvorix.mimi.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarrySheetDialog implements View.OnClickListener {
    private Activity activity;
    private View view;
    private RelativeLayout contentDialog;
    private TextView chooseMale;
    private TextView chooseFemale;
    private TextView chooseAddress;
    private TextView chooseAge;
    private TextView chooseHeight;
    private TextView chooseEducation;
    private TextView chooseIncome;
    private TextView chooseMarry;
    private TextView chooseHouse;
    private TextView chooseSure;
    /**
     * Holds the inflated sheet, anchored to the bottom at two thirds of the window height;
     * dealData only applies picker results while this dialog is showing.
     */
    private Dialog dialog;
    /**
     * 1 selects the male button and 2 the female one, as set in onClick and drawn by
     * setChooseType. 0 until one is tapped: the host keeps its own default.
     */
    private int marrayUserSex = 0;
    /**
     * Null until a province is picked or set through setChooseAddress; if the user never picks one
     * it is sent as null.
     */
    private String marrayUserRegisterProvince;
    /**
     * These range defaults are sent unchanged when the user never opens the matching picker: age 0
     * to 100, height 0 to 250, income 3000 to 100000.
     */
    private String marrayUserAgeBegin = "0";
    private String marrayUserAgeEnd = "100";
    private String marrayUserHeightBegin = "0";
    private String marrayUserHeightEnd = "250";
    /**
     * Comma-joined education levels, from the chosen one to the end of the education list, built
     * by setChooseEdu; null until a level is chosen.
     */
    private String marrayUserStudy;
    private String marrayUserIncomeMoneyStart = "3000";
    private String marrayUserIncomeMoneyEnd = "100000";

    private String marrayUserMarrayStatus;
    private String marrayUserHouseStatus;

    /**
     * Which picker is open: 0 province, 1 age, 2 height, 3 education, 4 income, 5 marriage, 6
     * housing. showPPicker chooses the wheels from it and dealData routes the result by it, so it
     * must not change between showing and confirming.
     */
    private int selectIndex = 0;
    /**
     * A single picker instance reused for every row; showPPicker replaces its data and title
     * before each show.
     */
    private OptionsPickerView pvOption;
    /**
     * Province entries for the address wheel, empty until setAreaData supplies them. While they
     * are empty, a tap on the address row asks the host for data instead of opening the picker.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Rebuilt by showPPicker for the row being opened. dealData maps wheel indexes back to strings
     * through it and setChooseEdu scans it, so it must still hold the list that was shown.
     */
    private List<String> opList = new ArrayList<>();
    /**
     * Middle wheel of the range pickers, loaded once from the divider array; dealData ignores its
     * selected index.
     */
    private List<String> dividerList = new ArrayList<>();

    /**
     * initView must run before initDialog, which sets the inflated view as the dialog content; the
     * picker is built last.
     */
    public MarrySheetDialog(Activity activity) {
        this.activity = activity;
        initView();
        initDialog();
        initTimePicker();
    }

    private OnChooseSheetListener onChooseSheetListener;

    public void setOnChooseSheetListener(OnChooseSheetListener onChooseSheetListener) {
        this.onChooseSheetListener = onChooseSheetListener;
    }

    public interface OnChooseSheetListener {
        void onChooseAddress();

        /**
         * Age, height and income bounds arrive in ascending numeric order when they are numeric;
         * province, study, marriage and housing may be null.
         */
        void onChooseSheet(int marrayUserSex, String marrayUserAgeBegin, String marrayUserAgeEnd, String marrayUserRegisterProvince,
                           String marrayUserHeightBegin, String marrayUserHeightEnd, String marrayUserStudy,
                           String marrayUserIncomeMoneyStart, String marrayUserIncomeMoneyEnd, String marrayUserMarrayStatus,
                           String marrayUserHouseStatus);
    }

    /**
     * Inflates the sheet layout and routes every row and button click to onClick.
     */
    private void initView() {
        view = View.inflate(activity, R.layout.dialog_marrysheet, null);
        contentDialog = view.findViewById(R.id.contentDialog);
        chooseMale = view.findViewById(R.id.chooseMale);
        chooseFemale = view.findViewById(R.id.chooseFemale);
        chooseAddress = view.findViewById(R.id.chooseAddress);
        chooseAge = view.findViewById(R.id.chooseAge);
        chooseHeight = view.findViewById(R.id.chooseHeight);
        chooseEducation = view.findViewById(R.id.chooseEducation);
        chooseIncome = view.findViewById(R.id.chooseIncome);
        chooseMarry = view.findViewById(R.id.chooseMarry);
        chooseHouse = view.findViewById(R.id.chooseHouse);
        chooseSure = view.findViewById(R.id.chooseSure);

        chooseMale.setOnClickListener(this);
        chooseFemale.setOnClickListener(this);
        chooseAddress.setOnClickListener(this);
        chooseAge.setOnClickListener(this);
        chooseHeight.setOnClickListener(this);
        chooseEducation.setOnClickListener(this);
        chooseIncome.setOnClickListener(this);
        chooseMarry.setOnClickListener(this);
        chooseHouse.setOnClickListener(this);
        chooseSure.setOnClickListener(this);

        dividerList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.divider)));
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Two thirds of the window height, with the integer division done first: a 1000 px window
        // gives 333 * 2 = 666 px.
        params.height = Utils.getWindowHeight(activity) / 3 * 2;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Null or empty input is ignored, so the previous province and label stay; dealData passes an
     * empty string when no provinces are loaded.
     */
    public void setChooseAddress(String marrayUserRegisterProvince) {
        if (TextUtils.isEmpty(marrayUserRegisterProvince)) {
            return;
        }
        this.marrayUserRegisterProvince = marrayUserRegisterProvince;
        chooseAddress.setText(marrayUserRegisterProvince);
    }

    /**
     * The stored range and its label are put in ascending order: ("40","25") stores and shows
     * 25..40. Non-numeric input is kept as given.
     */
    public void setChooseAge(String first, String second) {
        try {
            int firstInt = Integer.parseInt(first);
            int secondInt = Integer.parseInt(second);
            if (firstInt > secondInt) {
                marrayUserAgeBegin = second;
                marrayUserAgeEnd = first;
            } else if (firstInt <= secondInt) {
                marrayUserAgeBegin = first;
                marrayUserAgeEnd = second;
            }
        } catch (Exception e) {
            marrayUserAgeBegin = first;
            marrayUserAgeEnd = second;
        }
        chooseAge.setText(marrayUserAgeBegin + "~" + marrayUserAgeEnd + "岁");
    }

    /**
     * Same ordering rule as setChooseAge: ("180", "160") stores and shows 160~180cm, and
     * non-numeric strings are kept as given.
     */
    public void setChooseHeight(String first, String second) {
        try {
            int firstInt = Integer.parseInt(first);
            int secondInt = Integer.parseInt(second);
            if (firstInt > secondInt) {
                marrayUserHeightBegin = second;
                marrayUserHeightEnd = first;
            } else if (firstInt <= secondInt) {
                marrayUserHeightBegin = first;
                marrayUserHeightEnd = second;
            }
        } catch (Exception e) {
            marrayUserHeightBegin = first;
            marrayUserHeightEnd = second;
        }
        chooseHeight.setText(marrayUserHeightBegin + "~" + marrayUserHeightEnd + "cm");
    }

    /**
     * Selects the given level and every later entry of opList, so it relies on opList holding the
     * education list from showPPicker. With opList [A, B, C] and data B, marrayUserStudy becomes
     * "B,C," with a trailing comma; if data is not found it stays empty.
     */
    public void setChooseEdu(String data) {
        boolean isChoose = false;
        marrayUserStudy = "";
        for (String opStr : opList) {
            if (opStr.equals(data)) {
                isChoose = true;
            }
            // isChoose is never reset, so once the match is seen every following entry is
            // appended.
            if (isChoose) {
                marrayUserStudy += opStr + ",";
            }
        }
        chooseEducation.setText(data + "及以上");
    }

    /**
     * Orders the income bounds like setChooseAge: ("8000", "5000") stores 5000 to 8000 and shows
     * 5000~8000元(月).
     */
    public void setChooseIncome(String first, String second) {
        try {
            int firstInt = Integer.parseInt(first);
            int secondInt = Integer.parseInt(second);
            if (firstInt > secondInt) {
                marrayUserIncomeMoneyStart = second;
                marrayUserIncomeMoneyEnd = first;
            } else if (firstInt <= secondInt) {
                marrayUserIncomeMoneyStart = first;
                marrayUserIncomeMoneyEnd = second;
            }
        } catch (Exception e) {
            marrayUserIncomeMoneyStart = first;
            marrayUserIncomeMoneyEnd = second;
        }
        chooseIncome.setText(marrayUserIncomeMoneyStart + "~" + marrayUserIncomeMoneyEnd + "元(月)");
    }

    /**
     * Stores the picked marital status exactly as shown, with no checks; setChooseHouse below does
     * the same for housing.
     */
    public void setChooseMarry(String data) {
        marrayUserMarrayStatus = data;
        chooseMarry.setText(data);
    }

    public void setChooseHouse(String data) {
        marrayUserHouseStatus = data;
        chooseHouse.setText(data);
    }

    @Override
    public void onClick(View view) {   // 点击事件
        switch (view.getId()) {
            case R.id.chooseMale:
                marrayUserSex = 1;
                setChooseType();
                break;
            case R.id.chooseFemale:
                marrayUserSex = 2;
                setChooseType();
                break;
            // An empty or null province list sends the request to the host through onChooseAddress
            // instead of opening an empty picker; setAreaData later shows the picker.
            case R.id.chooseAddress:
                if (onChooseSheetListener != null) {
                    selectIndex = 0;
                }
                if (options1Items == null || options1Items.size() == 0) {
                    onChooseSheetListener.onChooseAddress();
                } else {
                    showPPicker();
                }
                break;
            case R.id.chooseAge:
                selectIndex = 1;
                showPPicker();
                break;
            case R.id.chooseHeight:
                selectIndex = 2;
                showPPicker();
                break;
            case R.id.chooseEducation:
                selectIndex = 3;
                showPPicker();
                break;
            case R.id.chooseIncome:
                selectIndex = 4;
                showPPicker();
                break;
            case R.id.chooseMarry:
                selectIndex = 5;
                showPPicker();
                break;
            case R.id.chooseHouse:
                selectIndex = 6;
                showPPicker();
                break;
            // Reports the current values, including any untouched defaults, and leaves the sheet
            // open; dismiss closes it.
            case R.id.chooseSure:
                if (onChooseSheetListener != null) {
                    onChooseSheetListener.onChooseSheet(marrayUserSex, marrayUserAgeBegin, marrayUserAgeEnd,
                            marrayUserRegisterProvince, marrayUserHeightBegin, marrayUserHeightEnd, marrayUserStudy,
                            marrayUserIncomeMoneyStart, marrayUserIncomeMoneyEnd, marrayUserMarrayStatus, marrayUserHouseStatus);
                }
                break;
        }
    }

    /**
     * Moves the highlight drawable to the selected sex button and clears the other; while
     * marrayUserSex is still 0 neither branch runs.
     */
    private void setChooseType() {
        if (marrayUserSex == 1) {
            chooseMale.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_fed322_15corner));
            chooseFemale.setBackground(null);
        }
        if (marrayUserSex == 2) {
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
        return dialog != null && dialog.isShowing();
    }

    /**
     * Has no guard, unlike dismiss; the constructor creates the dialog before this can be called.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Builds the shared picker once, and its confirm callback hands the three wheel indexes to
     * dealData. The wheels start at index 0, do not wrap and carry no unit labels; showPPicker
     * sets the titles.
     */
    public void initTimePicker() {
        pvOption = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                dealData(options1, options2, options3)
        ).setOptionsSelectChangeListener((options1, options2, options3) -> {

        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(15)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(0xFF999999)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(15)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(true)
                .isRestoreItem(true)
                .build();
    }

    /**
     * Stores the area lists and at once shows the picker for the current selectIndex, which the
     * address tap sets to 0 before asking the host.
     */
    public void setAreaData(List<JsonBean> option1Items, ArrayList<ArrayList<String>> option2Items, ArrayList<ArrayList<ArrayList<String>>> option3Items) {
        this.options1Items = option1Items;
        this.options2Items = option2Items;
        this.options3Items = option3Items;
        showPPicker();
    }

    /**
     * Rebuilds opList on each call, so the picker shows fresh data for the row whose index is in
     * selectIndex.
     */
    private void showPPicker() {
        switch (selectIndex) {
            case 0:
                // The address picker shows the provinces only (one wheel).
                pvOption.setLinkage(true);
                pvOption.setTitleText("");
                pvOption.setPicker(options1Items);
                break;
            case 1:
                opList.clear();
                // Age wheels run from 18 to 60 inclusive, 43 entries, so index 7 is "25".
                for (int i = 18; i <= 60; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择年龄(岁)");
                // Three wheels: begin, divider, end. Both outer wheels use the same list, so the
                // user may pick a begin above the end, and the setters reorder it.
                pvOption.setNPicker(opList, dividerList, opList);
                break;
            case 2:
                opList.clear();
                // Height wheels run from 150 to 200 cm inclusive, 51 entries.
                for (int i = 150; i <= 200; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择身高(cm)");
                pvOption.setNPicker(opList, dividerList, opList);
                break;
            case 3:
                opList.clear();
                opList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.eduArr)));
                pvOption.setTitleText("请选择学历");
                pvOption.setPicker(opList);
                break;
            case 4:
                opList.clear();
                // Income values come from an integer array and are turned into strings, so they
                // share the String wheels and setChooseIncome can parse them back.
                int[] incomeStrArray = activity.getResources().getIntArray(R.array.incomeArr);
                for (int i = 0; i < incomeStrArray.length; i++) {
                    opList.add(incomeStrArray[i] + "");
                }
                pvOption.setTitleText("请选择收入(月)");
                pvOption.setNPicker(opList, dividerList, opList);
                break;
            case 5:
                opList.clear();
                opList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.marryArr)));
                pvOption.setTitleText("请选择婚姻状况");
                pvOption.setPicker(opList);
                break;
            case 6:
                opList.clear();
                opList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.houseArr)));
                pvOption.setTitleText("请选择购房情况");
                pvOption.setPicker(opList);
                break;
        }
        pvOption.show();
    }

    /**
     * Turns the picker's wheel indexes back into values through opList or the province list and
     * hands them to the setter for selectIndex; options2 is the divider wheel and is not read.
     */
    private void dealData(int options1, int options2, int options3) {
        // A result that arrives after the sheet has closed is dropped.
        if (dialog != null && dialog.isShowing()) {
            String provinceStr = "";
            switch (selectIndex) {
                case 0:
                    // Guards the lookup so an empty province list yields an empty string, which
                    // setChooseAddress then ignores.
                    if (options1Items.size() > 0) {
                        provinceStr = options1Items.get(options1).getPickerViewText();//省
                    }
                    // The province is stored, as publishing stores it in marrayUserRegisterProvince.
                    setChooseAddress(provinceStr);
                    break;

                case 1:
                    // In range pickers the first wheel is the begin and the third the end: with
                    // the age list, indexes 7 and 2 give "25" and "20", which setChooseAge stores
                    // as 20~25.
                    String ageBegin = opList.get(options1);
                    String ageEnd = opList.get(options3);
                    setChooseAge(ageBegin, ageEnd);
                    break;

                case 2:
                    String heightBegin = opList.get(options1);
                    String heightEnd = opList.get(options3);
                    setChooseHeight(heightBegin, heightEnd);
                    break;

                case 3:
                    // setChooseEdu then scans this same opList from the picked entry onward.
                    String data = opList.get(options1);
                    setChooseEdu(data);
                    break;

                case 4:
                    String moneyStartStr = opList.get(options1);
                    String moneyEndStr = opList.get(options3);
                    setChooseIncome(moneyStartStr, moneyEndStr);
                    break;

                case 5:
                    String marry = opList.get(options1);
                    setChooseMarry(marry);
                    break;

                case 6:
                    String house = opList.get(options1);
                    setChooseHouse(house);
                    break;
            }
        }
    }
}
