/*
 * A WebView that installs its own WebChromeClient in its constructor. Each received page title is
 * posted to an optional Handler, and an optional MyProgressView follows loading progress: it is
 * hidden at 100 and otherwise shown with the current value. Only the XML-inflation constructor is
 * provided.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class ProgressWebView extends WebView {

    private MyProgressView progressBar = null;
    private LinearLayout emptyLayout = null;
    private Context context;
    private Handler mHandler;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // A later setWebChromeClient call would replace this client and end the title and progress
        // updates.
        setWebChromeClient(new ProgressChromeClient());
    }

    public void setProgressBar(MyProgressView progressBar) {
        this.progressBar = progressBar;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (mHandler != null) {
                Message msg = new Message();
                // Receivers tell this message apart by what == 100; obj holds the title String.
                msg.what = 100;
                msg.obj = title;
                mHandler.sendMessage(msg);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // At 100 the bar is hidden without updating its count. A later load shows it again
                // with the new value, which maps directly onto the bar's default maxCount of 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE)
                        progressBar.setVisibility(VISIBLE);
                    progressBar.setCurrentCount(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
