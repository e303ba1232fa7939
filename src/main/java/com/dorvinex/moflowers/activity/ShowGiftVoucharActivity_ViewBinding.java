/*
 * Binds ShowGiftVoucharActivity's back image, title and balance views by id under the source view,
 * and routes back-image clicks to oncluickBack. unbind nulls those fields and removes the
 * listener, and it can succeed only once.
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

public class ShowGiftVoucharActivity_ViewBinding<T extends ShowGiftVoucharActivity> implements Unbinder {
    protected T target;

    private View view2131230872;

    @UiThread
    public ShowGiftVoucharActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when imgBackList is absent, naming the field and the click
        // method in its message.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'oncluickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        // Kept for unbind, which must detach the listener from the same view it was set on.
        view2131230872 = view;
        // Debouncing ignores rapid repeat clicks, so one burst of taps calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncluickBack();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgBackList = null;
        target.txtAppbarList = null;
        target.txtPoint = null;

        view2131230872.setOnClickListener(null);
        view2131230872 = null;

        this.target = null;
    }
}
