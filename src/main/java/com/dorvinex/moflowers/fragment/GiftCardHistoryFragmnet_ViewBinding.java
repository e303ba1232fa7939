/*
 * Binds the fragment's listView and txtGiftCardMessage fields from a source view by id, failing if
 * a view is missing or of the wrong type, and sets them back to null in unbind.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class GiftCardHistoryFragmnet_ViewBinding<T extends GiftCardHistoryFragmnet> implements Unbinder {
  protected T target;

  @UiThread
  public GiftCardHistoryFragmnet_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.txtGiftCardMessage = null;

    this.target = null;
  }
}
