/*
 * Connects MoreappsActivity's @BindView fields and its imgBackList click handler to views under a
 * given root, and undoes this in unbind. The constructor looks up each required view and fails
 * with the quoted field description if a view is missing or has the wrong type. It keeps the
 * back-button view so its listener can be removed later.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class MoreappsActivity_ViewBinding<T extends MoreappsActivity> implements Unbinder {
  protected T target;

  private View view2131230872;

  @UiThread
  public MoreappsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230872 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onclickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.layoutViewAdd = Utils.findRequiredView(source, R.id.layoutViewAdd, "field 'layoutViewAdd'");
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.recycler_view1 = null;
    target.layoutViewAdd = null;
    target.txtPoint = null;

    // Removing the listener drops the reference to target that the anonymous listener holds.
    view2131230872.setOnClickListener(null);
    view2131230872 = null;

    this.target = null;
  }
}
