/*
 * Connects a FeddBackActivity to its inflated views. The constructor looks up each required view
 * by id, stores it in the activity's fields, and sends clicks on the back image and the submit
 * text to backClick and onclickSubmit. unbind undoes this by clearing those fields and detaching
 * both listeners, and it may run only once per binding.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class FeddBackActivity_ViewBinding<T extends FeddBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back-click listener.
   */
  private View view2131230872;

  /**
   * Kept so that unbind can remove the submit-click listener.
   */
  private View view2131231116;

  @UiThread
  public FeddBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'backClick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    view2131230872 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onclickSubmit'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.etSubject = null;
    target.etMessage = null;
    target.txtSubmit = null;

    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;

    this.target = null;
  }
}
