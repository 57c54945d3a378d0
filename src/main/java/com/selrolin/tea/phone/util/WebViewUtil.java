/*
 * Sets up a WebView for zoomable, JavaScript-enabled pages scaled to the screen width. It also
 * drops the view's cache, keeps every followed link inside the same view, and makes the view fill
 * its parent's width with wrap-content height.
 */
package com.selrolin.tea.phone.util;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lgc.lgcutillibrary.util.L;

public class WebViewUtil {
    public static void setWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);// 支持点击缩放查看
        webSettings.setJavaScriptEnabled(true);// 支持JS交互
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过javascript打开新的窗口
        // 不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(16);
        // setDisplayZoomControls exists only from API 11, so the check avoids calling it on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hide the zoom controls for HONEYCOMB
            // 第二种隐藏
            webSettings.setDisplayZoomControls(false);
        }
        // Passing true also deletes the on-disk cache, not only memory, so pages load fresh.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("test", "返回的链接：：" + url);
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Failures are only logged; nothing retries.
                L.v("test", "加载失败：：：：" + description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Replaces any layout params the view had with full width and content height.
        ViewGroup.LayoutParams ls = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(ls);
    }
}
