/*
 * Runs the registration screen in two modes, chosen by the "type" extra: 1 registers a phone
 * account, and 2 completes a third-party sign-up with the RegisterThirdDto passed in by
 * LoginActivity. At start it requests welfare text. Requests go out through
 * UserAccountActionCreator, and AccountChangeEvent codes come back to onStoreChange(). That method
 * closes the dialog, runs the 60 s code countdown, fills the welfare text, or on codes 7 and 9
 * closes both this screen and LoginActivity. As in LoginActivity, store events arrive only between
 * onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserAccountActionCreator;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.model.WelfareDto;
import com.selrolin.tea.phone.store.AccountStore;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.data.UserUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class RegistActivity extends MyActivity {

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
    @BindView(R.id.activity_tv)
    TextView activityTv;
    @BindView(R.id.btn_regist)
    TextView btn_regist;

    @BindView(R.id.login_invatation_et)
    EditText login_invatation_et;

    private UserAccountActionCreator userService;
    private AccountStore userStore;
    private int identifyCode;
    private RegistCountDownTimer codeTimer;

    private WelfareDto.WelfareBean welfareBean;
    String province, city, district;
    /**
     * Defaults to 1; init() overwrites it from the intent, and submitRegister() branches on it.
     */
    private int type = 1;//1 手机号注册。2第三方登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        //加入到ActivityStack
        ActivityStack.getInstance().addActivity(RegistActivity.this);
        ButterKnife.bind(this);
        initDependencies();
        init();
        initView();
    }


    @Override
    protected void init() {
        super.init();

        userService = new UserAccountActionCreator(sDispatcher);
        userStore = AccountStore.getInstance(sDispatcher);

        // A missing extra gives 1. Only type 2 reads the serialized profile, so registerThirdDto
        // stays null in phone mode.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2)
            registerThirdDto = (RegisterThirdDto) getIntent().getSerializableExtra("register");

        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("regist").init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });


        f_title_tv.setText(context.getString(R.string.user_regist));

        codeTimer = new RegistCountDownTimer(60000, 1000);

        // Welfare text is requested only when there is network; otherwise no dialog is shown and
        // activityTv keeps whatever the layout sets.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(context.getString(R.string.main_process));
            userService.getWelfare();
        }
    }


    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.login_get_indentify, R.id.login_clear_iv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitRegister();
                break;
            // Here btn_regist only closes this screen.
            case R.id.btn_regist:
                anim_2 = 2;
                finish();
                break;
            case R.id.login_get_indentify:
                requestIdentifyCode();
                break;
            case R.id.login_clear_iv:
                login_phone.getText().clear();
                break;
        }

    }

    private void submitRegister() {
        if (CheckNetwork.checkNetwork(context)) {
            String phone = login_phone.getText().toString();
            String identify = login_identify.getText().toString();
            String invatationCode = login_invatation_et.getText().toString();
            // Registration needs a phone, a code and an invitation code; see
            // validateRegisterInput.
            if (validateRegisterInput(phone, identify, invatationCode)) {
                try {
                    // The same numeric check as in LoginActivity: a non-numeric or out-of-range
                    // code throws and is caught below, showing the unknown-code toast with nothing
                    // sent.
                    identifyCode = Integer.valueOf(login_identify.getText().toString());
                    loadDialog(context.getString(R.string.main_process));

                    // Type 1 sends the fields directly. Any other type writes phone, code and
                    // invitation code into the received profile and sends the whole profile with
                    // thirdRegister.
                    if (type == 1) {
                        userService.phoneRegister(phone, identify, invatationCode, province, city, district);
                    } else {
                        registerThirdDto.setMobile(phone);
                        registerThirdDto.setMobileCode(identify);
                        registerThirdDto.setInvitationCode(login_invatation_et.getText().toString());
                        userService.thirdRegister(registerThirdDto);
                    }


                } catch (Exception e) {
                    showToast(btn_login, R.string.findpsw_error_unknow_identify);
                    e.printStackTrace();
                }
            }
        } else
            showToast(btn_login, R.string.main_net_error);
    }

    private void requestIdentifyCode() {
        if (CheckNetwork.checkNetwork(context)) {
            // The placeholder "0" values pass the code and invitation checks, so only the phone is
            // validated before the code is requested.
            if (validateRegisterInput(login_phone.getText().toString().trim(), "0", "0")) {
                loadDialog(context.getString(R.string.main_process_getting));
                userService.sendVerifyCode(login_phone.getText().toString().trim());
            }
        } else
            showToast(btn_login, R.string.main_net_error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this screen is opened from LoginActivity, that activity is paused and unregistered,
        // so each event is handled here only.
        sDispatcher.register(this);
        sDispatcher.register(userStore);
    }


    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(userStore);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so onTick cannot update the button of a destroyed screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 响应Store中的数据变化
     */
    @Subscribe
    public void onStoreChange(AccountStore.AccountEvents.AccountChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1" + "  code : " + event.code + "  msg :" + event.msg);
        // Each case closes the dialog first; unlisted codes are ignored. Codes 6, 8, 16 and 20
        // only toast the event message.
        switch (event.code) {
            case 5:
                loadDiss();
                // Cancelling before start makes a repeated code-5 event restart the countdown from
                // 60 s.
                if (codeTimer != null) {
                    codeTimer.cancel();
                }
                codeTimer.start();
                break;
            case 6:
                loadDiss();
                showToast(btn_login, event.msg);
                break;
            case 7:
                loadDiss();
                // Finds the LoginActivity instance kept in ActivityStack and finishes it, then
                // finishes this screen, so both close together.
                ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().findActivity(LoginActivity.class));
                anim_2 = 2;
                finish();
                break;
            case 8:
                loadDiss();
                showToast(btn_login, event.msg);
                break;
            case 9:
                loadDiss();
                ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().findActivity(LoginActivity.class));
                anim_2 = 2;
                finish();
                break;
            case 16:
                loadDiss();
                showToast(btn_login, event.msg);
                break;

            case 19:
                loadDiss();
                // Reads the welfare bean from the store; when it is null the text is left
                // unchanged.
                welfareBean = userStore.getWelfareHolder().getWelfareBean();
                if (welfareBean != null) {
                    activityTv.setText(welfareBean.getContent());
                }
                break;
            case 20:
                loadDiss();
                showToast(btn_login, event.msg);
                break;

        }
    }

    /**
     * Checks phone, then code, then invitation code; the first failure focuses its field, shows
     * its tip and returns false. For example, a valid phone and code with an empty invitation
     * focuses login_invatation_et and returns false.
     */
    public boolean validateRegisterInput(String phone, String code, String inviCode) {
        boolean flag = false;
        if (!TextUtils.isEmpty(phone) && UserUtil.isChinaPhoneLegal(phone)) {
            if (TextUtils.isEmpty(code)) {
                login_identify.requestFocus();
                String str = context.getString(R.string.user_login_tip_11);
                showToast(btn_login, str);
            } else {
                if (TextUtils.isEmpty(inviCode)){
                    login_invatation_et.requestFocus();
                    String str = context.getString(R.string.user_login_tip_7);
                    showToast(btn_login, str);
                }else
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
        // Unlike LoginActivity.finish(), this does not cancel the countdown; onDestroy does that.
        super.finish();
        hideInput();
    }

    /**
     * Disables the code button with the seconds left on each tick and re-enables it with the
     * re-verify text at the end.
     */
    class RegistCountDownTimer extends CountDownTimer {
        public RegistCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            login_get_indentify.setEnabled(false);
            // Integer division truncates the remaining milliseconds, so 42700 ms shows 42.
            login_get_indentify.setText(ResourceFormatter.format(context.getString(R.string.main_detail_tip_2), l / 1000));
        }

        @Override
        public void onFinish() {
            login_get_indentify.setEnabled(true);
            login_get_indentify.setText(R.string.user_reverify);
        }
    }


    /**
     * Null in type 1. In type 2 it comes from the "register" extra and gets phone, code and
     * invitation code before thirdRegister.
     */
    RegisterThirdDto registerThirdDto;

}
