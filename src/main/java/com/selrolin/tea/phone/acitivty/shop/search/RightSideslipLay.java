/*
 * Price-range filter panel that inflates its own layout, takes a low and a high whole-number price
 * from two text fields, and reports an accepted range through PriceRangeListener. Both buttons
 * share one click listener, which reads both fields on every click: confirm validates the pair and
 * calls the listener, and reset empties the fields. Watchers on each field write "0" back whenever
 * a field becomes empty, so the fields normally hold a number. setCloseMenuCallBack has to be
 * called before a valid confirm reaches the host.
 */
package com.selrolin.tea.phone.acitivty.shop.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.listener.ViewClickListener;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.SnackbarUtils;

/**
 * 右侧价格筛选器
 */

public class RightSideslipLay extends RelativeLayout {

    private EditText lowPriceEt;// 小价格
    private EditText highPriceEt;

    private Context contextRef;
    /**
     * Set by setCloseMenuCallBack; confirm calls it as soon as the input passes validation, so the
     * host must register one before the panel is shown.
     */
    private PriceRangeListener closeMenuCallback;
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        protected void onViewClick(View v) {
            final String lowPrice = lowPriceEt.getText().toString();// 小价格
            final String highPrice = highPriceEt.getText().toString();// 大价格
            int textNum;

            switch (v.getId()) {

                case R.id.fram_ok_but:

                    // The action only runs when IsFastClick.isFastClick() returns true; otherwise
                    // the click is dropped with no feedback.
                    if (IsFastClick.isFastClick()) {

                        if(highPrice.equals("0")){
                            //最高价为0时提示
                            showToast(highPriceEt, getContext().getString(R.string.main_tip_2));
                            return;
                        }

                        if(lowPrice.length() == 0 || highPrice.length() == 0){
                            return;
                        }

                        // Both strings are parsed as int here. For example, low "10" and high "5"
                        // gives 5 <= 10, so the tip is shown and the listener is not called; equal
                        // values are rejected the same way.
                        textNum = Integer.parseInt(lowPrice);
                        int textNum1 = Integer.parseInt(highPrice);
                        //最高价必须大于最低价
                        if(textNum1 <= textNum){
                            //筛选的价格设置错啦
                            showToast(highPriceEt, getContext().getString(R.string.main_tip_3));
                            return;
                        }
                        closeMenuCallback.onRangeSelected(lowPrice,highPrice);

                    }

                    break;
                case R.id.fram_reset_but:

                    if (IsFastClick.isFastClick()) {

                        if(lowPrice.length() == 0 || highPrice.length() == 0){
                            return;
                        }

                        // Clearing fires the text watchers below, which put "0" back into each
                        // field, so after a reset both fields read "0".
                        lowPriceEt.getText().clear();
                        highPriceEt.getText().clear();

                    }

                    break;

            }
        }
    };

    public RightSideslipLay(Context context) {
        super(context);

        this.contextRef = context;
        initViews();

    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Inflates into this view itself, so the fields and buttons looked up below are children
        // of this layout.
        inflate(getContext(),R.layout.search_right_sideslip_layout,this);

        lowPriceEt = (EditText) findViewById(R.id.low_price_et);
        highPriceEt = (EditText) findViewById(R.id.hight_price_et);

        Button frameOkBut = (Button) findViewById(R.id.fram_ok_but);
        Button frameResetBut = (Button) findViewById(R.id.fram_reset_but);
        frameResetBut.setOnClickListener(clickListener);
        frameOkBut.setOnClickListener(clickListener);

        addPriceWatchers();
    }
    // 价格改变监听
    private void addPriceWatchers() {
        lowPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs after every edit. When the field has just become empty it writes "0", which
                // re-enters this watcher with length 1 and stops there.
                int all = lowPriceEt.getText().toString().length();
                if(all==0) {
                    lowPriceEt.setText("0");
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        highPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int all = highPriceEt.getText().toString().length();
                if(all==0) {
                    highPriceEt.setText("0");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 设置回调
     */
    public void setCloseMenuCallBack(PriceRangeListener callBack) {
        this.closeMenuCallback = callBack;
    }



    /**
     * 回调接口
     */
    public interface PriceRangeListener {
        void onRangeSelected(String minPrice, String maxPrice);

    }


    /**
     * Shows the message as a white-text Snackbar anchored to the given view.
     */
    protected void showToast(View view, String params){
        SnackbarUtils.with(view).setMessage(params).setMessageColor(Color.WHITE).show();
    }

}
