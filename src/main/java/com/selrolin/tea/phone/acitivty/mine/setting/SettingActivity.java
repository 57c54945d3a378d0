/*
 * Settings screen that routes taps to the address, contact, feedback and about pages and runs
 * logout through a dispatcher-based action and store pair. Address and feedback require a login
 * and open LoginActivity otherwise. Logout disables its button and shows a loading dialog, and the
 * result arrives in onStoreChange, where code 3 clears cached files, the local tea table,
 * preferences and cache, then opens login. Events arrive only between onResume and onPause, while
 * this activity and settingStore are registered.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.car.CarFragment;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.action.UserAccountActionCreator;
import com.selrolin.tea.phone.store.AccountStore;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.data.DataClearUtil;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class SettingActivity extends MyActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.btn_loginout)
    Button btn_loginout;
    @BindView(R.id.setting_version_tv)
    TextView setting_version_tv;


    private UserAccountActionCreator settingAction;
    private AccountStore settingStore;
    /**
     * Used only by the logout result to clear the tea table.
     */
    private TeaDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.main_setting));
    }

    @OnClick({R.id.setting_address_rl, R.id.btn_loginout, R.id.setting_contact_rl, R.id.setting_feedback_rl, R.id.setting_about_rl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setting_address_rl:
                // Address and feedback pages require a login; without one a toast is shown and
                // LoginActivity is opened instead.
                if (!MySharedPreferencesUtil.isLoginIn(context)) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(this, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(this, ShippingAddressActivity.class);
                }
                break;
            case R.id.setting_contact_rl:
                jumpActivityNotFinish(this, ContactUsActivity.class);
                break;
            case R.id.setting_feedback_rl:
                if (!MySharedPreferencesUtil.isLoginIn(context)) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(this, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(this, OpinionActivity.class);
                }
                break;
            case R.id.setting_about_rl:
                jumpActivityNotFinish(this, AboutTeaActivity.class);
                break;
            case R.id.btn_loginout:
                // The logout branch proceeds only when IsFastClick.isFastClick() returns true.
                // When logged in, the button stays disabled until onStoreChange re-enables it on
                // any event; when not logged in, a network error toast is shown instead.
                if (IsFastClick.isFastClick()) {
                    if (MySharedPreferencesUtil.isLoginIn(context)) {
                        loadDialog(getString(R.string.main_process));
                        btn_loginout.setEnabled(false);
                        settingAction.logout();
                    } else {
                        CustomToast.showToasts(context, R.string.main_net_error);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void init() {
        super.init();
        settingAction = new UserAccountActionCreator(sDispatcher);
        settingStore = AccountStore.getInstance(sDispatcher);
        dbHelper = TeaDbHelper.getInstance(MyApplication.getInstance());

        // No logged-in user means there is nothing to log out of, so the button is hidden.
        if (!MySharedPreferencesUtil.isLoginIn(context)) {
            btn_loginout.setVisibility(View.GONE);
        }
        // The return value is ignored here; the logout result later reads DataClearUtil.folderSize
        // to decide whether to clean the cache.
        DataClearUtil.getTotalCacheSize(context);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        setting_version_tv.setText(getVersionName());
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The store is registered alongside this activity, so both receive dispatcher traffic only
        // while the screen is in the foreground.
        sDispatcher.register(this);
        sDispatcher.register(settingStore);
    }


    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(settingStore);
    }

    @Subscribe
    public void onStoreChange(AccountStore.AccountEvents.AccountChangeEvent event) {

        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Every event first dismisses the loading dialog and re-enables the logout button, so a
        // failed logout can be tried again.
        loadDiss();
        btn_loginout.setEnabled(true);
        switch (event.code) {
            case 3:
                showToast(f_title_tv, R.string.main_process_success);
                // Cache cleanup errors are swallowed so the rest of the logout still runs;
                // folderSize is reset to 0 only when cleanAllCache reports success.
                try {
                    if (DataClearUtil.folderSize > 0) {
                        //清除文件夹
                        if (DataClearUtil.cleanAllCache(context)) {
                            DataClearUtil.folderSize = 0;
                        }
                    }
                } catch (Exception e) {
                }
                //退出登录 清除数据库
                CarFragment.needReload = true;
                // After CarFragment.needReload is set, the local "tea" table is cleared,
                // popActivity is called for this activity, shared preferences and SpCacheUtil's
                // cache are cleared, and only then is LoginActivity opened.
                dbHelper.clearTable("tea");
                ActivityStack.getInstance().popActivity(this);
                MySharedPreferencesUtil.cleanSp(context);
                SpCacheUtil.clearCache(context);
                jumpActivityNotFinish(context, LoginActivity.class);
                break;
            case 4:
                // Code 4 dismisses MyProgressDialogUtil's dialog and shows the store's message;
                // none of the local data is cleared.
                MyProgressDialogUtil.dismiss();
                CustomToast.showToast(context, event.msg);
                break;
        }
    }


}
