/*
 * Lets the user pay one order, whose id comes from the launching intent's "orderId" extra, by
 * balance, WeChat, Alipay or UnionPay. A tap on a pay row sends a request through PayActionCreator
 * on the shared dispatcher. PayStore keeps the reply and posts a PayChangeEvent, and onStoreChange
 * turns its code into a toast, a pay-code dialog or a hand-off to a payment SDK. SDK results
 * return by the PayUtil callback for WeChat, mHandlerCallback for Alipay and onActivityResult for
 * UnionPay, and success opens OrderDetailActivity for the same order id. This activity and the
 * store take dispatcher events only between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.PayActionCreator;
import com.selrolin.tea.phone.acitivty.mine.indent.OrderDetailActivity;
import com.selrolin.tea.phone.model.AlipayDto;
import com.selrolin.tea.phone.model.PayBalanceDto;
import com.selrolin.tea.phone.model.WxPayDto;
import com.selrolin.tea.phone.store.PayStore;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.pay.alipay.AlipayHelper;
import com.selrolin.tea.phone.util.pay.wechatpay.PayUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.ResUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMainActivity extends MyActivity {
    /**
     * Starts empty and is replaced in initTitlebar by the intent extra, which is null if the extra
     * is absent; every pay request and the order-detail launch read it.
     */
    private String orderId = "";
    private PayActionCreator paymentApi;
    private AlipayHelper alipayHelper;
    private PayUtil payUtil;

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionpay;

    private PayStore payStore;

    /**
     * Passed unchanged as the last argument of UPPayAssistEx.startPay.
     */
    private final String unionPayMode = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);

        ActivityStack.getInstance().addActivity(this);

        // Binding must come before initTitlebar, which uses toolbar and f_title_tv.
        ButterKnife.bind(this);

        // The order matters: init creates payUtil, and initView then sets its callback, so
        // swapping them would dereference a null payUtil.
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("pay").init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });

        // Read here, during onCreate, so it is set before any pay row can be tapped.
        orderId = getIntent().getStringExtra("orderId");
        f_title_tv.setText(context.getString(R.string.pay_title));
    }

    @OnClick({R.id.ll_balance, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_unionpay})
    public void click(View v) {
        // With no network, only a toast is shown and no progress dialog is opened.
        if (CheckNetwork.checkNetwork(context)) {
            // Balance and Alipay keep this dialog until onStoreChange dismisses it; WeChat and
            // UnionPay dismiss it at once and go on without it.
            loadDialog(context.getString(R.string.main_process));

            switch (v.getId()) {
                case R.id.ll_balance:
                    paymentApi.queryBalance(orderId);
                    break;
                case R.id.ll_wechat:
                    loadDiss();
                    paymentApi.payByWxPay(orderId);
                    break;
                case R.id.ll_alipay:
                    paymentApi.payByAlipay(orderId);
                    break;
                case R.id.ll_unionpay:
                    loadDiss();
                    // The only request here that is sent without the order id.
                    paymentApi.getPayCode();
                    break;
            }
        }else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void init() {
        super.init();

        // Static handle to the running screen, cleared again in finish.
        instance = this;
        paymentApi = new PayActionCreator(sDispatcher);
        payStore = PayStore.getInstance(sDispatcher);
        // mHandlerCallback receives the Alipay result, so it must be initialised before this line,
        // which field initialisation ensures.
        alipayHelper = new AlipayHelper(context, mHandlerCallback);
        payUtil = new PayUtil(PayMainActivity.this);
        // Paired with unregister in finish.
        payUtil.register();
    }

    @Override
    protected void initView() {
        super.initView();
        // Handles the WeChat result: success toasts and opens the order detail, cancel and error
        // only toast.
        payUtil.setPayCallback(new PayUtil.PayCallback() {
            @Override
            public void onSuccess() {
                showToast(f_title_tv, ResUtil.getString(R.string.main_pay_tip_1));
                openOrderDetail();
            }

            @Override
            public void onCancel() {
                showToast(f_title_tv, ResUtil.getString(R.string.main_pay_tip_3));
            }

            @Override
            public void onError(String msg) {
                showToast(f_title_tv, msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }

            // Registering here and unregistering in onPause means that neither this activity nor
            // the store handles events while the screen is in the background.
            sDispatcher.register(this);
            sDispatcher.register(payStore);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            sDispatcher.unregister(this);
            sDispatcher.unregister(payStore);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Dispatches the result codes posted by PayStore
    @Subscribe
    public void onStoreChange(PayStore.PayEvents.PayChangeEvent event) {
        // Codes 2, 6, 8 and 16 only toast the store's message. Codes 1, 5 and 7 start UnionPay,
        // Alipay and WeChat with the bean the store holds. Code 4 reports the balance result, and
        // code 9 shows the pay-code image. Any other code is ignored and leaves an open progress
        // dialog on screen.
        switch (event.code) {
            case 1:
                loadDiss();
                startUnionPay();
                break;
            case 2:
                loadDiss();
                showToast(f_title_tv, event.msg);
                break;
            case 3:
                // The progress dialog stays up for 1200 ms before success is shown and the order
                // detail opens; the Handler posts on the looper of the thread that delivered the
                // event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        showToast(f_title_tv, ResUtil.getString(R.string.main_pay_tip_1));
                        openOrderDetail();
                    }
                }, 1200);
                break;
            case 4:
                loadDiss();
                PayBalanceDto.PayBalanceBean balanceBean = payStore.getBalanceHolder().getBalanceBean();
                if (balanceBean != null) {
                    L.e("xx", "balanceBean " + balanceBean.toString());

                    // Only notes 0, 2 and 3 have a message, so any other value, such as 1,
                    // dismisses the dialog silently.
                    switch (balanceBean.getNote()) {
                        case 0:
                            showToast(f_title_tv, R.string.main_pay_tip_7);
                            break;
                        case 2:
                            showToast(f_title_tv, R.string.main_pay_tip_8);
                            break;
                        case 3:
                            showToast(f_title_tv, R.string.main_pay_tip_9);
                            break;
                    }
                } else {
                    showToast(f_title_tv, event.msg);
                }
                break;
            case 5:
                loadDiss();
                startAlipay(payStore.getAlipayHolder().getAlipayBean());
                break;
            case 6:
                loadDiss();
                showToast(f_title_tv, event.msg);
                break;
            case 7:
                loadDiss();
                startWxPay(payStore.getWxPayHolder().getWxPayBean());
                break;
            case 8:
                loadDiss();
                showToast(f_title_tv, event.msg);
                break;
            case 9:
                loadDiss();
                showQrCodeDialog(payStore.getPayCodeHolder().getPayCodeBean().getCode());
                break;
            case 16:
                loadDiss();
                showToast(f_title_tv, event.msg);
                break;
        }
    }

    Dialog dialog;
    View dialogView;

    /**
     * Each call builds a new dialog and overwrites the dialog and dialogView fields. Glide loads
     * the image from url into code_iv and falls back to a placeholder on error. The window is
     * centred, shifted by y = 20, and sized to 80% of the screen width, so a 1080 px screen gives
     * (int)(1080 * 0.8) = 864.
     */
    private void showQrCodeDialog(String url) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        dialogView = mInflater.inflate(R.layout.dialog_code_layout, null);
        ImageView code_iv = (ImageView) dialogView.findViewById(R.id.code_iv);

        Glide.with(PayMainActivity.this).load(url).error(R.mipmap.img_friends_empty).into(code_iv);

        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        lp.width = (int) (AppConstants.screenWidth * 0.8);
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * AlipayHelper reports through this callback. The tip text is always toasted, but the order
     * detail opens only when the status string equals "9000". Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            String status = bundle.getString("MSG_KEY_RESULT_STATUS");
            String enStr = bundle.getString("MSG_KEY_TIPS_TEXT");

            showToast(f_title_tv, enStr);

            if (TextUtils.equals(status, "9000")) {
                openOrderDetail();
            }

            return false;
        }
    };

    public static PayMainActivity instance;

    /**
     * Passes the order id as the "id" extra; this activity is not finished here.
     */
    public void openOrderDetail() {
        AppConstants.isDebug = true;
        Intent detailIntent = new Intent(context, OrderDetailActivity.class);
        detailIntent.putExtra("id", orderId);

        startActivity(detailIntent);
    }

    private void startUnionPay() {
        // The transaction number comes from the store's UnionPay bean; the second and third
        // arguments are passed as null.
        UPPayAssistEx.startPay(activity, null, null, payStore.getUnionHolder().getUnionPayBean().getRspMessage().getTn(), unionPayMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent data returns without any toast.
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Comparisons ignore case, and a pay_result other than the three listed shows nothing.
        if (str.equalsIgnoreCase("success")) {
            // 如果想对结果数据验签，可使用下面这段代码
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    msg = ResUtil.getString(R.string.main_pay_tip_1);
                }
                catch (JSONException e) {
                }
            }
            // Success is reported whether or not result_data was present or parsed.
            msg = ResUtil.getString(R.string.main_pay_tip_1);
            showToast(f_title_tv, msg);
            openOrderDetail();
        }
        else if (str.equalsIgnoreCase("fail")) {
            msg = ResUtil.getString(R.string.main_pay_tip_2);
            showToast(f_title_tv, msg);
        }
        else if (str.equalsIgnoreCase("cancel")) {
            msg = ResUtil.getString(R.string.main_pay_tip_3);
            showToast(f_title_tv, msg);
        }
    }

    /**
     * 开启支付宝支付
     */
    private void startAlipay(AlipayDto.AlipayBean bean) {
        // A null bean is skipped with no toast, and the progress dialog has already been dismissed
        // by the caller.
        if (bean != null) {
            alipayHelper.pay(bean.getOrderString());
        }
    }

    /**
     * 开启微信支付
     */
    private void startWxPay(WxPayDto.WxPayBean bean) {
        // Network is checked again because the store reply can arrive some time after the tap.
        if (CheckNetwork.checkNetwork(context)) {
            if (!MyApp.getWxApi().isWXAppInstalled()) {
                showToast(f_title_tv, ResUtil.getString(R.string.main_pay_tip_4));
            } else {
                payUtil.pay(bean.getMchId(), "YOUR_WECHAT_APP_ID", bean.getNonceStr(), bean.getTimestamp(), bean.getPrepayId(), bean.getSign());
            }
        }else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void finish() {
        // Runs on every finish path, including the toolbar's back arrow. The null check covers a
        // finish before init created payUtil.
        super.finish();

        instance = null;

        if (payUtil != null)
            payUtil.unregister();
    }
}
