/*
 * Drives the order-taking settings screen. It loads the saved settings, lets the user pick an hour
 * range in a three-column picker and a set of weekdays in a dialog, and saves each choice through
 * OrderSettingEngine with type 1 for hours or 2 for weekdays. The presenter is both the engine's
 * callback and the weekday dialog's callback, so results come back here and are forwarded to the
 * view with loading hidden. The display text for a save (selectedTime or weekText) is built before
 * sending but shown only in setOrderSucess, after the server accepts it. initTimePicker has to run
 * before loadOrderSettingSucess gets a bean, because that method moves the picker to the saved
 * hours.
 */
package cn.v6.garnetro.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.v6.garnetro.bean.order.OrderSettingBean;
import cn.v6.garnetro.engine.order.OrderSettingEngine;
import cn.v6.garnetro.interfaces.ROrderSettingInterface;
import cn.v6.garnetro.ui.phone.order.adapter.SetOrderPeriodAdapter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.radio.OrderPeriodDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderSettingPresenter implements OrderSettingEngine.OrderSettingCallback, SetOrderPeriodAdapter.OrderPeriodCallback {

    private static final String logTag = "OrderSettingPresenter";
    private ROrderSettingInterface view;
    private OrderSettingEngine orderMqEngine;
    // 接单时段选择器
    private OptionsPickerView timePicker;
    // 分隔符
    private List<String> separators = new ArrayList<>();
    // 选择开始时间
    List<String> startHours = new ArrayList<>();
    // 结束的时间
    List<String> endHours = new ArrayList<>();
    // 用来保存选择了的星期
    private List<String> selectedWeeks;

    public OrderSettingPresenter(ROrderSettingInterface view) {
        this.view = view;
        orderMqEngine = new OrderSettingEngine(this);
    }

    // 加载接单设置
    public void loadOrderSetting() {
        if (view != null) {
            view.showLoading();
        }
        orderMqEngine.loadOrderSetting(Provider.readEncpass());
    }

    // 设置接单时间段
    public void saveOrderSetting(int type, String value, String other) {
        if (view != null) {
            view.showLoading();
        }
        orderMqEngine.setOrder(type, value, other);
    }

    // 获取预约设置成功的回调
    @Override
    public void loadOrderSettingSucess(OrderSettingBean bean) {
        if (view != null) {
            view.hideLoading();
            view.loadOrderSettingSucess(bean);
            if (bean != null) {
                // 把timepicker设置为当前选中项
                int btime = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getBtime());
                int etime = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getEtime());
                timePicker.setSelectOptions(btime, 0, etime);
            }
        }
    }
    // 设置成功的回调
    // type 1: 时间段; 2: 周期
    private String weekText;
    /**
     * Hour range text such as "09:00-18:00", built when the picker fires and shown by
     * setOrderSucess for type 1. For type 2 it shows weekText, the weekday labels joined with "、".
     */
    String selectedTime;
    @Override
    public void setOrderSucess(String status, int type) {
        if (view != null) {
            view.hideLoading();
            if (type == 1) { // 先把回传的时间显示回去
                view.onOptionsSelect(selectedTime);
            } else if (type == 2) {
                view.selectWeek(weekText);
            }
            view.settingSucess(status, type);
        }
    }

    @Override
    public void error(int reqCode, int type) {
        if (view != null) {
            view.hideLoading();
            view.error(reqCode, type);
        }
    }

    @Override
    public void handleErrorInfo(int type, String code, String msg) {
        if (view != null) {
            view.hideLoading();
            view.handleErrorInfo(type, code, msg);
        }
    }

    // 获取时间选择器，并设置选中监听
    public void initTimePicker(Context context) {
        separators.add("至");
        // Builds 24 labels from "00:00" to "23:00", zero-padding hours below 10, so the first two
        // characters are always the hour digits sent when saving.
        for (int j = 0; j < 24; j++) {
            if (j < 10) {
                startHours.add(0 + "" + j + ":00");
                endHours.add(0 + "" + j + ":00");
            } else {
                startHours.add(j + ":00");
                endHours.add(j + ":00");
            }
        }
        timePicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
//              开始 结束时间
                selectedTime = startHours.get(options1) +
                        "-" + endHours.get(options3);
                // Saves type 1 with the start and end hours as two-digit strings. For example,
                // options 9 and 18 send "09" and "18", and selectedTime becomes "09:00-18:00".
                saveOrderSetting(1,
                        startHours.get(options1).substring(0, 2),
                        endHours.get(options3).substring(0, 2));
            }
        })//选项选中回调
                .setTitleText("接单时间")
                .build();
        timePicker.setNPicker(startHours, separators, endHours);
    }

    // 显示时间选择器
    public void showTimePickerView() {
        if (timePicker != null) {
            timePicker.show();
        }
    }

    // 显示周选择器
    public void showPeriodDialog(Activity activity) {
        OrderPeriodDialog orderPeriodDialog = new OrderPeriodDialog(activity);
        orderPeriodDialog.setCallback(this);
        // Passes the weekdays last stored by setSelectWeek, which stays null until that method has
        // run.
        orderPeriodDialog.setSelectWeeks(selectedWeeks);
        orderPeriodDialog.show();
    }

    // 选择周期
    @Override
    public void selectPeriod(List<String> periods) {
        // A null or empty choice is rejected with a toast, and nothing is saved.
        if (periods != null && periods.size() != 0) {
            // Sorting the strings puts "1" through "7" in order from Monday to Sunday before the
            // labels and the saved array are built.
            Collections.sort(periods);
            setSelectWeek(periods, true);
        } else {
            ToastUtils.showToast("请选择接单周期");
        }
    }
    // 设置选择的周期
    public void setSelectWeek(List<String> periods, boolean isSave) {
        if (periods == null) {
            return;
        }
        // Keeps a reference to the list itself for the next dialog, not a copy.
        selectedWeeks = periods;
        StringBuilder builder = new StringBuilder();
        for (String period : periods) {
            // Values that do not convert to 1 through 7 add no label, but they stay in the saved
            // array.
            switch (SafeNumberSwitchUtils.switchIntValue(period)) {
                case 1:
                    builder.append("周一").append("、");
                    break;
                case 2:
                    builder.append("周二").append("、");
                    break;
                case 3:
                    builder.append("周三").append("、");
                    break;
                case 4:
                    builder.append("周四").append("、");
                    break;
                case 5:
                    builder.append("周五").append("、");
                    break;
                case 6:
                    builder.append("周六").append("、");
                    break;
                case 7:
                    builder.append("周日").append("、");
                    break;
            }
        }
        weekText = builder.toString();
        // Drops the trailing "、", so ["1","3"] gives "周一、周三". An empty builder stays empty.
        if (weekText.length() > 1) {
            weekText = weekText.substring(0, weekText.length() - 1);
        }

        if (isSave) {
            JsonArray jsonArray = new JsonArray();
            for (String period : periods) {
                jsonArray.add(period);
            }
            LogUtils.e(logTag, "接单周期:" + jsonArray.toString());
            // Saves the weekdays as a JSON array of strings, for example ["1","3"], with an empty
            // third argument. weekText is not shown until setOrderSucess.
            saveOrderSetting(2, jsonArray.toString(), "");
        } else {// 不保存，只显示选择的周
            // Display-only path for isSave false: the text is shown at once, without any request.
            view.selectWeek(weekText);
        }
    }
}
