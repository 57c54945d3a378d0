/*
 * Shows the signed-in user's profile screen: a header with avatar, nickname and level text, four
 * order-count badges, and a set of rows that open other screens. The layout is inflated in
 * onCreateView and bound in onActivityCreated. Each onResume then does one of two things: if a
 * login is stored and the device is online, it asks the presenter for user info and order counts;
 * if no login is stored, it resets the header and hides the badges. showUserInfo and showMainIndex
 * write results into the views, and showMainIndex also sets canRecommend, which onClick reads.
 */
package com.selrolin.tea.phone.acitivty.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ShopActionCreator;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.acitivty.mine.agent.AgentActivity;
import com.selrolin.tea.phone.acitivty.mine.count.CountActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.IndentActivity;
import com.selrolin.tea.phone.acitivty.mine.myfriend.MyFriendActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.SettingActivity;
import com.selrolin.tea.phone.acitivty.mine.user.UserActivity;
import com.selrolin.tea.phone.acitivty.mine.wallet.WalletActivity;
import com.selrolin.tea.phone.model.MainIndexDto;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.cusview.CircleTransform;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.lgc.lgcutillibrary.util.myactivity.BaseFragment;

/**
 * Relies on BaseFragment for the context and mActivity fields and for showToast and
 * jumpActivityNotFinish.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leve)
    TextView leve;
    /**
     * Badge for stay_pay_ll orders; it and the next three badges are filled by showMainIndex and
     * made INVISIBLE by onResume when logged out.
     */
    @BindView(R.id.img_not_pay_tv)
    TextView img_not_pay_tv;
    @BindView(R.id.img_not_receive_tv)
    TextView img_not_receive_tv;
    @BindView(R.id.img_not_evaluate_tv)
    TextView img_not_evaluate_tv;
    @BindView(R.id.img_not_sell_tv)
    TextView img_not_sell_tv;

    /**
     * The recommend-friend and agent rows are shown or set to GONE by showMainIndex, according to
     * flags in the index bean.
     */
    @BindView(R.id.recommend_friend_rl)
    RelativeLayout recommend_friend_rl;
    @BindView(R.id.my_agency_rl)
    RelativeLayout my_agency_rl;

    /**
     * Inflated root, kept so onActivityCreated can bind fields against it.
     */
    private View rootView;
    private UserInfoDto.UserInfoBean userInfo;
    /**
     * Must be supplied through setPresenter before onResume runs while logged in and online,
     * because onResume calls it without a null check.
     */
    private ShopActionCreator presenter;
    private MainIndexDto.MainIndexBean mainIndex;
    /**
     * Starts false, so a logged-in tap on recommend_friend_rl before showMainIndex runs shows the
     * jurisdiction toast instead of opening the screen.
     */
    private boolean canRecommend;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Runs after super.onAttach so getContext() returns the host; clicks, resume and image
        // loading all read these two fields later.
        context = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreateView, so the @BindView fields stay null
        // until this point. ButterKnife.bind pairs the fragment with MineFragment_ViewBinding,
        // which fills the fields and routes clicks to onClick.
        ButterKnife.bind(this, rootView);
        // The base-class setup hooks run in this order after binding, so they can use bound views;
        // the overrides below only delegate to super.
        initTitleBar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @OnClick({R.id.stay_pay_ll, R.id.stay_receive_ll, R.id.stay_evaluate_ll, R.id.all_indent_ll, R.id.sell_after_ll,
            R.id.header_iv, R.id.name, R.id.setting_ll, R.id.wallet_rl, R.id.count_rl, R.id.my_friend_rl, R.id.recommend_friend_rl, R.id.my_agency_rl})
    public void onClick(View view) {
        // The order rows all open IndentActivity with a String extra "position": all_indent_ll
        // sends "0", stay_pay_ll "1", stay_receive_ll "2", stay_evaluate_ll "3" and sell_after_ll
        // "4". Because the extra is a String, the receiver must read it with getStringExtra;
        // getIntExtra would return its default.
        switch (view.getId()) {
            case R.id.stay_pay_ll:
                // A logged-out tap shows the user_info_13 prompt and opens LoginActivity, and the
                // requested screen is not opened.
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, IndentActivity.class);
                    intent.putExtra("position", "1");
                    startActivity(intent);
                }
                break;
            case R.id.stay_receive_ll:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, IndentActivity.class);
                    intent.putExtra("position", "2");
                    startActivity(intent);
                }
                break;
            case R.id.stay_evaluate_ll:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, IndentActivity.class);
                    intent.putExtra("position", "3");
                    startActivity(intent);
                }
                break;
            case R.id.sell_after_ll:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, IndentActivity.class);
                    intent.putExtra("position", "4");
                    startActivity(intent);
                }

                break;
            case R.id.all_indent_ll:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(context, LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, IndentActivity.class);
                    intent.putExtra("position", "0");
                    startActivity(intent);
                }
                break;
            case R.id.wallet_rl:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    // These branches pass getActivity() instead of context; both refer to the host
                    // attached in onAttach.
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, WalletActivity.class);
                }
                break;
            case R.id.count_rl:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, CountActivity.class);
                }
                break;
            case R.id.my_friend_rl:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, MyFriendActivity.class);
                }
                break;
            // When logged in, tapping the name does nothing; only the logged-out case acts.
            case R.id.name:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.header_iv:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, UserActivity.class);
                }
                break;
            // Settings is the only entry that opens without a login check.
            case R.id.setting_ll:
                jumpActivityNotFinish(context, SettingActivity.class);
                break;
            case R.id.recommend_friend_rl:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    // canRecommend holds the flag from the last showMainIndex call; when it is
                    // false, a toast with the jurisdiction string is shown instead.
                    if (canRecommend) {
                        jumpActivityNotFinish(context, FriendRecommendationActivity.class);
                    } else {
                        showToast(getString(R.string.jurisdiction));
                    }
                }
                break;
            case R.id.my_agency_rl:
                if (!(MySharedPreferencesUtil.isLoginIn(context))) {
                    showToast(getString(R.string.user_info_13));
                    jumpActivityNotFinish(getActivity(), LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, AgentActivity.class);
                }
                break;
        }
    }

    /**
     * Stores the bean and writes the nickname, the getShowName text and the avatar. It must run
     * after binding, because it touches the bound views directly.
     */
    public void showUserInfo(UserInfoDto.UserInfoBean uib) {
        userInfo = uib;
        name.setText(userInfo.getNickname());
        leve.setText(userInfo.getShowName());
        String img = userInfo.getHeaderImg();

        L.e("xxx", img);
        // Glide loads into header_iv tied to the activity, center-crops the image and then applies
        // CircleTransform, falling back to img_friends_empty if the load fails.
        Glide.with(mActivity)
                .load(img)
                .error(R.mipmap.img_friends_empty)
                .centerCrop()
                .transform(new CircleTransform(context))
                .into(header_iv);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "个人中心 onResume.........");
        // The login flag is re-read from shared preferences on every resume, so a login or logout
        // made on another screen shows up when the user returns here.
        if (MySharedPreferencesUtil.isLoginIn(context)) {
            // When logged in but offline, nothing is requested, and the header and badges keep
            // whatever they last showed.
            if (CheckNetwork.checkNetwork(context)) {
                // leve is made visible again because the logged-out branch sets it to GONE.
                leve.setVisibility(View.VISIBLE);
                presenter.getUserInfo();
                presenter.getMainIndex();
            }
        } else {
            // Logged-out reset: placeholder name and avatar, leve hidden, and all four badges set
            // INVISIBLE so they keep their layout space. canRecommend is not reset, but onClick
            // checks login before reading it.
            name.setText(context.getString(R.string.user_info_20));
            header_iv.setBackgroundResource(R.mipmap.img_friends_empty);
            leve.setText(context.getString(R.string.user_info_13));
            leve.setVisibility(View.GONE);
            header_iv.setImageResource(R.mipmap.img_friends_empty);
            img_not_pay_tv.setVisibility(View.INVISIBLE);
            img_not_receive_tv.setVisibility(View.INVISIBLE);
            img_not_evaluate_tv.setVisibility(View.INVISIBLE);
            img_not_sell_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("xx", "个人中心 onPause.........");
    }

    /**
     * The only route to the data requests made in onResume; it must be set before the fragment
     * resumes.
     */
    public void setPresenter(ShopActionCreator presenter) {
        this.presenter = presenter;
    }

    /**
     * Writes the four badge counts and the two row-visibility flags from the index bean.
     */
    public void showMainIndex(MainIndexDto.MainIndexBean mainIndexBean) {
        mainIndex = mainIndexBean;

        int payNum = mainIndex.getUnpaidOrderNumber();
        // A count above zero shows the badge with its number; zero or below hides it with
        // INVISIBLE. For example, 3 shows "3", while 0 hides the badge but still sets its text to
        // "0".
        img_not_pay_tv.setVisibility(payNum > 0 ? View.VISIBLE : View.INVISIBLE);
        img_not_pay_tv.setText(payNum + "");

        int receiveNum = mainIndex.getDispatchedOrderNumber();
        img_not_receive_tv.setVisibility(receiveNum > 0 ? View.VISIBLE : View.INVISIBLE);
        img_not_receive_tv.setText(receiveNum + "");

        int evaluateNum = mainIndex.getNotCommentOrderNumber();
        img_not_evaluate_tv.setVisibility(evaluateNum > 0 ? View.VISIBLE : View.INVISIBLE);
        img_not_evaluate_tv.setText(evaluateNum + "");

        int sellNum = mainIndex.getAfterSaleOrderNumber();
        img_not_sell_tv.setVisibility(sellNum > 0 ? View.VISIBLE : View.INVISIBLE);
        img_not_sell_tv.setText(sellNum + "");

        // Saved for onClick, so the row's visibility and its click check depend on the same flag.
        canRecommend = mainIndex.isIsQueryMyCode();
        if (canRecommend) {
            recommend_friend_rl.setVisibility(View.VISIBLE);
        } else {
            recommend_friend_rl.setVisibility(View.GONE);
        }

        // The agent row uses GONE, so its space collapses when it is hidden.
        if (mainIndex.isIsShowApplyAgent()) {
            my_agency_rl.setVisibility(View.VISIBLE);
        } else {
            my_agency_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs visibility changes; no data is loaded here, since refreshing happens in
        // onResume.
        super.setUserVisibleHint(isVisibleToUser);
        L.e("xx", "我的........." + isVisibleToUser);
    }
}
