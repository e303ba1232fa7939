/*
 * Finds the credit history screen's views in the activity's window and stores them in the
 * activity's fields. Only the back image gets a listener, so it alone is kept here for unbind.
 * Each lookup throws if its id is missing or the view is not of the named type, so the layout must
 * contain all four.
 */
package com.dorvinex.moflowers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

/**
 * Binds CreaditHistoyActivity's list, header views and back image, and sends a click on the back
 * image to backClick; unbind() clears the fields and that listener.
 */
public class CreaditHistoyActivity_ViewBinding<T extends CreaditHistoyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back listener, which otherwise holds the activity through the
     * captured target.
     */
    private View viewImgBackList;

    @UiThread
    public CreaditHistoyActivity_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreaditHistoyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layout_common = Utils.findRequiredViewAsType(source, R.id.layout_common, "field 'layout_common'", RelativeLayout.class);
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'backClick'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        viewImgBackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.layout_common = null;
        target.txtAppbarList = null;
        target.imgBackList = null;

        viewImgBackList.setOnClickListener(null);
        viewImgBackList = null;

        this.target = null;
    }
}
