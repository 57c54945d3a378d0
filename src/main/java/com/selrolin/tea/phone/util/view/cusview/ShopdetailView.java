/*
 * Adds a product detail header to a ListView whose body is a WebView showing the bean's detail
 * HTML. addDetailHeader inflates the layout, binds wv_shop_detail, configures the WebView, loads
 * content and only then attaches the header; wv_shop_detail stays null until the bind step, so
 * loadDetail and setWebView work only after a header has been added.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.util.HtmlUtil;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.lgc.lgcutillibrary.util.L;

public class ShopdetailView extends BaseHeaderView {

    /**
     * Assigned by ShopdetailView_ViewBinding during ButterKnife.bind; the field must stay
     * non-private for that assignment.
     */
    @BindView(R.id.wv_shop_detail)
    public WebView wv_shop_detail;
    private Context mContext;

    @Override
    protected void bindData(Object o, ListView listView)
    {
        addDetailHeader( (ProductDetailDto.ProductDetailBean)o,listView );
    }

    public ShopdetailView(Activity activity)
    {
        super( activity );
        this.mContext = activity;
    }


    protected void addDetailHeader(ProductDetailDto.ProductDetailBean bean , ListView listView)
    {
        View detailHeader = mInflater.inflate( R.layout.shop_top_detail_layout,listView,false );
        ButterKnife.bind( this,detailHeader );
        setWebView( wv_shop_detail );
        // Loading after setWebView means the settings and client below are already in place when
        // the HTML is rendered.
        loadDetail( bean );
        listView.addHeaderView( detailHeader );

    }


    public void loadDetail(ProductDetailDto.ProductDetailBean bean)
    {
        // A null base URL means relative links and image paths in the HTML have no host to resolve
        // against, so the detail content needs absolute URLs.
        wv_shop_detail.loadDataWithBaseURL( null, HtmlUtil.getHtmlData( bean.getDetail() ), "text/html", "utf-8", null );
    }



    public void setWebView(WebView webView)
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom( true );
        webSettings.setJavaScriptEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true );//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setBuiltInZoomControls( false );//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort( true );//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode( true );
        webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );

        webSettings.setSupportZoom( true );
        webSettings.setUseWideViewPort( true );
        webSettings.setDefaultFontSize( 16 );
        // setDisplayZoomControls only exists from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls( false );
        }

        webView.clearCache( true );

        webView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                L.d( "test", "返回的链接：：" + url );
                // Every link the page opens is loaded back into this same WebView, and returning
                // true tells the WebView the URL was handled here.
                webView.loadUrl( url );
                return true;

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError( view, errorCode, description, failingUrl );
                L.v( "test", "加载失败：：：：" + description );

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished( view, url );
            }


        } );


        // WRAP_CONTENT height lets the header's height follow the rendered page.
        webView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );


    }
}
