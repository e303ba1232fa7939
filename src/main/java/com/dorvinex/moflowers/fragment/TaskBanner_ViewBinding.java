/*
 * Looks up the task banner's buttons, two layouts and a balance text view inside a source view,
 * stores them on the TaskBanner target, and wires each of the eleven buttons to its own click
 * handler on the target. The constructor must run on the UI thread once the source view holds
 * these ids, and unbind later clears the same fields and listeners. The private View fields keep
 * each clickable view so unbind can detach its listener without searching again. unbind works
 * once; a second call throws.
 */
package com.dorvinex.moflowers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinex.moflowers.R;

/**
 * Non-null from construction until unbind; a null value marks the bindings as already cleared.
 */
public class TaskBanner_ViewBinding<T extends TaskBanner> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this button's click listener; the other private View fields
   * below serve the same purpose for their buttons.
   */
  private View dailyCheckInView;

  private View hotOfferView;

  private View gamesView;

  private View quizView;

  private View todayOfferView;

  private View rateUsView;

  private View fbShareView;

  private View whatsUpShareView;

  private View youTubeView;

  private View inputFriendCodeView;

  private View inviteEarnView;

  /**
   * Each required lookup fails through ButterKnife's Utils if the id is missing from the source
   * view or the view is not the requested class, and the description string names the field and
   * handler in that message, so a layout change that drops or retypes one of these ids fails here
   * rather than on first use.
   */
  @UiThread
  public TaskBanner_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every button in the same four steps: find it, cast and store it on the target,
    // remember it in the matching field, then attach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnDailyCheckIn, "field 'btnDailyCheckIn' and method 'onclickbtnDailyCheckIn'");
    target.btnDailyCheckIn = Utils.castView(view, R.id.btnDailyCheckIn, "field 'btnDailyCheckIn'", LinearLayout.class);
    dailyCheckInView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnDailyCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHotOffer, "field 'btnHotOffer' and method 'onclickbtnHotOffer'");
    target.btnHotOffer = Utils.castView(view, R.id.btnHotOffer, "field 'btnHotOffer'", LinearLayout.class);
    hotOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnHotOffer();
      }
    });
    // Handler names do not all follow the field names (btnGames calls onclickGames, btnInviteEarn
    // calls onclickEarn), so renaming a handler on TaskBanner needs the matching change here.
    view = Utils.findRequiredView(source, R.id.btnGames, "field 'btnGames' and method 'onclickGames'");
    target.btnGames = Utils.castView(view, R.id.btnGames, "field 'btnGames'", LinearLayout.class);
    gamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickGames();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuiz, "field 'btnQuiz' and method 'onclickbtnQuiz'");
    target.btnQuiz = Utils.castView(view, R.id.btnQuiz, "field 'btnQuiz'", LinearLayout.class);
    quizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTodayOffer, "field 'btnTodayOffer' and method 'onclickbtnTodayOffer'");
    target.btnTodayOffer = Utils.castView(view, R.id.btnTodayOffer, "field 'btnTodayOffer'", LinearLayout.class);
    todayOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnTodayOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateUs, "field 'btnRateUs' and method 'onclickbtnRateUs'");
    target.btnRateUs = Utils.castView(view, R.id.btnRateUs, "field 'btnRateUs'", LinearLayout.class);
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnRateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFbShare, "field 'btnFbShare' and method 'onclickFbShare'");
    target.btnFbShare = Utils.castView(view, R.id.btnFbShare, "field 'btnFbShare'", LinearLayout.class);
    fbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickFbShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWhatsUpShare, "field 'btnWhatsUpShare' and method 'onclickWhatsUpShare'");
    target.btnWhatsUpShare = Utils.castView(view, R.id.btnWhatsUpShare, "field 'btnWhatsUpShare'", LinearLayout.class);
    whatsUpShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickWhatsUpShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYouTube, "field 'btnYouTube' and method 'onclickYouTube'");
    target.btnYouTube = Utils.castView(view, R.id.btnYouTube, "field 'btnYouTube'", LinearLayout.class);
    youTubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickYouTube();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInputFriendCode, "field 'btnInputFriendCode' and method 'onclickInputFriendCode'");
    target.btnInputFriendCode = Utils.castView(view, R.id.btnInputFriendCode, "field 'btnInputFriendCode'", LinearLayout.class);
    inputFriendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInputFriendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInviteEarn, "field 'btnInviteEarn' and method 'onclickEarn'");
    target.btnInviteEarn = Utils.castView(view, R.id.btnInviteEarn, "field 'btnInviteEarn'", LinearLayout.class);
    inviteEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickEarn();
      }
    });
    // These three views get no click handling, so they are found and cast in one step and keep no
    // retained field.
    target.layoutFbShare = Utils.findRequiredViewAsType(source, R.id.layoutFbShare, "field 'layoutFbShare'", RelativeLayout.class);
    target.layoutAllButton = Utils.findRequiredViewAsType(source, R.id.layoutAllButton, "field 'layoutAllButton'", LinearLayout.class);
    target.txtMesgaeBalance = Utils.findRequiredViewAsType(source, R.id.txtMesgaeBalance, "field 'txtMesgaeBalance'", TextView.class);
  }

  /**
   * Nulls the target's view fields first so the fragment stops referencing the views, then
   * detaches each listener and drops the retained views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, which would otherwise hit null retained fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDailyCheckIn = null;
    target.btnHotOffer = null;
    target.btnGames = null;
    target.btnQuiz = null;
    target.btnTodayOffer = null;
    target.btnRateUs = null;
    target.btnFbShare = null;
    target.btnWhatsUpShare = null;
    target.btnYouTube = null;
    target.btnInputFriendCode = null;
    target.btnInviteEarn = null;
    target.layoutFbShare = null;
    target.layoutAllButton = null;
    target.txtMesgaeBalance = null;

    // Each anonymous listener captures the target, so clearing it stops the view from keeping the
    // fragment reachable.
    dailyCheckInView.setOnClickListener(null);
    dailyCheckInView = null;
    hotOfferView.setOnClickListener(null);
    hotOfferView = null;
    gamesView.setOnClickListener(null);
    gamesView = null;
    quizView.setOnClickListener(null);
    quizView = null;
    todayOfferView.setOnClickListener(null);
    todayOfferView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    fbShareView.setOnClickListener(null);
    fbShareView = null;
    whatsUpShareView.setOnClickListener(null);
    whatsUpShareView = null;
    youTubeView.setOnClickListener(null);
    youTubeView = null;
    inputFriendCodeView.setOnClickListener(null);
    inputFriendCodeView = null;
    inviteEarnView.setOnClickListener(null);
    inviteEarnView = null;

    // Cleared last so the guard at the top sees the cleared state on any later call.
    this.target = null;
  }
}
