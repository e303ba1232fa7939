/*
 * Binds thirteen views of the offer screen from the activity window into TodayOfferActivi's
 * fields. Three of them, the back image, the install button and the test button, are wired to
 * onclickBack, onclickInstall and onclickTest. Every lookup is required: a missing id or a wrong
 * view type throws during construction, after the fields found so far have been set. unbind nulls
 * all thirteen fields, removes the three listeners and leaves the binding unusable; a second call
 * throws.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

/**
 * Binds TodayOfferActivi's annotated views, and sends clicks on the back image, the install button
 * and the test button to their handlers; unbind() clears the fields and those listeners.
 */
public class TodayOfferActivi_ViewBinding<T extends TodayOfferActivi> implements Unbinder {
    /**
     * Activity being bound; null after unbind, which the guard in unbind checks.
     */
    protected T target;

    /**
     * Only views with listeners are kept; the plain fields need no cleanup beyond nulling the
     * activity's reference.
     */
    private View viewImgBackList;

    private View viewBtnAppInstall;

    private View viewBtnTest;

    @UiThread
    public TodayOfferActivi_ViewBinding(T target) {
        // Searches the decor view, so the call must come after setContentView has inflated these
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayOfferActivi_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
        // Fetched as a plain View first, so one reference serves both the typed field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        viewImgBackList = view;
        // The listener holds the final target parameter, so this view keeps the activity reachable
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
        target.layoutViewAdd = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd, "field 'layoutViewAdd'", LinearLayout.class);
        target.layoutViewAdd1 = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd1, "field 'layoutViewAdd1'", LinearLayout.class);
        target.txtAdvertisetext = Utils.findRequiredViewAsType(source, R.id.txtAdvertisetext, "field 'txtAdvertisetext'", TextView.class);
        // The layout must declare fl_adplaceholder as a FrameLayout; any other type is rejected
        // with the field name in the message.
        target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclickInstall'");
        target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
        viewBtnAppInstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickInstall();
            }
        });
        target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", TextView.class);
        target.watch_video = Utils.findRequiredViewAsType(source, R.id.watch_video, "field 'watch_video'", TextView.class);
        target.txtInformtation1 = Utils.findRequiredViewAsType(source, R.id.txtInformtation1, "field 'txtInformtation1'", TextView.class);
        // The test button follows the same pattern as the install button: typed field, kept view
        // and a debounced listener.
        view = Utils.findRequiredView(source, R.id.btnTest, "field 'btnTest' and method 'onclickTest'");
        target.btnTest = Utils.castView(view, R.id.btnTest, "field 'btnTest'", Button.class);
        viewBtnTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickTest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtPoint = null;
        target.imgBackList = null;
        target.txtAppbarList = null;
        target.layoutMain = null;
        target.layoutViewAdd = null;
        target.layoutViewAdd1 = null;
        target.txtAdvertisetext = null;
        target.fl_adplaceholder = null;
        target.btnAppInstall = null;
        target.txtInformtation = null;
        target.watch_video = null;
        target.txtInformtation1 = null;
        target.btnTest = null;

        // Detaching the listeners drops the captured activity from the three clickable views.
        viewImgBackList.setOnClickListener(null);
        viewImgBackList = null;
        viewBtnAppInstall.setOnClickListener(null);
        viewBtnAppInstall = null;
        viewBtnTest.setOnClickListener(null);
        viewBtnTest = null;

        // Set last, after every reference is released, so that any later call is stopped by the
        // guard.
        this.target = null;
    }
}
