package com.lgc.lgcutillibrary.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.SnackbarUtils (private library com.lgc.lgcutillibrary;
 * the design library is not on the class path): a message bar at the bottom of the screen that holds
 * the view, gone after two seconds. Without a FrameLayout above the view it falls back to a toast.
 */
public class SnackbarUtils {
    private static final long DURATION = 2000;
    private final View view;
    private CharSequence message = "";
    private int messageColor = Color.WHITE;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        this.messageColor = color;
        return this;
    }

    public void show() {
        final FrameLayout parent = findParent(view);
        if (parent == null) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        final TextView bar = new TextView(view.getContext());
        int pad = (int) (14 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(0xFF323232);
        bar.setTextColor(messageColor);
        bar.setText(message);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, DURATION);
    }

    /** The activity's content frame, else the outermost FrameLayout above the view. */
    private static FrameLayout findParent(View view) {
        FrameLayout fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (FrameLayout) current;
                }
                fallback = (FrameLayout) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }
}
