/*
 * Connects FeddBackFragment's fields to its layout when ButterKnife.bind runs in onCreateView. It
 * looks up etSubject, etMessage and txtSubmit by id, assigns them to the fragment and routes
 * txtSubmit clicks to onclickSubmit. unbind, reached through the fragment's Unbinder in
 * onDestroyView, clears those fields and the listener.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class FeddBackFragment_ViewBinding<T extends FeddBackFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been nulled.
   */
  private View txtSubmitView;

  @UiThread
  public FeddBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", TextView.class);
    // The description names both the field and the method, so a missing txtSubmit id is reported
    // as breaking both.
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onclickSubmit'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    // The debouncing listener lets rapid repeated taps call onclickSubmit once instead of sending
    // several reviews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so unbind may run at most once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSubject = null;
    target.etMessage = null;
    target.txtSubmit = null;

    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;

    this.target = null;
  }
}
