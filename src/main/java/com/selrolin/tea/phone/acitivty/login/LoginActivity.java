/*
 * Drives the phone-number login screen and its QQ and WeChat sign-in entries, and talks to the
 * account layer only through a dispatcher. Taps go through click(), which validates input and
 * calls UserAccountActionCreator. Results come back as AccountChangeEvent to onStoreChange(),
 * which closes the progress dialog, starts the code countdown, finishes the screen or opens
 * RegistActivity. The ShareUtil and QQshareUtil callbacks store the returned profile in
 * registerThirdDto and send a third-party login. That same profile is handed to RegistActivity
 * when code 18 arrives with resultCode -2. Events reach this screen only between onResume and
 * onPause, where the activity and AccountStore are registered and removed.
 */
package com.selrolin.tea.phone.acitivty.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserAccountActionCreator;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.store.AccountStore;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.jpush.JPushCallbackDispatcher;
import com.selrolin.tea.phone.util.share.QQshareUtil;
import com.selrolin.tea.phone.util.share.ShareUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.ResUtil;
import com.lgc.lgcutillibrary.util.data.UserUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

public class LoginActivity extends MyActivity {

    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.login_identify)
    EditText login_identify;
    @BindView(R.id.login_get_indentify)
    Button login_get_indentify;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_clear_iv)
    ImageView login_clear_iv;
    @BindView(R.id.btn_regist)
    TextView btn_regist;
    @BindView(R.id.login_qq)
    LinearLayout login_qq;
    @BindView(R.id.login_wx)
    LinearLayout login_wx;
    @BindView(R.id.login_sina)
    LinearLayout login_sina;

    private UserAccountActionCreator userService;
    private AccountStore userStore;
    private int identifyCode;
    private LoginCountDownTimer codeTimer;
    private ShareUtil shareUtil;
    private QQshareUtil qqShareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Replaces this thread's StrictMode policy with one that permits every operation, so
        // blocking disk or network work here is not flagged; applied only when SDK_INT is above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // 加入到ActivityStack
        ActivityStack.getInstance().addActivity(LoginActivity.this);
        // Views must be bound before init() and initView(), which use toolbar, f_title_tv and
        // login_get_indentify; init() must also come before initView(), which sets callbacks on
        // the share helpers that init() creates.
        ButterKnife.bind(this);
        initDependencies();
        init();
        initView();
    }

    @Override
    protected void init() {
        super.init();
        // Both are built on the same sDispatcher that onResume registers this activity and the
        // store on.
        userService = new UserAccountActionCreator(sDispatcher);
        userStore = AccountStore.getInstance(sDispatcher);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("login").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.user_login));


        // A 60 s countdown ticking once a second; it is started on event code 5 and cancelled in
        // finish().
        codeTimer = new LoginCountDownTimer(60000, 1000);

        // Registered here and unregistered in finish(), so its auth callback lives only as long as
        // this screen.
        shareUtil = new ShareUtil(activity);
        shareUtil.register();

        qqShareUtil = new QQshareUtil(context);
    }

    @Override
    protected void initView() {
        // Both third-party callbacks follow one path: keep the returned profile, show the progress
        // dialog and call thirdLogin with username and nickname; the last argument tells the
        // sources apart, "2" here and "3" for QQ.
        shareUtil.setAuthCallback(new ShareUtil.AuthCallback() {
            @Override
            public void onUserInfo(RegisterThirdDto registerThirdDto) {
                L.e("xx","打印 ..onSuccess..");

                loadDialog(context.getString(R.string.main_process));
                // Kept because code 18 with resultCode -2 passes this same profile on to
                // RegistActivity.
                LoginActivity.this.registerThirdDto = registerThirdDto;

                userService.thirdLogin(LoginActivity.this.registerThirdDto.getUsername(),LoginActivity.this.registerThirdDto.getNickname(),"2");
            }

            @Override
            public void onCancel() {
                //取消回调
                showToast(f_title_tv, R.string.main_tip_16);
            }

            @Override
            public void onError(String error) {
                //错误回调
                showToast(f_title_tv, R.string.main_tip_15);
            }
        });

        qqShareUtil.setCallback(new QQshareUtil.LoginCallback() {
            @Override
            public void onUserInfo(RegisterThirdDto registerThirdDto) {
                L.e("xx","打印 ..onSuccess..");

                loadDialog(context.getString(R.string.main_process));
                LoginActivity.this.registerThirdDto = registerThirdDto;

                userService.thirdLogin(LoginActivity.this.registerThirdDto.getUsername(),LoginActivity.this.registerThirdDto.getNickname(),"3");
            }

            @Override
            public void onCancel() {
                //取消回调
                showToast(f_title_tv, R.string.main_tip_16);
            }

            @Override
            public void onError2(String error) {
                //错误回调
                showToast(f_title_tv, R.string.main_tip_15);
            }
        });
    }

    /**
     * Every bound clickable view lands here and is dispatched by its id; an id without a case
     * falls to default and does nothing.
     */
    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.login_get_indentify, R.id.login_clear_iv, R.id.login_qq, R.id.login_wx, R.id.login_sina})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.login_get_indentify:
                requestIdentifyCode();
                break;
            case R.id.login_clear_iv:
                login_phone.getText().clear();
                break;
            case R.id.btn_regist:
                // Opens registration in phone mode (type 1) only when IsFastClick.isFastClick()
                // returns true.
                if (IsFastClick.isFastClick()){
                    Intent intent = new Intent(context, RegistActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;

            case R.id.login_qq:
                loginWithQq();
                break;
            case R.id.login_wx:
                loginWithWeChat();
                break;

            default:
                break;
        }

    }

    public void loginWithWeChat() {
        // No request is sent without network or without the WeChat app installed; each case shows
        // its own toast.
        if (CheckNetwork.checkNetwork(context)) {
            if (!MyApp.getWxApi().isWXAppInstalled()) {
                showToast(f_title_tv, ResUtil.getString(R.string.main_pay_tip_4));
            } else {
                final SendAuth.Req req = new SendAuth.Req();
                // Asks for the snsapi_userinfo scope with a fixed state string; the reply is not
                // handled inside this method.
                req.scope = "snsapi_userinfo";
                req.state = "teaplatform_wx_login";
                MyApp.getWxApi().sendReq(req);
            }
        } else
            showToast(btn_login, R.string.main_net_error);
    }

    private void loginWithQq() {
        if (CheckNetwork.checkNetwork(context)) {
            qqShareUtil.login();
        }else {
            showToast(btn_login,R.string.main_net_error);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only these two request codes are forwarded to the Tencent SDK with
        // QQshareUtil.loginListener; every result, forwarded or not, still goes on to super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQshareUtil.loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestIdentifyCode() {
        if (CheckNetwork.checkNetwork(context)) {
            // Passing "0" as the code makes validateLoginInput check only the phone, since "0" is
            // never empty; the trimmed number is what gets sent.
            if (validateLoginInput(login_phone.getText().toString().trim(), "0")) {
                loadDialog(context.getString(R.string.main_process_getting));
                userService.sendVerifyCode(login_phone.getText().toString().trim());
            }
        } else
            showToast(btn_login, R.string.main_net_error);

    }

    private void submitLogin() {
        if (CheckNetwork.checkNetwork(context)) {
            // Unlike requestIdentifyCode, phone and code are not trimmed here.
            String phone = login_phone.getText().toString();
            String identify = login_identify.getText().toString();
            if (validateLoginInput(phone, identify)) {
                try {
                    // Integer.valueOf acts as a numeric check: "1234" passes and phoneLogin gets
                    // the original string, while "12a4" or a value too big for int such as
                    // "99999999999" throws and is caught below, showing the unknown-code toast
                    // with no login sent.
                    identifyCode = Integer.valueOf(login_identify.getText().toString());
                    loadDialog(context.getString(R.string.main_tologin));
                    userService.phoneLogin(phone, identify);
                } catch (Exception e) {
                    showToast(btn_login, R.string.findpsw_error_unknow_identify);
                    e.printStackTrace();
                }
            }
        } else
            showToast(btn_login, R.string.main_net_error);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from registering is printed and ignored, so this screen may then get no
        // store events.
        try {
            sDispatcher.register(this);
            sDispatcher.register(userStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing both on pause means events posted while another screen covers this one, such as
        // RegistActivity, are not handled here.
        sDispatcher.unregister(this);
        sDispatcher.unregister(userStore);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 响应Store中的数据变化
     */
    @Subscribe
    public void onStoreChange(AccountStore.AccountEvents.AccountChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1" + "  code : " + event.code + "  msg :" + event.msg);
        // Each handled case first closes the progress dialog; codes not listed are ignored.
        switch (event.code) {
            case 1:
                loadDiss();
                anim_2 = 2;
                // Reads the user id from the store's login holder and has JPushCallbackDispatcher
                // set it, with action ACTION_SET and sendFlag true.
                String userId = userStore.getLoginHolder().getLoginBean().getUserId();

                JPushCallbackDispatcher.PushParams params = new JPushCallbackDispatcher.PushParams();
                params.action = JPushCallbackDispatcher.ACTION_SET;
                params.userId = userId;
                params.sendFlag = true;
                JPushCallbackDispatcher.getInstance().dispatch(getApplicationContext(), 0, params);

                // The screen closes 2002 ms (2000 + 2) after the event rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000 + 2);

                break;
            case 2:
                loadDiss();
                showToast(btn_login, event.msg);
                break;
            case 5:
                loadDiss();
                // Cancelling before start makes a repeated code-5 event restart the countdown from
                // the full 60 s.
                if (codeTimer != null) {
                    codeTimer.cancel();
                }
                codeTimer.start();
                break;
            case 6:
                loadDiss();
                showToast(btn_login, event.msg);
                break;
            case 17:
                loadDiss();
                anim_2 = 2;
                finish();
                break;

            case 18:
                loadDiss();
                // resultCode -2 opens RegistActivity in type 2 with the saved registerThirdDto;
                // any other result only shows the event message.
                if (event.resultCode == -2) {
                    Intent registIntent = new Intent(context, RegistActivity.class);
                    registIntent.putExtra("type", 2);
                    registIntent.putExtra("register", registerThirdDto);
                    startActivity(registIntent);
                } else
                    showToast(btn_login, event.msg);
                break;
        }
    }

    /**
     * Checks the phone first (non-empty and accepted by UserUtil.isChinaPhoneLegal), then the code
     * (non-empty). The first failure focuses that field, shows its tip and returns false. For
     * example, a legal phone with an empty code focuses login_identify and returns false.
     */
    public boolean validateLoginInput(String phone, String code) {
        boolean flag = false;
        if (!TextUtils.isEmpty(phone) && UserUtil.isChinaPhoneLegal(phone)) {
            if (TextUtils.isEmpty(code)) {
                login_identify.requestFocus();
                String str = context.getString(R.string.user_login_tip_11);
                showToast(btn_login, str);
            } else {
                flag = true;
            }
        } else {
            login_phone.requestFocus();
            String str = context.getString(R.string.user_login_tip_10);
            showToast(btn_login, str);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // super.finish() runs first; then input is hidden, ShareUtil is unregistered and the
        // countdown is cancelled, so onTick no longer touches the button.
        super.finish();
        hideInput();
        if (shareUtil!=null){
            shareUtil.unregister();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * Disables the code button and shows the seconds left on each tick, then re-enables it with
     * the re-verify text when time runs out.
     */
    class LoginCountDownTimer extends CountDownTimer {
        public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            login_get_indentify.setEnabled(false);
            // l is the remaining milliseconds and integer division truncates, so 59400 ms shows
            // 59.
            login_get_indentify.setText(ResourceFormatter.format(context.getString(R.string.main_detail_tip_2), l / 1000));
        }

        @Override
        public void onFinish() {
            login_get_indentify.setEnabled(true);
            login_get_indentify.setText(R.string.user_reverify);
        }
    }


    /**
     * Last profile returned by either third-party callback; null until one arrives.
     */
    RegisterThirdDto registerThirdDto = null;
}
