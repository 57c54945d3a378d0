/*
 * Builds the product-detail header of a ListView. bindData casts the item and calls bindHeader.
 * bindHeader inflates shop_top_layout, binds the views through ButterKnife, configures the
 * WebView, fills the fields and adds the header to the list. The binding must precede setWebView
 * and showProduct, which use the bound fields. mContext must be set before showProduct, whose
 * freight case 3 reads it. showProduct writes the name, both prices and a freight line chosen by
 * freight type, then loads the detail HTML.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.util.HtmlUtil;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.lgc.lgcutillibrary.util.L;

public class ShopdetailView extends BaseHeaderView {

    /**
     * Public so ShopdetailView_ViewBinding can assign these during ButterKnife.bind; null before
     * bindHeader and after unbind.
     */
    @BindView(R.id.tv_shop_title)
    public TextView tv_shop_title;
    @BindView(R.id.tv_shop_preferentialPrice)
    public TextView tv_shop_preferentialPrice;
    @BindView(R.id.tv_shop_price)
    public TextView tv_shop_price;
    @BindView(R.id.tv_shop_express)
    public TextView tv_shop_express;
    @BindView(R.id.shop_detail_choice)
    public RelativeLayout shop_detail_choice;
    @BindView(R.id.wv_shop_detail)
    public WebView wv_shop_detail;
    private Context mContext;


    /**
     * Anything other than a ProductDetailBean makes the cast throw ClassCastException.
     */
    @Override
    protected void bindData(Object item, ListView listview) {
        //绑定数据
        bindHeader((ProductDetailDto.ProductDetailBean) item, listview);

    }

    protected void bindHeader(ProductDetailDto.ProductDetailBean item, ListView listview) {
        //header头
        View header = mInflater.inflate(R.layout.shop_top_layout, listview, false);
        ButterKnife.bind(this, header);
        mContext = header.getContext();
        setWebView(wv_shop_detail);
        showProduct(item);
        // Each call adds another header, so repeated binding stacks headers in the list.
        listview.addHeaderView(header);


    }

    public void showProduct(final ProductDetailDto.ProductDetailBean bean){
        tv_shop_title.setText(bean.getName());
        // The preferential price has a space after the currency sign and the regular price does
        // not; values are concatenated unformatted.
        tv_shop_preferentialPrice.setText("￥ "+bean.getPreferentialPrice());
        tv_shop_price.setText("￥"+bean.getPrice());

        ProductDetailDto.ProductDetailBean.FreightBean freight = bean.getFreight();
        bean.getDiscount();
        String expressText = "";

        // A null freight throws NullPointerException. Unknown types leave the line empty. Type 1
        // fills main_shop_10 with the price, type 2 fills main_shop_8 with price and mark price,
        // and type 3 uses main_shop_11 as-is.
        switch (freight.getType()){
            case 1:
                // The empty-string concatenation turns the numeric price into the String that
                // formatNumberString expects.
                expressText = ResourceFormatter.getFormattedString(R.string.main_shop_10,NumberFormatter.formatNumberString(""+freight.getPrice()));
                break;
            case 2:
                expressText = ResourceFormatter.getFormattedString(R.string.main_shop_8,NumberFormatter.formatNumberString(""+freight.getPrice()),freight.getMarkPrice());
                break;
            case 3:
                expressText = mContext.getString(R.string.main_shop_11);
                break;
        }

        tv_shop_express.setText(expressText);

        shop_detail_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });



        // A null base URL gives relative links in the markup nothing to resolve against.
        wv_shop_detail.loadDataWithBaseURL(null, HtmlUtil.getHtmlData(bean.getDetail()), "text/html", "utf-8", null);


    }


    public void setWebView(WebView webView) {
        // Wide viewport with overview mode fits the page to the view width. Built-in zoom controls
        // are off, leaving gesture zoom only. Zoom support and wide viewport are set a second time
        // below with the same values.
        WebSettings settings = webView.getSettings();
        // 支持缩放
        settings.setSupportZoom(true);
        // 开启JS
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);

        settings.setUseWideViewPort(true);
        // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        // 支持内容重新布局,有以下四种方式:
        // 1、LayoutAlgorithm.NARROW_COLUMNS ：适应内容大小
        // 2、LayoutAlgorithm.NORMAL：正常显示不做任何渲染
        // 3、LayoutAlgorithm.SINGLE_COLUMN：适应屏幕，内容将自动缩放
        // 4、LayoutAlgorithm.TEXT_AUTOSIZING:如WebKit所指定自动缩放文字使手机有最佳的阅读体验
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕

        settings.setSupportZoom(true); // 支持缩放
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setDefaultFontSize(16); //webView 默认字体大小
        // setDisplayZoomControls was added in API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // API level 11+
            settings.setDisplayZoomControls(false);
        }


        // Passing true also deletes disk files, and the WebView cache is shared app-wide.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            //在加载页面的过程中会执行以下方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("test", "返回的链接：：" + url);

                // Followed links load in this same WebView; returning true marks the navigation as
                // handled.
                webView.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Failures are only logged.
                L.v("test", "加载失败：：：：" + description);
            }

            //页面加载完成后会执行
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Overrides the inflated params with match-parent width and wrap-content height.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * The no-argument constructor hands null to BaseHeaderView.
     */
    protected ShopdetailView() {
        super(null);
    }

}
