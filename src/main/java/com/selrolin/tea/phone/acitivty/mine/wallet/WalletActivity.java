/*
 * Shows the wallet balance and links to the withdraw and withdrawal-record screens. While the
 * screen is resumed, the activity and the WalletStore are registered on the dispatcher. onResume
 * calls getWallet when the static needsReload flag is set, and onStoreChange reads the balance
 * from the store when an event with code 7 arrives. WithDrawActivity also sets needsReload after a
 * successful withdrawal, so coming back here fetches the new balance. init must run before
 * onResume, because the service and the store are created there.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.model.WalletDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

/**
 * Description:我的钱包界面
 */


public class WalletActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.icon_withdraw_rl)
    RelativeLayout icon_withdraw_rl;
    @BindView(R.id.icon_withdraw_history_rl)
    RelativeLayout icon_withdraw_history_rl;
    private AccountActionCreator walletService;
    private WalletStore walletStore;
    /**
     * This flag is static, so it outlives this instance and can be set from another screen. init
     * also sets it to true, so a newly created screen loads once.
     */
    public static boolean needsReload = true;//回到界面时是否重新加载钱包数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ActivityStack.getInstance().addActivity(this);
        // Views are bound before initTitlebar runs, because it uses toolbar and f_title_tv.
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

        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("Setting")
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        f_title_tv.setText(context.getString(R.string.mine_wallet));
    }

    @Override
    protected void init() {
        super.init();
        walletService = new AccountActionCreator(sDispatcher);
        // getInstance returns the store that onResume registers and that updateBalance reads from.
        walletStore = WalletStore.getInstance(sDispatcher);
        needsReload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen and the store are both registered before any request is sent, so the reply
        // and the change event can reach them.
        sDispatcher.register(this);
        // 注册store
        sDispatcher.register(walletStore);
        // The flag is cleared only when the answer arrives, so a resume without network, or a
        // pause before the answer, keeps it set and tries again next time.
        if (needsReload) {
            // 网络
            if (CheckNetwork.checkNetwork(context)) {
                loadDialog(getString(R.string.main_process));
                walletService.getWallet();
            } else {
                showToast(f_title_tv, R.string.main_net_error);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An answer that comes while paused is not received, so its dialog is closed here.
        if (needsReload) {
            loadDiss();
        }
        sDispatcher.unregister(this);
        // 注销store
        sDispatcher.unregister(walletStore);
    }

    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        switch (event.code) {
            case 7://钱包加载成功
                // Both outcomes clear the flag, so a failed load is not retried on the next
                // resume. It is set again by WithDrawActivity or by a new instance's init.
                needsReload = false;
                loadDiss();
                // 更新余额
                updateBalance();
                break;
            case 8://钱包加载失败
                needsReload = false;
                loadDiss();
                CustomToast.showToast(context, event.msg);
                break;
            default:
                break;
        }
    }

    /**
     * 更新余额
     */
    private void updateBalance() {
        WalletDto.WalletBean bean = walletStore.getWalletHolder().getWalletBean();
        if (bean != null) {
            // Appending an empty string turns the balance into its string form. A null bean leaves
            // the previous text in place.
            money.setText(bean.getBalance() + "");
        }
    }

    @OnClick({R.id.icon_withdraw_history_rl, R.id.icon_withdraw_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_withdraw_history_rl://提现记录
                jumpActivityNotFinish(context, WithDrawRecordActivity.class);
                break;
            case R.id.icon_withdraw_rl://提现
                jumpActivityNotFinish(context, WithDrawActivity.class);
                break;
        }
    }
}
