/*
 * Collects cardholder, bank, card number and amount for a withdrawal and sends them through
 * applyCash. One TextWatcher on the four inputs restyles the submit button, and the bank is picked
 * from a BankPopup filled from the type_bank array. submitWithdraw checks the same fields again
 * before sending. The reply arrives as a WalletChangeEvent between onResume and onPause: code 9
 * sets WalletActivity.needsReload and closes the screen shortly after, and code 16 shows the
 * error.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.adapter.StringArrayAdapter;
import com.selrolin.tea.phone.store.WalletStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

/**
 * Description:提现界面
 */


public class WithDrawActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.cardholder)
    EditText cardholder;
    @BindView(R.id.bank_tv)
    TextView bank_tv;
    @BindView(R.id.car_number)
    EditText car_number;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.bank_select)
    RelativeLayout bank_select;
    /**
     * Holds the bank names from R.array.type_bank, and BankPopup indexes into this same array when
     * a row is tapped.
     */
    StringArrayAdapter bankAdapter;
    private BankPopup bankPopup;

    private AccountActionCreator walletService;
    private WalletStore walletStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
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

        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("Setting")
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hideInput();
            }
        });

        f_title_tv.setText(context.getString(R.string.withdraw));
    }

    @Override
    protected void init() {
        super.init();
        String[] bank = getResources().getStringArray(R.array.type_bank);
        bankAdapter = new StringArrayAdapter(this, bank);
        bankPopup = new BankPopup(this, bankAdapter);

        walletService = new AccountActionCreator(sDispatcher);
        walletStore = WalletStore.getInstance(sDispatcher);
    }

    @Override
    protected void loadView() {
        super.loadView();

        // One watcher serves all four fields, so any edit re-checks every field, not just the one
        // that changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("liao", "数据监测1");
                // 所有输入项都已填写时按钮变为可提交样式
                if (cardholder.getText().toString().isEmpty()
                        || bank_tv.getText().toString().equals(getString(R.string.withdraw6))
                        || car_number.getText().toString().isEmpty()
                        || money.getText().toString().isEmpty()) {
                    // Only the background changes and the button stays clickable, which is why
                    // submitWithdraw repeats the checks.
                    btn_save.setBackgroundResource(R.drawable.bg_red_nulls);
                } else {
                    L.e("liao", "数据监测2");
                    btn_save.setBackgroundResource(R.drawable.bg_red_null);
                }
            }
        };

        cardholder.addTextChangedListener(textWatcher);
        // bank_tv is a plain TextView, and its watcher fires when BankPopup writes the chosen bank
        // into it.
        bank_tv.addTextChangedListener(textWatcher);
        car_number.addTextChangedListener(textWatcher);
        money.addTextChangedListener(textWatcher);

        bank_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bank_tv is both the anchor the list drops below and the view that receives the
                // choice.
                bankPopup.showBankDropdown(bank_tv,bank_tv);
                hideInput();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdraw();
            }
        });
    }

    /**
     * 确认提交
     */
    private void submitWithdraw() {
        // Values are trimmed first, so a field holding only spaces counts as empty.
        String card_holder = cardholder.getText().toString().trim();//持卡人
        String bank_name = bank_tv.getText().toString().trim();//开户行
        String number = car_number.getText().toString().trim();//卡号
        String surplus = money.getText().toString().trim();//金额

        // A bank_name still equal to the withdraw6 text means no bank has been chosen, because the
        // popup replaces that text when a row is picked.
        if (card_holder.isEmpty()
                || bank_name.equals(getString(R.string.withdraw6))
                || number.isEmpty()
                || surplus.isEmpty()) {
            showToast(getString(R.string.main_user_tip22));
        } else {
            if (CheckNetwork.checkNetwork(context)) {
                double amount;
                try {
                    // An amount such as "12.50" parses to 12.5. Text like "12,5" throws, and the
                    // user gets the same prompt as for an empty field, with no dialog or request.
                    amount = Double.parseDouble(surplus);
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.main_user_tip22));
                    return;
                }
                // The progress dialog opens only after every check passes, and onStoreChange
                // answers it with loadSuccess or loadError.
                loadDialog(getString(R.string.main_process));
                walletService.applyCash(
                        number,
                        bank_name,
                        card_holder,
                        amount
                );
            } else {
                showToast(f_title_tv, R.string.main_net_error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the screen is resumed, so a reply that arrives while it is
        // paused is not delivered here.
        sDispatcher.register(this);
        // 注册store
        sDispatcher.register(walletStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        // 注销store
        sDispatcher.unregister(walletStore);
    }

    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        switch (event.code) {
            case 9://提现成功
                loadSuccess(getString(R.string.main_process_success));
                // Setting the flag makes WalletActivity fetch the wallet again on resume, so its
                // balance reflects the withdrawal.
                WalletActivity.needsReload = true;
                // finish runs 2100 ms, that is 2.1 s, after the success message is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2100);
                break;
            case 16://提现失败
                // On failure the screen stays open with the inputs kept, so the user can correct
                // them and submit again.
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                break;
            default:
                break;
        }
    }
}
