/*
 * Sets GiftCrdFragment's RecyclerView field from the view passed in. Binding throws if
 * recycler_view1 is missing or is not a RecyclerView. unbind nulls the field and refuses a second
 * call.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

/**
 * Assigns GiftCrdFragment's card list when the fragment's view is bound, and clears it in unbind.
 */
public class GiftCrdFragment_ViewBinding<T extends GiftCrdFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GiftCrdFragment_ViewBinding(T target, View source) {
        // Held only so unbind can reach the fragment later.
        this.target = target;

        target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view1 = null;

        this.target = null;
    }
}
