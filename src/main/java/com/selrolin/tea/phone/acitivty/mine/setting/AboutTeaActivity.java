/*
 * Shows an about page as HTML in a WebView. init checks the network, opens a loading dialog and
 * asks the action creator for the about text. The shared account store then answers with an event
 * that reaches onStoreChange, and the event code decides between rendering the store's about
 * content and toasting the error message. The activity and the store are subscribed to the
 * dispatcher only while the screen is between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.model.AboutDto;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.util.HtmlUtil;
import com.selrolin.tea.phone.util.WebViewUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class AboutTeaActivity extends MyActivity {
    private AccountStore2 store;
    private UserActionCreator2 action;
    @BindView(R.id.about_us_wv)
    WebView about_us_wv;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so that the bound views exist;
        // initTitlebar and init then use those views.
        setContentView(R.layout.activity_about_tea);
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
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.main_setting_about_us));
    }

    @Override
    protected void init() {
        super.init();
        // The WebView is configured before the request is sent, so the content is loaded into a
        // view that is already set up.
        WebViewUtil.setWebView(about_us_wv);
        action = new UserActionCreator2(sDispatcher);
        store = AccountStore2.getInstance(sDispatcher);
        setWebView(about_us_wv);
        // With no connection, no request is sent and no dialog is shown; only the network-error
        // toast appears.
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            action.getAboutInfo();
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        // The store is registered together with the activity, so both receive dispatched events
        // only while this screen is resumed.
        sDispatcher.register(store);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(store);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        L.e("xx","接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Code 1 renders the content and code 2 shows the message; both close the loading dialog
        // first, and any other code is ignored here.
        switch (event.code) {
            case 1 :
                loadDiss();
                loadAboutContent();
                break;
            case 2 :
                loadDiss();
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    private void loadAboutContent() {
        AboutDto.AboutBean bean = store.getAboutHolder().getAboutBean();
        // If the store holds no about bean, nothing is loaded and the WebView stays blank.
        if (bean != null) {
            String content = bean.getContent();
            // replaceAll takes a regex and turns each CR LF pair into an HTML break, e.g.
            // "Hi\r\nBye" becomes "Hi</br>Bye"; a lone "\n" is left as it is.
            content = content.replaceAll("\r\n", "</br>");
            L.e("replace", content);
            // The style block goes ahead of the HtmlUtil output, so all text is 15px and
            // paragraphs are black; with a null base URL, relative links have no base to resolve
            // against.
            about_us_wv.loadDataWithBaseURL(null, "<style>* {font-size:15px;}p {color:#000000;}</style>"+ HtmlUtil.getHtmlData(content),
                    "text/html", "utf-8", null);
        }
    }
}
