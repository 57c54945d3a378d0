/*
 * Binds PictureDialog's picIv to the PhotoView with id pic_iv, failing if that view is missing or
 * of another type. unbind releases the field and this binder's reference to the dialog.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.PhotoView;

public class PictureDialog_ViewBinding implements Unbinder {
  private PictureDialog target;

  @UiThread
  public PictureDialog_ViewBinding(PictureDialog target, View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDialog target = this.target;
    // Guards against unbinding twice, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
  }
}
