package com.lgc.lgcutillibrary.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil (private library
 * com.lgc.lgcutillibrary): the one loading dialog of the app (a spinner and a message, built in
 * code). dismiss2Msg swaps the spinner for a final message and closes the dialog a moment later.
 */
public class MyProgressDialogUtil {
    private static final long MSG_DELAY = 1000;
    private static Dialog dialog;
    private static ProgressBar progressBar;
    private static TextView messageView;

    public static void show(Context context, String msg) {
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setText(msg);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(messageView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone
            }
            dialog = null;
        }
    }

    public static void dismiss2Msg(int resId) {
        if (dialog != null) {
            dismiss2Msg(dialog.getContext().getString(resId));
        }
    }

    public static void dismiss2Msg(String msg) {
        final Dialog shown = dialog;
        if (shown == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        messageView.setText(msg);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog == shown) {
                    dismiss();
                }
            }
        }, MSG_DELAY);
    }
}
