/*
 * Shows the signed-in user's profile, with name, email, points and photo read from
 * Application.preferences and MainActivity.point, plus a menu of actions. Each menu row sends taps
 * to a method that opens another screen, a share sheet, a store or web link, a WhatsApp chat, or a
 * logout confirmation. Logout writes logged-out values into preferences, opens GmailLoginActivity
 * and finishes the host activity.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.MainActivity;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.CreaditHistoyActivity;
import com.dorvinex.moflowers.activity.FriendListActivity;
import com.dorvinex.moflowers.activity.GmailLoginActivity;
import com.dorvinex.moflowers.activity.ShowFeedbackActivity;
import com.dorvinex.moflowers.activity.SupportUsActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

public class SettingFragment extends Fragment {
    @BindView(R.id.layout_support)
    LinearLayout layout_support;
    @BindView(R.id.layout_rate)
    LinearLayout layout_rate;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_credithistory)
    LinearLayout layout_credithistory;
    @BindView(R.id.layout_friendlist)
    LinearLayout layout_friendlist;
    @BindView(R.id.layout_logout)
    LinearLayout layout_logout;
    @BindView(R.id.layout_riseticket)
    LinearLayout layout_riseticket;
    @BindView(R.id.layou_wap)
    LinearLayout layou_wap;
    @BindView(R.id.txt_wap)
    TextView txt_wap;
    Unbinder unbinder;
    TextView emailText, nameText, pointText;
    CircularImageView profileImage;

    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.settingfragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        emailText = (TextView) root.findViewById(R.id.textEmail);
        nameText = (TextView) root.findViewById(R.id.txtName);
        pointText = (TextView) root.findViewById(R.id.txtPoint);
        // The same stored support number is shown here and used later by onclick to open the
        // WhatsApp chat.
        txt_wap.setText(Application.preferences.getwapp_support());
        profileImage = (CircularImageView) root.findViewById(R.id.imageViewProfile);
        // An empty stored photo URL loads the bbay drawable instead, so Picasso is never given an
        // empty path.
        if (Application.preferences.getPhotoUrl().length() == 0) {
            Picasso.with(getActivity())
                    .load(R.drawable.bbay)
                    .placeholder(getResources().getDrawable(R.drawable.bbay))
                    .error(getResources().getDrawable(R.drawable.bbay))
                    .into(profileImage);
        } else {
            Picasso.with(getActivity())
                    .load(Application.preferences.getPhotoUrl())
                    .placeholder(getResources().getDrawable(R.drawable.bbay))
                    .error(getResources().getDrawable(R.drawable.bbay))
                    .into(profileImage);
        }
        Log.d("Imageurl", "" + Application.preferences.getPhotoUrl());
        emailText.setText(Application.preferences.getEmail());
        nameText.setText(Application.preferences.getF_UserName());
        // The points value is read once from MainActivity's static field when the view is created;
        // it does not refresh while this view is shown.
        pointText.setText(MainActivity.point);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.layout_support)
    public void layout_support() {
        showSupport();
    }

    @OnClick(R.id.layout_share)
    public void layout_share() {
        // Shares the stored app update link as plain text through the system share sheet.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, Application.preferences.getAppUpdateLink());
        share.setType("text/plain");
        startActivity(share);
    }

    @OnClick(R.id.layou_wap)
    public void onclick() {
        // The smsto: URI carries the stored support number, and setPackage limits the intent to
        // WhatsApp; the chooser is given an empty title.
        Uri uri = Uri
                .parse("smsto:" + Application.preferences.getwapp_support());
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(i, ""));

    }

    @OnClick(R.id.layout_rate)
    public void layout_rate() {
        // The same update link used for sharing is opened with ACTION_VIEW, so whatever handles
        // that URL decides where it goes.
        Intent viewIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(Application.preferences.getAppUpdateLink()));
        viewIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(viewIntent1);
    }

    @OnClick(R.id.layout_friendlist)
    public void layout_friendlist() {
        showFriendList();
    }

    @OnClick(R.id.layout_credithistory)
    public void layout_credithistory() {
        showCreditHistory();
    }

    private void showCreditHistory() {
        startActivity(new Intent(getActivity(), CreaditHistoyActivity.class));
    }

    @OnClick(R.id.layout_logout)
    public void layout_logout() {
        // Reuses layout_dialog; here the No button is made visible and OK is relabelled "Yes" so
        // the dialog asks for confirmation.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        TextView btn_no = (TextView) dialog.findViewById(R.id.txtNo);
        btn_no.setVisibility(View.VISIBLE);
        taxtMessage.setText(R.string.r_u_sure_logout);
        dialog.show();
        TextView btn_ok = (TextView) dialog.findViewById(R.id.txtOk);
        btn_ok.setText("Yes");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the session as logged out and clears the stored user name before the login
                // screen starts.
                Application.preferences.setIsLogin("logout");
                Application.preferences.setF_UserName("");
                Application.preferences.setIsFromWhwre("1");
                Intent intent = new Intent(getActivity(), GmailLoginActivity.class);
                startActivity(intent);
                // Finishing the host activity keeps the user from going back to this screen from
                // the login screen.
                getActivity().finish();
                dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFriendList() {
        startActivity(new Intent(getActivity(), FriendListActivity.class));
    }

    @OnClick(R.id.layout_riseticket)
    public void layout_riseticket() {
        showRiseTicket();
    }

    private void showRiseTicket() {
        startActivity(new Intent(getActivity(), ShowFeedbackActivity.class));
    }

    private void showSupport() {
        startActivity(new Intent(getActivity(), SupportUsActivity.class));
    }
}
