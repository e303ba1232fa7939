/*
 * Connects InvieAndEarnActivity to its layout. The constructor looks up each view by id in source
 * and stores it in the matching activity field. For the back arrow, the invite code and the share
 * button it also installs a click listener that calls the matching onclick method.
 * ButterKnife.bind(this) in the activity creates this object right after setContentView. The three
 * clickable views are kept so that unbind can later remove their listeners and clear every field.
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

public class InvieAndEarnActivity_ViewBinding<T extends InvieAndEarnActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View view2131230872;

    private View view2131231093;

    private View view2131230780;

    @UiThread
    public InvieAndEarnActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is missing from the layout or
        // has the wrong type, so layout and fields must match.
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        view2131230872 = view;
        // The debouncing listener filters rapid repeated taps before doClick forwards them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtInviteCode, "field 'txtInviteCode' and method 'onclickInviteCode'");
        target.txtInviteCode = Utils.castView(view, R.id.txtInviteCode, "field 'txtInviteCode'", TextView.class);
        view2131231093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickInviteCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInviteYourFriend, "field 'btnInviteYourFriend' and method 'onclickInviteYourFriend'");
        target.btnInviteYourFriend = Utils.castView(view, R.id.btnInviteYourFriend, "field 'btnInviteYourFriend'", TextView.class);
        view2131230780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickInviteYourFriend();
            }
        });
        target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
        target.layoutViewAdd = Utils.findRequiredView(source, R.id.layoutViewAdd, "field 'layoutViewAdd'");
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtAppbarList = null;
        target.imgBackList = null;
        target.txtInviteCode = null;
        target.btnInviteYourFriend = null;
        target.txtNotice = null;
        target.layoutViewAdd = null;
        target.txtPoint = null;

        // Removing the listeners drops the anonymous classes' references to target along with the
        // view references.
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131231093.setOnClickListener(null);
        view2131231093 = null;
        view2131230780.setOnClickListener(null);
        view2131230780 = null;

        this.target = null;
    }
}
