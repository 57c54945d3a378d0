/*
 * A FrameLayout that infers the soft keyboard state after every layout pass of its window. It
 * compares the bottom of the visible window frame with the display height. A single listener
 * object is added to the view tree observer on attach and removed on detach. It records whether
 * the keyboard is shown and its height, and forwards both to an optional KeyboardListener.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {

	public KeyboardLayout(Context context) {
		this(context, null);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener runs after every layout pass of the window while this view is attached.
		getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the listener pairs with the add in onAttachedToWindow, so each attach leaves
		// exactly one registration and none survives detach.
		getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
		super.onDetachedFromWindow();
	}

	private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private Rect mRect = new Rect();
		private int screenHeight = 0;

		private int getScreenHeight() {
			// The display height is read once and cached; a reading of 0 is not cached, so the
			// lookup is retried on the next pass.
			return screenHeight > 0 ? screenHeight
					: (screenHeight = ((WindowManager) getContext()
							.getSystemService(Context.WINDOW_SERVICE))
							.getDefaultDisplay().getHeight());
		}

		@Override
		public void onGlobalLayout() {
			getWindowVisibleDisplayFrame(mRect);

			final int screenHeight = getScreenHeight();

			// With a 1920 px display and a frame bottom of 1200, the difference is 720, which
			// exceeds 1920 / 5 = 384, so the keyboard counts as shown with height 720.
			int heightDiff = screenHeight - mRect.bottom;

			boolean keyboardShown = false;
			if (Math.abs(heightDiff) > screenHeight / 5) {
				// keyboardShown
				keyboardShown = true;
				// Written only when the threshold is passed, so after the keyboard hides this
				// keeps the last shown height.
				mKeyboardHeight = heightDiff;
			}

			KeyboardLayout.this.keyboardShown = keyboardShown;
			if (KeyboardLayout.this.keyboardListener != null) {
				// The raw difference is passed even when hidden, so a small nonzero value below
				// the threshold can arrive with false.
				KeyboardLayout.this.keyboardListener.onKeyboardChanged(
						keyboardShown, heightDiff);
			}
		}

	}

	public interface KeyboardListener {
		/**
		 * when keyboard is shown or hidden.
		 * 
		 * @param keyboardShown
		 *            true for shown, false for hidden
		 * @param keyBoardHeight
		 */
		public void onKeyboardChanged(boolean keyboardShown, int keyBoardHeight);
	};

	private KeyboardListener keyboardListener;

	private final GlobalLayoutListener mGlobalLayoutListener = new GlobalLayoutListener();

	private boolean keyboardShown = false;

	private int mKeyboardHeight = 0;

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	public KeyboardListener getKeyboardListener() {
		return keyboardListener;
	}

	/**
	 * Returns the last height above the threshold, or 0 if the keyboard has not been seen yet.
	 */
	public int getKeyboardHeight() {
		return mKeyboardHeight;
	}

}
