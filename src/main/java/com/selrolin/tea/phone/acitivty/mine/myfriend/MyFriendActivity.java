/*
 * Shows the signed-in user's own friend list with the friend count, this month's amount and the
 * total amount, using pull-to-refresh and load-more paging. init sends the first page request
 * through AccountActionCreator.getFriends. The result comes back as a WalletChangeEvent to
 * onStoreChange, which reads the WalletStore and always appends the page to the adapter. Tapping
 * an agent row opens AgentFriendActivity for that user, which reuses the same layout and store.
 */
package com.selrolin.tea.phone.acitivty.mine.myfriend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.adapter.FriendAdapter;
import com.selrolin.tea.phone.model.FriendsDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/*
 * 我的好友
 */
public class MyFriendActivity extends MyActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.recyclerView_friend)
    RecyclerView recyclerView_friend;

    //刷新
    @BindView(R.id.smoothRefreshLayout_firend)
    SmoothRefreshLayout smoothRefreshLayout_firend;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.month_money_tv)
    TextView monthMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    private ClassicHeader headerView;

    private ClassicFooter footerView;

    private AccountActionCreator friendApi;

    private WalletStore friendStore;

    private FriendAdapter friendAdapter;//适配器


    /**
     * One-based page number: reset to 1 on pull-to-refresh, raised on load-more, and lowered by
     * one when a request above page 1 fails.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ActivityStack.getInstance().addActivity(this);
        // The views must be bound before initTitlebar, init and initView use them.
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
                // This screen has no levels, so back always closes it.
                MyFriendActivity.this.finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.mine_my_friend));
    }

    @Override
    protected void init() {
        super.init();
        friendApi = new AccountActionCreator(sDispatcher);
        friendStore = WalletStore.getInstance(sDispatcher);
        if (CheckNetwork.checkNetwork(context)) {
            //初始化更新
            loadDialog(getString(R.string.main_process));
            // Unlike the agent screen, the request names no user id, only the page and page size.
            friendApi.getFriends(pageIndex, AppConstants.pageSize);
        } else {
            //提示网络
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_friend.setHasFixedSize(true);
        friendAdapter = new FriendAdapter(context);
        recyclerView_friend.setAdapter(friendAdapter);

        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        headerView.setLastUpdateTimeKey("header_last_update_time");

        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_firend.setHeaderView(headerView);
        smoothRefreshLayout_firend.setFooterView(footerView);
        smoothRefreshLayout_firend.setEnableKeepRefreshView(true);
        smoothRefreshLayout_firend.setDisableLoadMore(false);
    }

    /**
     * Store events reach onStoreChange only between this registration and the unregistration in
     * onPause.
     */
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

    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Code 1 means the store holds new friend data and code 2 means an error with a message;
        // any other code is ignored.
        switch (event.code) {
            case 1://更新
                //取消
                loadDiss();
                //基本数据更新显示
                showFriendData();

                break;
            case 2://错误码
                //取消
                loadDiss();
                CustomToast.showToast(context, event.msg);
                //加载失败时页码回退
                if (pageIndex > 1) {
                    // Rolls back the failed page so the next pull-up retries it. Example: if page
                    // 2 fails, pageIndex returns to 1 and the next load-more asks for 2 again.
                    pageIndex--;
                }
                //刷新
                smoothRefreshLayout_firend.refreshComplete();
                break;

        }
    }

    private void showFriendData() {
        // The data is read from the store; the event only says that it changed.
        WalletStore.WalletHolders.FriendsHolder friendsHolder = friendStore.getFriendsHolder();
        FriendsDto.FriendsBean friendsBean = friendsHolder.getFriendsBean();

        double totalAchievement = friendsBean.getTotalAchievement();
        double totalAchievementByOneMonth = friendsBean.getTotalAchievementByOneMonth();

        // The totals are doubles joined as Java prints them, for example 50 shows as "￥50.0".
        monthMoneyTv.setText("￥"+totalAchievementByOneMonth);
        totalMoneyTv.setText("￥"+totalAchievement);

        numberTv.setText(""+friendsBean.getCount());

        List<FriendsDto.FriendsBean.UsersBean> items = friendsBean.getUsers();
        // Rows are always appended here; pull-to-refresh clears the adapter before asking for page
        // 1, which keeps the list from doubling.
        friendAdapter.addItems(items);
        //刷新停止
        smoothRefreshLayout_firend.refreshComplete();//刷新停止
        //是否上拉刷新
        smoothRefreshLayout_firend.setDisableLoadMore(!friendsHolder.getFriendsBean().isIsHasNext());
    }


    @Override
    protected void loadView() {
        super.loadView();
        //刷新设置监听
        smoothRefreshLayout_firend.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                //刷新
                if (CheckNetwork.checkNetwork(context)) {
                    //下拉刷新
                    if (isRefresh) {
                        // Starting over from page 1 with an empty adapter makes the appended
                        // result the whole list.
                        pageIndex = 1;
                        if (friendAdapter != null) {
                            friendAdapter.clear();
                        }
                        friendApi.getFriends(pageIndex, AppConstants.pageSize);
                    } else {//上拉加载更多
                        // If this request fails, onStoreChange lowers pageIndex again.
                        pageIndex++;
                        friendApi.getFriends(pageIndex, AppConstants.pageSize);
                    }
                } else {//网络错误
                    // Without a network no request is sent and pageIndex stays as it was; only the
                    // indicator is stopped.
                    showToast(smoothRefreshLayout_firend, R.string.main_net_error);
                    smoothRefreshLayout_firend.refreshComplete();//刷新停止
                }

            }
        });
        smoothRefreshLayout_firend.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte state, IIndicator indicator) {
                if (smoothRefreshLayout_firend.isRefreshing()) {
                    return;
                }
            }
        });
        friendAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                L.e("xx","点击位置 "+position);
                // Only agent rows open a screen. The row's user id is sent as the "userId" extra,
                // which AgentFriendActivity uses as the root of its stack.
                if (friendAdapter.getItems().get(position).isIsAgent()){//如果是代理用户则执行点击操作
                    Intent intent = new Intent(context, AgentFriendActivity.class);
                    intent.putExtra("userId",friendAdapter.getItems().get(position).getUserId());
                    startActivity(intent);
                }

            }
        });
    }


}
