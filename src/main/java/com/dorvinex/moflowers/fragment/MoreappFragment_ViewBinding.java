/*
 * Connects MoreappFragment to its layout: it looks up the back arrow, title and list views in the
 * inflated root, assigns them to the fragment's fields, and sends back-arrow taps to onclick.
 * unbind undoes all of this once; a second call throws.
 */
package com.dorvinex.moflowers.fragment;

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

public class MoreappFragment_ViewBinding<T extends MoreappFragment> implements Unbinder {
  protected T target;

  private View imgBackListView;

  @UiThread
  public MoreappFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread has moved
    // on, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can only be cleared once, so onDestroyView must call unbind exactly once for
    // each bind in onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.recycler_view1 = null;

    // The listener is removed so the detached view no longer holds a reference back to the
    // fragment.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    this.target = null;
  }
}
