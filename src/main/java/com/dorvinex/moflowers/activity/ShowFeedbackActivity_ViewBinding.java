/*
 * Binds ShowFeedbackActivity's app-bar title, back image and balance text to views found by id
 * under the source view, and routes back-image clicks to oncliuckBack. unbind clears the fields
 * and the listener, and a second call throws.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class ShowFeedbackActivity_ViewBinding<T extends ShowFeedbackActivity> implements Unbinder {
    protected T target;

    private View view2131230872;

    @UiThread
    public ShowFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        // findRequiredView throws if imgBackList is missing, and its message names both the field
        // and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'oncliuckBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        // Kept so that unbind can detach the click listener from this exact view.
        view2131230872 = view;
        // Debouncing drops repeat clicks that arrive in quick succession before finish runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncliuckBack();
            }
        });
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtAppbarList = null;
        target.imgBackList = null;
        target.txtPoint = null;

        // Removing the listener stops later clicks from reaching an activity whose fields are
        // already null.
        view2131230872.setOnClickListener(null);
        view2131230872 = null;

        this.target = null;
    }
}
