/*
 * Shows one agent user's friend list and totals, and lets the viewer drill down into agent friends
 * and climb back up. userIdStack holds the user ids opened so far, and its top is the user shown.
 * Clicking an agent row pushes an id through navigateToUser, and the toolbar back button pops one
 * or finishes at the root. Each request goes out through AccountActionCreator.getAgentFriends, and
 * its result returns as a WalletChangeEvent to onStoreChange, which reads the WalletStore in
 * showFriendData. pageIndex and isDrillDown decide which page is requested and whether the answer
 * replaces or extends the adapter's list.
 */
package com.selrolin.tea.phone.acitivty.mine.myfriend;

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

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class AgentFriendActivity extends MyActivity{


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

    //好友总数
    @BindView(R.id.number_tv)
    TextView numberTv;
    //本月的流水
    @BindView(R.id.month_money_tv)
    TextView monthMoneyTv;
    //总业绩
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    private ClassicHeader headerView;

    private ClassicFooter footerView;

    private AccountActionCreator friendApi;
    private WalletStore friendStore;
    private FriendAdapter friendAdapter;//适配器
    /**
     * One-based page number for the user on top of userIdStack: reset to 1 by pull-to-refresh and
     * navigateToUser, raised by load-more, and lowered again when a request fails above page 1.
     */
    private int pageIndex = 1;

    /**
     * Set only in onCreate from the "userId" extra, for the first request. Pull-to-refresh and
     * load-more send the user being shown (the top of userIdStack); navigateToUser its parameter.
     */
    String userId;
    //跳转页面的栈
    List<String> userIdStack = new ArrayList<>();


    /**
     * True after navigateToUser, so the next result replaces the list with setItems; load-more
     * sets it back to false so later pages are appended.
     */
    boolean isDrillDown = false;//是否下钻用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ActivityStack.getInstance().addActivity(this);

        // The id from the intent becomes the root at index 0 of userIdStack. The stack never drops
        // below this one entry, because back at size 1 finishes the activity instead of popping.
        userId = getIntent().getStringExtra("userId");
        userIdStack.add(userId);

        
        // Binding must happen before initTitlebar, init and initView, because they all touch the
        // bound views.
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
                // Example: with the stack [A, B, C], back requests page 1 of B and pops C, leaving
                // [A, B]; with only [A], the activity closes.
                if(userIdStack.size() == 1){
                    AgentFriendActivity.this.finish();
                }else{
                    navigateToUser(userIdStack.get(userIdStack.size()-2),1);
                }
            }
        });
        f_title_tv.setText(context.getString(R.string.mine_agent_friend));
    }

    @Override
    protected void init() {
        super.init();
        friendApi = new AccountActionCreator(sDispatcher);
        friendStore = WalletStore.getInstance(sDispatcher);
        if (CheckNetwork.checkNetwork(context)) {
            //初始化更新
            loadDialog(getString(R.string.main_process));
            // The first request is sent here, before initView creates the adapter. Its result is
            // handled in onStoreChange, which is only registered from onResume, after onCreate has
            // finished.
            friendApi.getAgentFriends(pageIndex, AppConstants.pageSize,userId);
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

    @Override
    protected void onResume() {
        super.onResume();
        // The activity and the store are registered together here and unregistered together in
        // onPause, so store events only reach this screen while it is resumed.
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
        // Code 1 means new friend data is in the store and code 2 means an error with a message;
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
                    pageIndex--;
                }
                //刷新
                smoothRefreshLayout_firend.refreshComplete();
                break;

        }
    }

    private void showFriendData() {
        // Reads the result from the store rather than from the event; the event only carries a
        // code and a message.
        WalletStore.WalletHolders.FriendsHolder friendsHolder = friendStore.getFriendsHolder();
        FriendsDto.FriendsBean friendsBean = friendsHolder.getFriendsBean();
        double totalAchievement = friendsBean.getTotalAchievement();
        double totalAchievementByOneMonth = friendsBean.getTotalAchievementByOneMonth();

        // The doubles are joined as Java prints them, for example 1234.5 becomes "￥1234.5" and 100
        // becomes "￥100.0".
        monthMoneyTv.setText("￥"+totalAchievementByOneMonth);
        totalMoneyTv.setText("￥"+totalAchievement);

        numberTv.setText(""+friendsBean.getCount());

        List<FriendsDto.FriendsBean.UsersBean> items = friendsBean.getUsers();

        // After a drill-down or a back step the list of the previous user must go, so it is
        // replaced; otherwise the page is appended to the rows already shown.
        if (isDrillDown){
            friendAdapter.setItems(items);
        }else{
            friendAdapter.addItems(items);
        }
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
                        // Pull-to-refresh restarts at page 1 for the user on top of the stack and
                        // empties the adapter first, so the append in showFriendData does not
                        // duplicate rows.
                        pageIndex = 1;
                        if (friendAdapter != null) {
                            friendAdapter.clear();
                        }
                        friendApi.getAgentFriends(pageIndex, AppConstants.pageSize,userIdStack.get(userIdStack.size()-1));
                    } else {//上拉加载更多
                        // Asks for the next page of the same user. isDrillDown is cleared so
                        // showFriendData appends this page instead of replacing the list.
                        pageIndex++;
                        friendApi.getAgentFriends(pageIndex, AppConstants.pageSize,userIdStack.get(userIdStack.size()-1));
                        isDrillDown = false;
                    }
                } else {//网络错误
                    showToast(smoothRefreshLayout_firend, R.string.main_net_error);
                    // Without a network no request is sent and pageIndex is left unchanged, so
                    // only the refresh indicator needs stopping.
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
                // Only rows marked as agents open a new level; a click on other rows does nothing
                // beyond the log line.
                if (friendAdapter.getItems().get(position).isIsAgent()){//如果是代理用户则执行点击操作
                    navigateToUser(friendAdapter.getItems().get(position).getUserId(),0);
                }

            }
        });
    }

    /**
     * methodType 0 pushes userId as the new top and 1 pops the current top. Any other value still
     * sends the request and sets isDrillDown but leaves the stack alone. The stack changes right
     * after the request is sent, whatever its result; with no network nothing changes at all.
     */
    private void navigateToUser(String userId,int methodType) {
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            // A different user's list always starts from its first page.
            pageIndex = 1;
            friendApi.getAgentFriends(pageIndex, AppConstants.pageSize,userId);

            switch (methodType){
                case 0:
                    userIdStack.add(userId);
                    break;
                case 1:
                    // 返回上一级：弹出栈顶
                    userIdStack.remove(userIdStack.size() - 1);
                    break;
            }
            isDrillDown = true;
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }
}
