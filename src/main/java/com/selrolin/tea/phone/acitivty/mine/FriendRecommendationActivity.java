/*
 * Shows the user's invitation code and QR image and lets the user share it through a popup. init
 * requests the code through AccountActionCreator, and the result is posted by WalletStore as a
 * WalletChangeEvent. onStoreChange receives it only while the activity is registered on the
 * dispatcher between onResume and onPause. On success the code bean goes both to the screen and to
 * the share popup, which initView creates. QQ share results come back through onActivityResult and
 * are passed on to the Tencent SDK.
 */
package com.selrolin.tea.phone.acitivty.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.selrolin.tea.phone.util.share.QQshareUtil;
import com.selrolin.tea.phone.util.view.cusview.SharePopupWindow;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.Tencent;

/**
 * 描述: 分享推荐码
 */
public class FriendRecommendationActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.invitation_code)
    TextView invitation_code; // 推荐码
    @BindView(R.id.img_code)
    ImageView img_code; // 二维码
    @BindView(R.id.share_now)
    TextView share_now; // 分享按钮

    private AccountActionCreator inviteCodeRequester;
    private WalletStore friendStore;
    private SharePopupWindow sharePopup; //分享弹窗
    /**
     * First child of the window's content frame, used as the anchor when the share popup is shown.
     */
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_recommendation);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);//绑定本类
        initDependencies();//依赖注入
        initTitlebar();//初始化标题
        init();//初始化资源方法
        initView();//初始化视图
        loadView();//加载视图
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.mine_friend));
    }

    @Override
    protected void init() {
        super.init();
        inviteCodeRequester = new AccountActionCreator(sDispatcher);
        friendStore = WalletStore.getInstance(sDispatcher);

        //获取邀请码
        if (CheckNetwork.checkNetwork(context)) {
            // The answer arrives as event code 19 on success or 20 on failure in onStoreChange.
            inviteCodeRequester.getUserCode();
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The popup is released only if initView has created it.
        if (sharePopup != null) {
            sharePopup.release();
        }
        hideInput();
    }

    @OnClick({R.id.share_now})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_now://分享
                // The popup opens only when IsFastClick.isFastClick() returns true; other taps do
                // nothing.
                if (IsFastClick.isFastClick()) {
                    sharePopup.show3(contentView);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        sharePopup = new SharePopupWindow(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        sDispatcher.register(friendStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(friendStore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 分享的回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQshareUtil.shareListener);
        }
    }

    //----------------监听数据返回------------------------------------
    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        switch (event.code) {
            case 19://获取邀请码
                showInviteCode();
                break;
            case 20://获取邀请码失败
                // On failure the screen shows the generic process-fail state, and the store's
                // message is also shown as a toast.
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    private void showInviteCode() {
        CodeDto.CodeBean codeBean = friendStore.getCodeHolder().getCodeBean();
        // Handing the bean to the popup means a share started after this point uses the code just
        // loaded.
        sharePopup.setShareCode(codeBean);
        L.e("zhou", codeBean.toString());
        invitation_code.setText(codeBean.getInvitationCode());
        // Glide shows the empty-friends image when the QR image cannot be loaded.
        Glide.with(this).load(codeBean.getQrCode()).error(R.mipmap.img_friends_empty).into(img_code);
    }
}
