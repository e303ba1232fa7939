/*
 * Binds GiftvoucherFragment's three view fields to views looked up by id, and clears them again on
 * unbind. The constructor looks up each id in source and casts it to the field's type; a missing
 * view throws, with the field name in the message. unbind nulls the fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class GiftvoucherFragment_ViewBinding<T extends GiftvoucherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftvoucherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBackList = Utils.findRequiredViewAsType(source, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtPoint = null;

    this.target = null;
  }
}
