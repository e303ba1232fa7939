/*
 * Hosts the task list. Stored day counts, limits, visibility flags and messages all come from
 * Application.preferences, which checkApplication reads after registration. Tasks that run inside
 * the app (quiz, spin, offer, video) start activities directly. Share, rate and YouTube tasks
 * leave the app through startActivityForResult on the activity, and onActivityResult reports them
 * to the presenter by a type code. The TaskannerView callbacks check isAdded before touching the
 * activity, because network replies can arrive after the fragment is detached. sendFriendCode
 * talks to the server itself rather than through the presenter.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.MainActivity;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.ColorQuizActivity;
import com.dorvinex.moflowers.activity.InvieAndEarnActivity;
import com.dorvinex.moflowers.activity.SpinActivity;
import com.dorvinex.moflowers.activity.TodayOfferActivi;
import com.dorvinex.moflowers.activity.WatchVideoActivity;
import com.dorvinex.moflowers.fragment.taskbanner_mvp.TaskBannerImpl;
import com.dorvinex.moflowers.fragment.taskbanner_mvp.TaskannerView;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;
import com.dorvinex.moflowers.utils.PointUpdate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Task tab. Opening it registers the user (TaskBannerImpl.UserRegistration); checkApplication
 * then applies the stored settings: maintenance and update messages, the task message, the header
 * balance and which task buttons are offered. Each button starts its task unless the day's count
 * for it has reached its limit.
 */
public class TaskBanner extends Fragment implements TaskannerView {

    /**
     * Invitation text put before the app link by the share tasks, MainActivity and
     * InvieAndEarnActivity; checkApplication adds the user's own invitation code.
     */
    public static String SendMessageFriedn = "Earn free gift vouchers by doing simple daily tasks. Download the app: ";

    /**
     * Request codes of the tasks credited when the user comes back. They are started through the
     * activity, so MainActivity.onActivityResult receives them unchanged and forwards them here.
     */
    private static final int REQUEST_FB_SHARE = 102;
    private static final int REQUEST_WHATSAPP_SHARE = 103;
    private static final int REQUEST_RATE_US = 104;
    private static final int REQUEST_YOUTUBE = 105;

    /**
     * Task buttons whose visibility checkApplication sets from the stored flags; for the Facebook
     * task it is layoutFbShare, not btnFbShare, that is shown or hidden.
     */
    LinearLayout btnDailyCheckIn;
    LinearLayout btnHotOffer;
    LinearLayout btnGames;
    LinearLayout btnQuiz;
    LinearLayout btnTodayOffer;
    LinearLayout btnRateUs;
    LinearLayout btnFbShare;
    LinearLayout btnWhatsUpShare;
    LinearLayout btnYouTube;
    LinearLayout btnInputFriendCode;
    LinearLayout btnInviteEarn;
    RelativeLayout layoutFbShare;
    LinearLayout layoutAllButton;
    /**
     * Shows the task message, or the maintenance message when maintenance is on.
     */
    TextView txtMesgaeBalance;

    Unbinder unbinder;
    /**
     * Created in onCreateView with the current activity; onActivityResult and refreshToken call
     * it.
     */
    TaskBannerImpl presenter;
    ProgressDialog progressDialog;

    public TaskBanner() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_banner, container, false);
        // Views are bound before the presenter starts registration, since the registration result
        // reaches checkApplication, which sets these views.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TaskBannerImpl(getActivity(), this);
        presenter.UserRegistration();
        return view;
    }

    public void onclickbtnDailyCheckIn() {
        // Example: a stored count of "3" with a limit of "3" shows the finished message, while "2"
        // of "3" hands the check-in to the presenter.
        if (isTaskFinished(Application.preferences.getDailyCheckIn(), Application.preferences.getdailyCheckinLimit())) {
            showTaskFinished();
        } else {
            presenter.dailyCheckIn();
        }
    }

    public void onclickbtnQuiz() {
        if (isTaskFinished(Application.preferences.getQuiz(), Application.preferences.getquizLimit())) {
            showTaskFinished();
        } else {
            // ColorQuizActivity.showMessge updates the header through this field.
            ColorQuizActivity.mainActivity = (MainActivity) getActivity();
            startActivity(new Intent(getActivity(), ColorQuizActivity.class));
        }
    }

    public void onclickGames() {
        if (isTaskFinished(Application.preferences.getSpin(), Application.preferences.getspinLimit())) {
            showTaskFinished();
        } else {
            // The spin task sets no static activity reference, unlike the quiz and the offer task.
            startActivity(new Intent(getActivity(), SpinActivity.class));
        }
    }

    public void onclickbtnTodayOffer() {
        if (isTaskFinished(Application.preferences.getAppInstallVerify(), Application.preferences.getinstallApplicationlimit())) {
            showTaskFinished();
        } else {
            // TodayOfferActivi.showMessge updates the header through this field.
            TodayOfferActivi.mainActivity = (MainActivity) getActivity();
            startActivity(new Intent(getActivity(), TodayOfferActivi.class));
        }
    }

    public void onclickbtnHotOffer() {
        if (isTaskFinished(Application.preferences.getVideoShow(), Application.preferences.getvideoShowLimit())) {
            showTaskFinished();
        } else {
            startActivity(new Intent(getActivity(), WatchVideoActivity.class));
        }
    }

    public void onclickEarn() {
        // Invite-and-earn has no daily limit check and is always started.
        startActivity(new Intent(getActivity(), InvieAndEarnActivity.class));
    }

    public void onclickbtnRateUs() {
        if (isTaskFinished(Application.preferences.getRatingDone(), Application.preferences.getratingDoneLimit())) {
            showTaskFinished();
        } else {
            // Rating opens the stored app link, the same link that the update dialog and the share
            // texts use.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Application.preferences.getAppUpdateLink()));
            getActivity().startActivityForResult(intent, REQUEST_RATE_US);
        }
    }

    public void onclickYouTube() {
        if (isTaskFinished(Application.preferences.getYouTubeSubscriber(), Application.preferences.getyoutubeSubscriberlimit())) {
            showTaskFinished();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Application.preferences.getYouTubeLink()));
            getActivity().startActivityForResult(intent, REQUEST_YOUTUBE);
        }
    }

    public void onclickFbShare() {
        if (isTaskFinished(Application.preferences.getFbShare(), Application.preferences.getfbSharingVimit())) {
            showTaskFinished();
        } else {
            // Any app that accepts plain text can receive this share; only the WhatsApp task
            // restricts the target package.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The text is the invitation message followed by the app link; once checkApplication
            // has run, the message includes the user's invitation code.
            share.putExtra(Intent.EXTRA_TEXT, SendMessageFriedn + Application.preferences.getAppUpdateLink());
            getActivity().startActivityForResult(Intent.createChooser(share, "Share"), REQUEST_FB_SHARE);
        }
    }

    public void onclickWhatsUpShare() {
        if (isTaskFinished(Application.preferences.getWhatsAppShare(), Application.preferences.getwhatsappShareLimit())) {
            showTaskFinished();
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_TEXT, SendMessageFriedn + Application.preferences.getAppUpdateLink());
            // The chooser keeps a device without WhatsApp from throwing.
            getActivity().startActivityForResult(Intent.createChooser(share, "Share"), REQUEST_WHATSAPP_SHARE);
        }
    }

    public void onclickInputFriendCode() {
        // The code dialog is not shown once the limit is reached; the early return skips it.
        if (isTaskFinished(Application.preferences.getParentCodeVerify(), Application.preferences.getparentCodeVerifyLimit())) {
            showTaskFinished();
            return;
        }
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.task_banner_friend_code);
        final EditText etFriendCode = (EditText) dialog.findViewById(R.id.etFriendCode);
        TextView txtSubmit = (TextView) dialog.findViewById(R.id.txtFriendCodeSubmit);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtFriendCodeCancel);
        dialog.show();
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The code is trimmed before it is sent, so surrounding spaces are dropped; an
                // empty code is still sent, since nothing here checks for it.
                sendFriendCode(etFriendCode.getText().toString().trim());
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the friend's invitation code to parentpoint; the reply's message is shown and its
     * net balance, when present, becomes the header balance.
     */
    private void sendFriendCode(String code) {
        if (!NetworkConnection.isNetworkAvailable(getActivity())) {
            showDialogMessage(getString(R.string.check_connection));
            return;
        }
        // put with a non-null key and string values does not throw, but the return keeps a
        // half-built request from going out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Application.preferences.getToken());
            jsonObject.put("uniqueId", Application.preferences.getUniqueId());
            jsonObject.put("parentCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The dialog is shown only after the body is built, so the early returns above never leave
        // it open.
        showProgressDialog();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<String> call = RetroClient.getApiService().getParentCodeVeryFy(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Closed before the isAdded check, so the dialog goes away even when the fragment
                // has been detached.
                hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.body() == null) {
                    showSomethingWrong();
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(response.body());
                    JSONObject data = reply.optJSONObject("data");
                    // Example: {"data":{"balance":{"net_balance":"150"}}} stores "150" and
                    // refreshes the header; without data or balance, only the message is shown.
                    JSONObject balance = data == null ? null : data.optJSONObject("balance");
                    if (balance != null && balance.has("net_balance")) {
                        Application.preferences.setNetBalance(balance.optString("net_balance"));
                        ((PointUpdate) getActivity()).updatePoint(Application.preferences.getNetBalance());
                    }
                    showDialogMessage(reply.optString("message"));
                } catch (JSONException e) {
                    showSomethingWrong();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored; the four request codes map to presenter type strings
        // 102 to "2", 103 to "3", 104 to "4" and 105 to "5", and any other code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser or a viewed link does not return RESULT_OK, so coming back is enough.
        if (requestCode == REQUEST_FB_SHARE) {
            presenter.shareSuccess("2");
        } else if (requestCode == REQUEST_WHATSAPP_SHARE) {
            presenter.shareSuccess("3");
        } else if (requestCode == REQUEST_RATE_US) {
            presenter.shareSuccess("4");
        } else if (requestCode == REQUEST_YOUTUBE) {
            presenter.shareSuccess("5");
        }
    }

    @Override
    public void showProgressDialog() {
        // getActivity() must be non-null; a new dialog is created each time and overwrites any
        // earlier one in the field.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // An IllegalArgumentException from dismissing a detached window is logged and other
        // exceptions are dropped; either way the field is cleared.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void loginFailed(String message) {
        // A detached fragment has no activity to build the dialog from, so the message is dropped.
        if (isAdded()) {
            showDialogMessage(message);
        }
    }

    @Override
    public void showMessge(String message, String tagId) {
        // tagId is not used; the header shows whatever balance is stored in preferences at this
        // moment.
        if (!isAdded()) {
            return;
        }
        ((PointUpdate) getActivity()).updatePoint(Application.preferences.getNetBalance());
        showDialogMessage(message);
    }

    @Override
    public void showSomethingWrong() {
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.task_banner_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkApplication() {
        if (!isAdded()) {
            return;
        }
        // The field is static, so other screens that read it afterwards also get the text with the
        // code; before the first call they see the default without a code.
        SendMessageFriedn = "Earn free gift vouchers by doing simple daily tasks. Use my invitation code "
                + Application.preferences.getUserInvitationCode() + " when you join. Download the app: ";
        ((PointUpdate) getActivity()).updatePoint(Application.preferences.getNetBalance());
        // Set first, then replaced below by the maintenance message when maintenance is on.
        txtMesgaeBalance.setText(Application.preferences.getTaskMessage());

        // A flag must be exactly "1" to show its button; any other value, including null, hides
        // it.
        setTaskVisible(btnDailyCheckIn, Application.preferences.getdailyCheckinVisible());
        setTaskVisible(btnQuiz, Application.preferences.getQuizVisible());
        setTaskVisible(btnGames, Application.preferences.getspinVisible());
        setTaskVisible(btnTodayOffer, Application.preferences.getinstallApplicationVisible());
        setTaskVisible(btnHotOffer, Application.preferences.getvideoShowVisible());
        setTaskVisible(btnInviteEarn, Application.preferences.getparentPointVisible());
        setTaskVisible(btnRateUs, Application.preferences.getratingDoneVisible());
        setTaskVisible(btnYouTube, Application.preferences.getyoutubeSubscriberVisible());
        setTaskVisible(layoutFbShare, Application.preferences.getfbSharingVisible());
        setTaskVisible(btnWhatsUpShare, Application.preferences.getwhatsappShareVisible());
        setTaskVisible(btnInputFriendCode, Application.preferences.getparentCodeVerifyVisible());

        // equals is called on the stored value, so it must not be null. With "1", every task is
        // hidden, the message is shown twice, in the text and in a dialog, and the update check is
        // skipped.
        if (Application.preferences.getAppMaintainance().equals("1")) {
            // Under maintenance no task is offered; the message takes the task message's place.
            layoutAllButton.setVisibility(View.GONE);
            txtMesgaeBalance.setText(Application.preferences.getAppMaintainanceMsg());
            showDialogMessage(Application.preferences.getAppMaintainanceMsg());
        } else {
            layoutAllButton.setVisibility(View.VISIBLE);
            // The update prompt is only offered when maintenance is off.
            if (Application.preferences.getAppUpdate().equals("1")) {
                showUpdateDialog();
            }
        }
    }

    @Override
    public void refreshToken() {
        // A token refresh repeats the same registration that onCreateView starts.
        presenter.UserRegistration();
    }

    private void setTaskVisible(View button, String visible) {
        button.setVisibility("1".equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the stored count for the day has reached the stored limit; values that are not
     * numbers leave the task offered and the server decides.
     */
    private boolean isTaskFinished(String count, String limit) {
        try {
            // Example: count "5" with limit "5" gives true; "2" with "10" gives false, so the task
            // is offered.
            return Integer.parseInt(count) >= Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showTaskFinished() {
        // Used by every limited task, so they all show the same finished message.
        showDialogMessage(getString(R.string.your_today_task_finished));
    }

    private void showDialogMessage(String message) {
        // Each call makes a new full-screen translucent dialog, so several can stack if messages
        // arrive together.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText(message);
        dialog.show();
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtNo);
        // The second button of layout_dialog is shown only here; showDialogMessage leaves it as
        // the layout declares it.
        txtNo.setVisibility(View.VISIBLE);
        txtNo.setText(R.string.task_banner_update_later);
        taxtMessage.setText(Application.preferences.getAppUpdateMsg());
        dialog.show();
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setText(R.string.task_banner_update_now);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the stored app link in whatever app handles it; the dialog is dismissed
                // first so it does not stay behind that app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Application.preferences.getAppUpdateLink())));
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
