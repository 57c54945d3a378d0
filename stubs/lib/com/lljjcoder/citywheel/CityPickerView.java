// Stand-in for com.lljjcoder.citywheel.CityPickerView (citypicker 2.1.x), only the members the app calls: a bottom dialog
// with cancel / title / confirm and one wheel per level (province, city, district),
// over a small built-in list of places. Confirm answers onSelected, cancel (or closing the dialog) onCancel.
package com.lljjcoder.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    /** province:city=district,district|city=...;province:... */
    private static final String PLACES = "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区"
            + ";上海市:上海市=黄浦区,徐汇区,长宁区,静安区,浦东新区"
            + ";广东省:广州市=越秀区,海珠区,天河区,白云区|深圳市=罗湖区,福田区,南山区,宝安区|东莞市=莞城街道,南城街道,东城街道"
            + ";浙江省:杭州市=上城区,拱墅区,西湖区,滨江区|宁波市=海曙区,江北区,鄞州区|温州市=鹿城区,龙湾区,瓯海区"
            + ";福建省:福州市=鼓楼区,台江区,仓山区|厦门市=思明区,湖里区,集美区|泉州市=鲤城区,丰泽区,安溪县"
            + ";云南省:昆明市=五华区,盘龙区,官渡区,西山区|普洱市=思茅区,宁洱哈尼族彝族自治县,澜沧拉祜族自治县|西双版纳傣族自治州=景洪市,勐海县,勐腊县"
            + ";四川省:成都市=锦江区,青羊区,金牛区,武侯区|雅安市=雨城区,名山区,荥经县"
            + ";湖南省:长沙市=芙蓉区,天心区,岳麓区,开福区|益阳市=资阳区,赫山区,安化县";

    private final CityConfig mConfig;
    private final List<ProvinceBean> mProvinces = new ArrayList<>();
    private OnCityItemClickListener mListener;
    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mDistrictPicker;

    public CityPickerView(CityConfig config) {
        mConfig = config;
        for (String province : PLACES.split(";")) {
            String[] provinceParts = province.split(":");
            ProvinceBean provinceBean = new ProvinceBean(provinceParts[0]);
            for (String city : provinceParts[1].split("\\|")) {
                String[] cityParts = city.split("=");
                CityBean cityBean = new CityBean(cityParts[0]);
                for (String district : cityParts[1].split(",")) cityBean.getCityList().add(new DistrictBean(district));
                provinceBean.getCityList().add(cityBean);
            }
            mProvinces.add(provinceBean);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        Context context = mConfig.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mConfig.titleBackgroundColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", mConfig.cancelTextColor);
        TextView title = barText(context, mConfig.title, mConfig.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", mConfig.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        mProvincePicker = wheel(wheels);
        mCityPicker = wheel(wheels);
        mDistrictPicker = wheel(wheels);
        setItems(mProvincePicker, mProvinces, mConfig.provinceCyclic);
        updateCities();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = mProvinces.get(mProvincePicker.getValue());
                CityBean city = province.getCityList().get(mCityPicker.getValue());
                DistrictBean district = city.getCityList().get(mDistrictPicker.getValue());
                if (mListener != null) mListener.onSelected(province, city, district);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) mListener.onCancel();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!mConfig.showBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    private NumberPicker wheel(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and size reach the wheels only on API 29 and later, where NumberPicker has
        // those setters; on older systems the platform's own look stays, whereas the library's
        // wheels always use the configured textColor and textSize.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mConfig.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mConfig.textSize,
                    wheels.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mProvincePicker) updateCities();
                else if (picker == mCityPicker) updateDistricts();
            }
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setItems(NumberPicker picker, List<?> items, boolean cyclic) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).toString();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private void updateCities() {
        setItems(mCityPicker, mProvinces.get(mProvincePicker.getValue()).getCityList(), mConfig.cityCyclic);
        updateDistricts();
    }

    private void updateDistricts() {
        CityBean city = mProvinces.get(mProvincePicker.getValue()).getCityList().get(mCityPicker.getValue());
        setItems(mDistrictPicker, city.getCityList(), mConfig.districtCyclic);
    }
}
