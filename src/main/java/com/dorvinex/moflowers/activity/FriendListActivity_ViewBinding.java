/*
 * Links FriendListActivity's annotated fields and its back-button handler to views in an inflated
 * layout. The constructor looks up each required view by ID in source, with a field description
 * used in the error when a view is missing or of the wrong type. It sets each field and attaches a
 * debouncing click listener that calls onclickBack. unbind reverses this by nulling the fields and
 * detaching the listener.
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

public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
   protected T target;

   /**
    * Holds the back image view so unbind can remove its click listener.
    */
   private View view2131230872;

   @UiThread
   public FriendListActivity_ViewBinding(final T target, View source) {
      this.target = target;

      View view;
      target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
      target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
      view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
      target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
      view2131230872 = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap calls onclickBack only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onclickBack();
         }
      });
      target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.recycler_view1 = null;
      target.txtGiftCardMessage = null;
      target.imgBackList = null;
      target.txtAppbarList = null;

      view2131230872.setOnClickListener(null);
      view2131230872 = null;

      this.target = null;
   }
}
