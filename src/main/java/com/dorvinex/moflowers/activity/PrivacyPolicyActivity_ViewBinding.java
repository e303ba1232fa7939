/*
 * Binds PrivacyPolicyActivity's annotated fields to views looked up by id under the given source
 * view, and sends clicks on the back image to onclickBack. unbind nulls those fields and detaches
 * the click listener, and it may run only once per binding.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back image so that unbind can remove its click listener later.
     */
    private View view2131230872;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is
        // absent, so the layout must contain imgBackList.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        view2131230872 = view;
        // The debouncing listener ignores rapid repeat clicks, so one burst of taps calls finish
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks this binding as already unbound, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgBackList = null;
        target.txtAppbarList = null;
        target.webView = null;
        target.txtPoint = null;

        view2131230872.setOnClickListener(null);
        view2131230872 = null;

        this.target = null;
    }
}
