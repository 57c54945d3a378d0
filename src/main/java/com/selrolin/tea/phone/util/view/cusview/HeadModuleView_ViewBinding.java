/*
 * ButterKnife binding for HeadModuleView. The constructor looks up each of the four module
 * layouts, assigns it to the target's field and attaches a debouncing click listener that forwards
 * to target.onClick, which switches on the view id. The views are also kept in this object's own
 * fields so that unbind can detach the listeners after clearing the target's fields.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class HeadModuleView_ViewBinding implements Unbinder {

	private HeadModuleView target;

	/**
	 * Held apart from the target's fields because unbind nulls those first and still needs these
	 * views to remove the listeners.
	 */
	private View moduleOneView;
	private View moduleTwoView;
	private View moduleThreeView;
	private View moduleFourView;

	@UiThread
	public HeadModuleView_ViewBinding(final HeadModuleView target, View source) {
		this.target = target;
      // findRequiredView throws if module_one is absent, with a message naming both the field and
      // the onClick method; castView then checks it is a LinearLayout.
      View moduleOne = Utils.findRequiredView(source, R.id.module_one,"field 'module_one' and method 'onClick'");
		target.module_one = Utils.castView(moduleOne, R.id.module_one,"field 'module_one'", LinearLayout.class);
		moduleOneView = moduleOne;
		// ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before it
		// re-enables itself on the main thread, and passes the rest to onClick.
		moduleOneView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
		 		 target.onClick(view);
			}
		});
		// Modules two to four repeat the same find, cast and listener steps with their own ids.
		View moduleTwo = Utils.findRequiredView(source, R.id.module_two,"field 'module_two' and method 'onClick'");
		target.module_two = Utils.castView(moduleTwo, R.id.module_two,"field 'module_two'", LinearLayout.class);
		moduleTwoView = moduleTwo;
		moduleTwoView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
		 		 target.onClick(view);
			}
		});
		View moduleThree = Utils.findRequiredView(source, R.id.module_three,"field 'module_three' and method 'onClick'");
		target.module_three = Utils.castView(moduleThree, R.id.module_three,"field 'module_three'", LinearLayout.class);
		moduleThreeView = moduleThree;
		moduleThreeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
		 		 target.onClick(view);
			}
		});
		View moduleFour = Utils.findRequiredView(source, R.id.module_four,"field 'module_four' and method 'onClick'");
		target.module_four = Utils.castView(moduleFour, R.id.module_four,"field 'module_four'", LinearLayout.class);
		moduleFourView = moduleFour;
		moduleFourView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
		 		 target.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		HeadModuleView target = this.target;
		// A second unbind returns here since target was set to null.
		if (target == null) {
			return;
		}
		this.target = null;

		target.module_one = null;
		target.module_two = null;
		target.module_three = null;
		target.module_four = null;

		// Removing the listeners stops the views from holding the target through the anonymous
		// listeners, which capture it.
		moduleOneView.setOnClickListener(null);
		moduleOneView = null;
		moduleTwoView.setOnClickListener(null);
		moduleTwoView = null;
		moduleThreeView.setOnClickListener(null);
		moduleThreeView = null;
		moduleFourView.setOnClickListener(null);
		moduleFourView = null;
	}

}
