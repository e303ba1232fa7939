/*
 * Connects SettingFragment to its layout: for eight menu rows it looks up the view, stores it in
 * the fragment's field, keeps a private reference to it and attaches a click listener that calls
 * the matching handler. txt_wap is only looked up and assigned, with no listener. unbind sets
 * every fragment field to null, removes each listener and clears the target, and it can run only
 * once per binding.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  /**
   * A private copy of each clickable view is kept so unbind can still remove its listener after
   * the fragment's own field has been set to null.
   */
  private View layoutSupportView;

  private View layoutRateView;

  private View layoutShareView;

  private View layoutCredithistoryView;

  private View layoutFriendlistView;

  private View layoutLogoutView;

  private View layoutRiseticketView;

  private View layouWapView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every id used here
    // must exist in settingfragment.
    view = Utils.findRequiredView(source, R.id.layout_support, "field 'layout_support' and method 'layout_support'");
    target.layout_support = Utils.castView(view, R.id.layout_support, "field 'layout_support'", LinearLayout.class);
    layoutSupportView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread has moved
    // on, so a quick double tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_support();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate, "field 'layout_rate' and method 'layout_rate'");
    target.layout_rate = Utils.castView(view, R.id.layout_rate, "field 'layout_rate'", LinearLayout.class);
    layoutRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'layout_share'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credithistory, "field 'layout_credithistory' and method 'layout_credithistory'");
    target.layout_credithistory = Utils.castView(view, R.id.layout_credithistory, "field 'layout_credithistory'", LinearLayout.class);
    layoutCredithistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_credithistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_friendlist, "field 'layout_friendlist' and method 'layout_friendlist'");
    target.layout_friendlist = Utils.castView(view, R.id.layout_friendlist, "field 'layout_friendlist'", LinearLayout.class);
    layoutFriendlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_friendlist();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layout_logout' and method 'layout_logout'");
    target.layout_logout = Utils.castView(view, R.id.layout_logout, "field 'layout_logout'", LinearLayout.class);
    layoutLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_riseticket, "field 'layout_riseticket' and method 'layout_riseticket'");
    target.layout_riseticket = Utils.castView(view, R.id.layout_riseticket, "field 'layout_riseticket'", LinearLayout.class);
    layoutRiseticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_riseticket();
      }
    });
    // The WhatsApp row sends taps to the fragment's onclick method rather than a method named
    // after the row.
    view = Utils.findRequiredView(source, R.id.layou_wap, "field 'layou_wap' and method 'onclick'");
    target.layou_wap = Utils.castView(view, R.id.layou_wap, "field 'layou_wap'", LinearLayout.class);
    layouWapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    // txt_wap is only assigned; it has no listener, so unbind only sets the fragment field to null
    // for it.
    target.txt_wap = Utils.findRequiredViewAsType(source, R.id.txt_wap, "field 'txt_wap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null first and listeners removed next, using the private copies, because
    // the fragment fields can no longer be used for that.
    target.layout_support = null;
    target.layout_rate = null;
    target.layout_share = null;
    target.layout_credithistory = null;
    target.layout_friendlist = null;
    target.layout_logout = null;
    target.layout_riseticket = null;
    target.layou_wap = null;
    target.txt_wap = null;

    // Removing each listener stops a view that is still alive from calling a handler on a fragment
    // whose view has been destroyed.
    layoutSupportView.setOnClickListener(null);
    layoutSupportView = null;
    layoutRateView.setOnClickListener(null);
    layoutRateView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutCredithistoryView.setOnClickListener(null);
    layoutCredithistoryView = null;
    layoutFriendlistView.setOnClickListener(null);
    layoutFriendlistView = null;
    layoutLogoutView.setOnClickListener(null);
    layoutLogoutView = null;
    layoutRiseticketView.setOnClickListener(null);
    layoutRiseticketView = null;
    layouWapView.setOnClickListener(null);
    layouWapView = null;

    // Clearing target last is what makes a later unbind call throw.
    this.target = null;
  }
}
