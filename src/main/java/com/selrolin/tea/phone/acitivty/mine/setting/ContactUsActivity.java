/*
 * Shows contact information as HTML in a WebView. When a connection exists, init opens a loading
 * dialog and requests the contact text through the action creator. The shared account store
 * answers with an event that reaches onStoreChange: code 3 renders the store's contact content and
 * code 4 toasts the error message. The activity and the store are subscribed to the dispatcher
 * only between onResume and onPause.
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
import com.selrolin.tea.phone.model.ContactDto;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.util.HtmlUtil;
import com.selrolin.tea.phone.util.WebViewUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class ContactUsActivity extends MyActivity {
    private AccountStore2 store;
    private UserActionCreator2 action;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so that the bound views exist for
        // initTitlebar and init.
        setContentView(R.layout.activity_contact_us);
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
        f_title_tv.setText(context.getString(R.string.main_setting_contact));
    }

    @Override
    protected void init() {
        super.init();
        // The WebView is configured before the request goes out, so the reply is loaded into a
        // view that is already set up.
        WebViewUtil.setWebView(content);
        action = new UserActionCreator2(sDispatcher);
        store = AccountStore2.getInstance(sDispatcher);
        // With no connection, no dialog is shown and no request is made; only the network-error
        // toast appears.
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            action.getMainContact();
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
        // Both handled codes close the loading dialog first; any code other than 3 or 4 is ignored
        // here.
        switch (event.code) {
            case 3 :
                loadDiss();
                loadContactContent();
                break;
            case 4 :
                loadDiss();
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    /**
     * 加载内容
     */
    private void loadContactContent() {
        AccountStore2.AccountBeans.ContactBeanHolder contactInfo = store.getContactHolder();
        // A null holder or a null bean leaves the WebView blank.
        if (contactInfo != null) {
            ContactDto.ContactBean bean = contactInfo.getContactBean();
            if (bean != null) {
                String string = bean.getContent();   //拿到返回的HTML字符串
                // replaceAll takes a regex and turns each CR LF pair into an HTML break, e.g.
                // "Tel\r\nMail" becomes "Tel</br>Mail"; a lone "\n" stays as it is.
                String replaceString = string.replaceAll("\r\n", "</br>");
                // No extra style block is added here, and with a null base URL, relative links
                // have no base.
                content.loadDataWithBaseURL(null, HtmlUtil.getHtmlData(replaceString), "text/html", "utf-8", null);
            }
        }
    }
}
