/*
 * Sets CreaditHistoyFragment's listView from the view passed in. There is no window-based
 * constructor, so the caller supplies the fragment's inflated view, and a missing listView id
 * throws during binding.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

/**
 * Assigns CreaditHistoyFragment's list when the fragment's view is bound, and clears it in unbind.
 */
public class CreaditHistoyFragment_ViewBinding<T extends CreaditHistoyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CreaditHistoyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}
