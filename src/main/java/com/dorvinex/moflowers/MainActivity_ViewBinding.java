/*
 * Looks up MainActivity's views inside a source view and writes them into the activity's fields.
 * Each tab layout is paired with its label and with a debounced click listener that calls the
 * matching handler on the activity. The one-argument constructor searches the window's decor view,
 * so binding has to happen after the content view is set. The four view fields keep the clickable
 * views so unbind can detach their listeners; after unbind the object holds no target, and a
 * second call throws.
 */
package com.dorvinex.moflowers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's four bottom tabs and their labels, and sends a click on each tab to its
 * handler; unbind() clears the fields and the tab listeners.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Activity being bound; set to null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The tab views that got listeners are kept here, because unbind must still reach them after
     * it has nulled the activity's fields.
     */
    private View viewGiftvoucherLayout;

    private View viewTaskLayout;

    private View viewSettingLayout;

    private View viewMoreappLayout;

    @UiThread
    public MainActivity_ViewBinding(T target) {
        // The decor view contains everything inflated by setContentView; a missing id makes the
        // lookup throw rather than leave a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is absent or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.giftvoucher_layout, "field 'giftvoucher_layout' and method 'onclickgiftvoucher_layout'");
        target.giftvoucher_layout = Utils.castView(view, R.id.giftvoucher_layout, "field 'giftvoucher_layout'", LinearLayout.class);
        viewGiftvoucherLayout = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickgiftvoucher_layout();
            }
        });
        target.giftvoucher_txt = Utils.findRequiredViewAsType(source, R.id.giftvoucher_txt, "field 'giftvoucher_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.task_layout, "field 'task_layout' and method 'onclicktask_layout'");
        target.task_layout = Utils.castView(view, R.id.task_layout, "field 'task_layout'", LinearLayout.class);
        viewTaskLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclicktask_layout();
            }
        });
        target.task_txt = Utils.findRequiredViewAsType(source, R.id.task_txt, "field 'task_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_layout, "field 'setting_layout' and method 'onclicksetting_layout'");
        target.setting_layout = Utils.castView(view, R.id.setting_layout, "field 'setting_layout'", LinearLayout.class);
        viewSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclicksetting_layout();
            }
        });
        target.setting_txt = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'setting_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moreapp_layout, "field 'moreapp_layout' and method 'onclickmoreapp_layout'");
        target.moreapp_layout = Utils.castView(view, R.id.moreapp_layout, "field 'moreapp_layout'", LinearLayout.class);
        viewMoreappLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickmoreapp_layout();
            }
        });
        target.moreapp_txt = Utils.findRequiredViewAsType(source, R.id.moreapp_txt, "field 'moreapp_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first call gets past this check, because this.target is cleared at the end of
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.giftvoucher_layout = null;
        target.giftvoucher_txt = null;
        target.task_layout = null;
        target.task_txt = null;
        target.setting_layout = null;
        target.setting_txt = null;
        target.moreapp_layout = null;
        target.moreapp_txt = null;

        // Removing each listener breaks the link from that tab view back to the activity.
        viewGiftvoucherLayout.setOnClickListener(null);
        viewGiftvoucherLayout = null;
        viewTaskLayout.setOnClickListener(null);
        viewTaskLayout = null;
        viewSettingLayout.setOnClickListener(null);
        viewSettingLayout = null;
        viewMoreappLayout.setOnClickListener(null);
        viewMoreappLayout = null;

        this.target = null;
    }
}
