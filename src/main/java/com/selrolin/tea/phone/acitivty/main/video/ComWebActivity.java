/*
 * Shows a web page whose address arrives in the "URL" intent extra, with a toolbar title and an
 * error text that replaces the page when the address answers 404. onCreate runs initHandler, init,
 * initTitlebar, initView and loadView in that order, because the background status check started
 * in init and the web view wired in initView both post to the handler built first. The handler
 * turns message 404 into the error view and message 100 into a title change. The WebViewClient set
 * in loadView intercepts navigations: taobao links open in an external browser and close this
 * screen, JSON query strings are consumed, and anything that fails to parse is loaded in place.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.BitmapLoader;
import com.selrolin.tea.phone.util.view.MyProgressView;
import com.selrolin.tea.phone.util.view.ProgressWebView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页浏览界面Activity
 *
 */
public class ComWebActivity extends MyActivity  {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.my_webview)
    ProgressWebView mWebView;
    @BindView(R.id.error_page_text)
    TextView error_page_text;


    /**
     * Main-thread handler shared by the status-check thread and the web view; only what codes 404
     * and 100 have an effect.
     */
    private Handler handler;
    /**
     * Read once in init from the "URL" extra; it is null when the extra is missing.
     */
    private String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_web);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initHandler();
        init();
        initTitlebar();
        initView();
        loadView();
    }


    @Override
    protected void initHandler() {
        super.initHandler();
        // A Handler built with no Looper binds to the calling thread, here the main thread in
        // onCreate, so view changes in handleMessage run on the UI thread even when the message
        // comes from the background check.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 404) {
                    mWebView.setVisibility(View.GONE);
                    error_page_text.setVisibility(View.VISIBLE);
                } else if (msg.what == 100) {
                    f_title_tv.setText((String) msg.obj);
                }
            }
        };
    }

    @Override
    protected void init() {
        URL = getIntent().getStringExtra("URL");
        Log.d("test","URL::"+URL);

        //检测连接是否有效 可能会存在连接跳转的 需要判断一下
        //子线程中检测链接
        new Thread(new Runnable() {
            @Override
            public void run() {
                // what stays 0 unless the status is 404, so a reachable address still sends a
                // message that the handler ignores.
                Message msg=new Message();
                int checkUrlStatus = BitmapLoader.checkUrlStatus(URL);
                if (checkUrlStatus == 404){         //如果是404
                    Log.v("test", "404错误：：");
                    msg.what = 404;

                }
                // The check runs on a new thread so the network request stays off the UI thread.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }).start();


    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("web").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();

            }
        });
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);              //支持缩放
        webSettings.setJavaScriptEnabled(true);        //支持JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持打开新的窗口
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setUseWideViewPort(true);  //支持viewport
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 11) {
            // setDisplayZoomControls exists only from API 11, hence the version guard.
            webSettings.setDisplayZoomControls(false);  //隐藏缩放控件
        }
        // Passing true also drops cached files on disk, so the page is fetched fresh.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // The web view gets the same handler, so messages it posts reach handleMessage above.
        mWebView.setHandler(handler);

        mWebView.setProgressBar((MyProgressView) findViewById(R.id.web_progressbar));
    }

    @Override
    protected void loadView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("test","返回的链接：："+url);
                try {
                    //利用URLDecoder.decode()防止URL编码出现乱码的情况。
                    String cmdString = URLDecoder.decode(url, "UTF-8");
                    Log.d("test","URLDecoder：："+cmdString);
                    // Index 1 of split(":") is the text between the first and second colon, so for
                    // an address of the form scheme:rest it is "rest". With no colon at all the
                    // index throws, and the catch below sends the address to the fallback load.
                    String tbNameString1 = cmdString.split(":")[1];
                    String tbNameString2 = cmdString.split(":")[0];
                    // This runs before the taobao test, so any decoded address without a '?'
                    // throws here and is loaded inside this web view by the fallback, taobao links
                    // included.
                    String split = cmdString.split("\\?")[1];
                    Log.d("test","split：："+split);
                    Log.d("test","tbNameString1：："+tbNameString1);
                    Log.d("test","tbNameString2：："+tbNameString2);
                    if (tbNameString1.contains("taobao")){            //如果是淘宝的跳转方式
                        Log.d("test","tburl：："+url);
                        //跳转到外部浏览器
                        openUrlInBrowser(url);
                        // The screen closes once the browser has been asked to open the link.
                        finish();
                        return true;
                    }else{
                        Log.d("test","tburl：：不是淘宝链接");

                        //判断是否是广告跳转到 详情
                        JSONObject jsonObject = new JSONObject(split);
                        boolean ad = jsonObject.has("ad");

                        if (ad){
                            System.out.println("跳转到广告");
                        }else {
                            System.out.println("提示未知操作");
                        }
                        // A query that parses as JSON ends here with true and no load, so the web
                        // view stays on its current page whether or not an "ad" key is present.
                        return true;
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Reached only after an exception: a missing colon or '?', a query that is not
                // JSON, or a failed decode. The address is then loaded in this view and true is
                // returned because the load was done by hand.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.v("test", "加载失败：：：："+description);
            }

            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                // The loaded page's own title replaces the toolbar text after each finished load.
                f_title_tv.setText(view.getTitle());
            }
        });

    }

    /**
     * 打开外部浏览器
     * @param targetUrl
     */
    public void openUrlInBrowser(String targetUrl) {
        try {
            Log.v("startWeb", "" + targetUrl);
            // ACTION_VIEW lets the system choose an app that can show the address.
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
            startActivity(it);
            activity.overridePendingTransition(R.anim.in_righttoleft,R.anim.out_righttoleft);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // When no app handles the intent, startActivity throws, and the user sees a toast
            // instead of a crash.
            showToast(mWebView, R.string.toast_msg_has_no_brower);
        }
    }
}
