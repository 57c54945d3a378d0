/*
 * Shows the agency screen. On creation it requests the user's agency status through an action
 * creator and the shared dispatcher, and the matching store event copies that status into a field.
 * Tapping the apply entry opens ApplyAgentActivity and passes the last known status along. The
 * activity and the store are registered on the dispatcher only between onResume and onPause, so
 * store events are delivered only while the screen is in the foreground.
 */
package com.selrolin.tea.phone.acitivty.mine.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ActivityActionCreator;
import com.selrolin.tea.phone.store.ActivityStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class AgentActivity extends MyActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.to_agent_tv)
    TextView toAgentTv;
    private ActivityActionCreator agentAction;
    private ActivityStore agentStore;
    /**
     * Agency status copied from the store on event code 7. It stays 0 until that event arrives,
     * and 0 is also what the apply screen uses when the extra is absent.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initTitlebar();
        initHandler();
        init();
        initView();
        loadView();
    }

    /**
     * The status is forwarded as the "status" extra. ApplyAgentActivity reads it to decide whether
     * a successful submission also opens the shop detail screen.
     */
    @OnClick({R.id.to_agent_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_agent_tv:
                Intent intent = new Intent(context, ApplyAgentActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("video").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });
        fTitleTv.setText(context.getString(R.string.agency_apply));
    }

    @Override
    protected void init() {
        super.init();
        agentAction = new ActivityActionCreator(sDispatcher);
        agentStore = ActivityStore.getInstance(sDispatcher);

        // Without a network the status request is skipped, and status keeps its default of 0.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(getString(R.string.main_process));
            agentAction.getAgencyStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        sDispatcher.register(agentStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(agentStore);
    }

    /**
     * Code 7 reads the agency status from the store, while code 8 shows the event's message as a
     * toast instead. Both close the loading dialog opened by init, and other codes are ignored.
     */
    @Subscribe
    public void onStoreChange(ActivityStore.ActivityEvents.ActivityChangeEvent event) {
        switch (event.code) {
            case 7:
                loadDiss();
                loadStatus();
                break;
            case 8:
                loadDiss();
                showToast(fTitleTv, event.msg);
                break;
        }
    }

    private void loadStatus() {
        status = agentStore.getAgencyHolder().getAgencyBean().getStatus();
    }
}
