/*
 * Shows a paged list of activities in a RecyclerView inside a pull-to-refresh layout, and opens
 * ActivityDetailActivity when a row is tapped. onCreate binds the views and then runs init, which
 * requests page 1 through ShopActionCreator, followed by initView and loadView, which wire up the
 * adapter and the refresh listener. Results come back through the shared dispatcher as
 * CartChangeEvent to onStoreChange, and only while the screen is resumed. pageIndex is the shared
 * paging state: a refresh resets it to 1 and clears the adapter, load-more raises it, and a code
 * 18 event lowers it again.
 */
package com.selrolin.tea.phone.acitivty.main;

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
import com.selrolin.tea.phone.action.ShopActionCreator;
import com.selrolin.tea.phone.adapter.ActivityAdapter;
import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.store.CartStore;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.lgc.lgcutillibrary.util.CheckNetwork;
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

public class MoreActivity extends MyActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView_activity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.smoothRefreshLayout_activity)
    SmoothRefreshLayout smoothRefreshLayoutActivity;



    /**
     * Singleton store that holds the latest page; populateList reads from it after a code 17
     * event.
     */
    private CartStore listStore;
    private ShopActionCreator listRequest;
    private ClassicHeader header;

    private ActivityAdapter adapter;
    /**
     * 1-based page number of the most recently requested page.
     */
    private int pageIndex = 1;

    private ClassicFooter footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        ActivityStack.getInstance().addActivity(this);
        // Must run before initTitlebar and the other setup steps, because they use the bound
        // fields, which are null until binding.
        ButterKnife.bind(this);
        initTitlebar();
        initHandler();
        // init must run before loadView, which calls listRequest. initView must also run before
        // loadView, which sets a listener on adapter.
        init();
        initView();
        loadView();
    }



    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the status bar placeholder and asks for dark status bar icons.
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("video").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.more_activity));
    }

    @Override
    protected void init() {
        super.init();

        listStore = CartStore.getInstance(sDispatcher);
        listRequest = new ShopActionCreator(sDispatcher);

        // When offline nothing is requested. The list stays empty until the user pulls to refresh.
        if (CheckNetwork.checkNetwork(context)) {
            listRequest.getActivityList(pageIndex, AppConstants.pageSize);
        } else {
            showToast(fTitleTv, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        recyclerViewActivity.setLayoutManager(new LinearLayoutManager(this));
        // Allowed because row changes come from the adapter, not from changes to the
        // RecyclerView's own size.
        recyclerViewActivity.setHasFixedSize(true);

        adapter = new ActivityAdapter(context);
        recyclerViewActivity.setAdapter(adapter);

        header = new ClassicHeader(this);
        header.setTitleTextColor(Color.WHITE);
        header.setLastUpdateTextColor(Color.WHITE);
        // The header and footer use separate keys, so each keeps its own last-update time.
        header.setLastUpdateTimeKey("header_last_update_time");

        footer = new ClassicFooter(this);
        footer.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footer.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayoutActivity.setHeaderView(header);
        smoothRefreshLayoutActivity.setFooterView(footer);
        // Keeps the header or footer visible while a request runs, until refreshComplete is called
        // in populateList or onStoreChange.
        smoothRefreshLayoutActivity.setEnableKeepRefreshView(true);
        // Load more starts enabled. populateList turns it off once the server reports no further
        // page.
        smoothRefreshLayoutActivity.setDisableLoadMore(false);


    }

    @Override
    protected void loadView() {
        super.loadView();
        smoothRefreshLayoutActivity.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh is true for a pull-down refresh and false for load more. Both paths
                // end in onStoreChange, which calls refreshComplete.
                if (CheckNetwork.checkNetwork(context)) {
                    if (isRefresh) {//刷新
                        pageIndex = 1;
                        if (adapter != null) {
                            // Clearing before the request keeps page 1 from being added after the
                            // old rows, since populateList only appends.
                            adapter.clear();
                        }
                        listRequest.getActivityList(pageIndex, AppConstants.pageSize);
                    } else {//加载
                        // The index is raised before the request. For example, going from 2 to 3
                        // asks for page 3, and if code 18 comes back onStoreChange puts it back to
                        // 2.
                        pageIndex++;
                        listRequest.getActivityList(pageIndex, AppConstants.pageSize);
                    }
                } else {
                    showToast(smoothRefreshLayoutActivity, R.string.main_net_error);
                    // Offline: this stops the refresh indicator and leaves pageIndex unchanged.
                    smoothRefreshLayoutActivity.refreshComplete();
                }
            }
        });

        smoothRefreshLayoutActivity.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (smoothRefreshLayoutActivity.isRefreshing()) {

                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so events that arrive while paused are not handled here.
        // The store is registered and unregistered together with the screen.
        sDispatcher.register(this);
        sDispatcher.register(listStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(listStore);
    }


    /**
     * Code 17 adds the newly loaded page. Code 18 undoes a load-more step and shows event.msg.
     * Every other code is ignored.
     */
    @Subscribe
    public void onStoreChange(CartStore.CartEvents.CartChangeEvent event) {

        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);

        switch (event.code) {

            case 17:
                loadDiss();
                populateList();
                break;
            case 18:
                loadDiss();
                // The guard keeps pageIndex at 1 or more. A failed refresh leaves it at 1, and a
                // failed load of page 4 returns it to 3, so the next load-more asks for page 4
                // again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                smoothRefreshLayoutActivity.refreshComplete();
                showToast(fTitleTv, event.msg);
                break;

            default:
                break;
        }
    }

    /**
     * Adds the store's current page to the rows already in the adapter, then turns load more on or
     * off based on the page's isIsHasNext flag.
     */
    private void populateList() {
        ActivityListDto.ActivityListBean data = listStore.getActivityHolder().getActivityBean();
        List<ActivityListDto.ActivityListBean.ActivitysBean> list = data.getActivitys();

        // Gives the adapter the same action creator the screen uses, so requests it sends go to
        // the same dispatcher.
        adapter.setCallback(listRequest);
        adapter.setShowAll(true);
        adapter.addActivities(list);
        smoothRefreshLayoutActivity.refreshComplete();
        // Load more is on while the server reports a further page.
        smoothRefreshLayoutActivity.setDisableLoadMore(!data.isIsHasNext());

        // Replaces the listener set in loadView with one that opens the tapped row's details.
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the adapter's whole accumulated list, so rows from later pages
                // map correctly.
                ActivityListDto.ActivityListBean.ActivitysBean activitiesBean = adapter.getActivities().get(position);
                String id = activitiesBean.getId();
                String title = activitiesBean.getTitle();
                openDetail(id, title);
            }
        });
    }

    private void openDetail(String id, String title) {
        // The "id" and "title" extras are the keys the detail screen gets.
        Intent toSub = new Intent(this, ActivityDetailActivity.class);
        toSub.putExtra("id", id);
        toSub.putExtra("title", title);
        startActivity(toSub);
    }
}
