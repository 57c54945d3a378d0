package com.lgc.lgcutillibrary.util.myactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.SnackbarUtils;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.myactivity.MyActivity (private library
 * com.lgc.lgcutillibrary): base of the app's screens. onCreate only sets the shared fields; the
 * subclasses call the empty init hooks themselves after setContentView.
 */
public class MyActivity extends AppCompatActivity {
    /** The one process-wide dispatcher every screen and store shares. */
    protected static Dispatcher sDispatcher = Dispatcher.get();
    protected Context context;
    protected Activity activity;
    protected ImmersionBar mImmersionBar;
    /** Set to 2 before finish() for the slide-out exit animation. */
    protected int anim_2;
    protected boolean isNeedCheck = true;
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (anim_2 == 2) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    protected void initDependencies() {
    }

    protected void initTitlebar() {
    }

    protected void initHandler() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    protected void showToast(String msg) {
        CustomToast.showToast(this, msg);
    }

    protected void showToast(View view, int resId) {
        showToast(view, getString(resId));
    }

    protected void showToast(View view, String msg) {
        SnackbarUtils.with(view).setMessage(msg).show();
    }

    protected void loadDialog(String msg) {
        MyProgressDialogUtil.show(this, msg);
    }

    protected void loadDiss() {
        MyProgressDialogUtil.dismiss();
    }

    protected void loadSuccess(String msg) {
        MyProgressDialogUtil.dismiss2Msg(msg);
    }

    protected void loadError(String msg) {
        MyProgressDialogUtil.dismiss2Msg(msg);
    }

    protected void hideInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void jumpActivityNotFinish(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** Asks for those of the permissions not granted yet. */
    protected void checkPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Asked once per screen: a denial must not bring the request back on every onResume.
        isNeedCheck = false;
    }

    protected void showNoDataView2(View noData, View refreshLayout, boolean show) {
        noData.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    protected String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** JavaScript on, pages open inside the view. */
    protected void setWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
