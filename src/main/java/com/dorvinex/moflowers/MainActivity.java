/*
 * Hosts the main screen: a full-screen layout with a banner ad, a title bar, two balance labels
 * and four bottom tabs (task, gift voucher, setting, more apps), each of which shows a fragment in
 * R.id.content. Each tab method colours its own label pink and the others white, sets the title,
 * then calls replaceFragment. replaceFragment tags fragments and back-stack entries with the
 * fragment's simple class name. Back navigation pops that stack, and updateAppbar maps the visible
 * fragment's tag back to its tab so the highlight and title follow it. The balance is refreshed
 * from preferences in onResume and through the PointUpdate callback updatePoint.
 */
package com.dorvinex.moflowers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.activity.FriendListActivity;
import com.dorvinex.moflowers.activity.GmailLoginActivity;
import com.dorvinex.moflowers.activity.ShowFeedbackActivity;
import com.dorvinex.moflowers.activity.SupportUsActivity;
import com.dorvinex.moflowers.fragment.CreaditHistoyFragment;
import com.dorvinex.moflowers.fragment.GiftvoucherFragment;
import com.dorvinex.moflowers.fragment.MoreappFragment;
import com.dorvinex.moflowers.fragment.SettingFragment;
import com.dorvinex.moflowers.fragment.TaskBanner;
import com.dorvinex.moflowers.utils.PointUpdate;

import java.util.Random;

public class MainActivity extends AppCompatActivity implements OnClickListener, PointUpdate {

    private static final String TAG = MainActivity.class.getSimpleName();
    //AdMob
    private PublisherInterstitialAd mInterstitialAd;
    //Fb Ads
    AdView facebookAdView;
    com.google.android.gms.ads.AdView mAdView;
    @BindView(R.id.giftvoucher_layout)
    LinearLayout giftvoucher_layout;
    @BindView(R.id.giftvoucher_txt)
    TextView giftvoucher_txt;
    @BindView(R.id.task_layout)
    LinearLayout task_layout;
    @BindView(R.id.task_txt)
    TextView task_txt;
    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;
    @BindView(R.id.setting_txt)
    TextView setting_txt;
    @BindView(R.id.moreapp_layout)
    LinearLayout moreapp_layout;
    @BindView(R.id.moreapp_txt)
    TextView moreapp_txt;
    /**
     * Last balance passed to updatePoint; being static, it is shared by all instances and can be
     * read from other classes.
     */
    public static String point;

    TextView titleText;
    TextView pointText, secondPointText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        titleText = (TextView) findViewById(R.id.txtAppbar);
        pointText = (TextView) findViewById(R.id.txtPoint);
        Random rand = new Random();
        // nextInt(4) yields 0 to 3, so adVar selects one of the banner unit ids; getApp_ads()
        // equal to "fb" builds a Facebook AdView with that id, and any other value sets the id on
        // the AdMob banner instead.
        int adVar = 0 + rand.nextInt(4);

        // The AdMob banner is created whatever network is chosen, which onDestroy depends on
        // because it calls destroy on it without a null check.
        mAdView = new com.google.android.gms.ads.AdView(MainActivity.this);
        mAdView.setAdSize(AdSize.BANNER);

        View layoutViewAdd = findViewById(R.id.layoutViewAdd);
        // Pick one of the banner units at random
        if (adVar == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                facebookAdView = new AdView(MainActivity.this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (adVar == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                facebookAdView = new AdView(MainActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (adVar == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                facebookAdView = new AdView(MainActivity.this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (adVar == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                facebookAdView = new AdView(MainActivity.this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                facebookAdView = new AdView(MainActivity.this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // The same "fb" test decides which of the two views is added and loaded, so it always
        // matches the view configured above; layoutViewAdd must be a LinearLayout for the cast to
        // succeed.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) layoutViewAdd).addView(facebookAdView);
            facebookAdView.loadAd();
        } else {
            ((LinearLayout) layoutViewAdd).addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        rand = new Random();
        // nextInt(2) yields 0 or 1, choosing between the first and second full-screen unit id.
        adVar = 0 + rand.nextInt(2);
        mInterstitialAd = new PublisherInterstitialAd(MainActivity.this);
        if (adVar == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (adVar == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        secondPointText = (TextView) findViewById(R.id.txtPoint1);
        task_txt.setTextColor(Color.parseColor("#e594ae"));
        // Opening on the task tab puts the first entry on the back stack, and onBackPressed treats
        // that entry as the root.
        showTask();
    }

    /**
     * ButterKnife.bind in onCreate connects these four handlers to the tab layouts; each one
     * forwards to the matching show method.
     */
    @OnClick(R.id.task_layout)
    public void onclicktask_layout() {
        showTask();
    }

    @OnClick(R.id.giftvoucher_layout)
    public void onclickgiftvoucher_layout() {
        showGiftCard();

    }

    @OnClick(R.id.setting_layout)
    public void onclicksetting_layout() {
        showsetting();
    }

    @OnClick(R.id.moreapp_layout)
    public void onclickmoreapp_layout() {
        showMoreApps();

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * mutate() gives the returned drawable its own state, so the SRC_IN filter tints only this
     * copy and not other users of the same resource. SRC_IN keeps the drawable's alpha shape and
     * fills it with newColor.
     */
    public Drawable changeDrawableColor(Context context, int id, int newColor) {
        Drawable mDrawable = ContextCompat.getDrawable(context, id).mutate();
        mDrawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        // The result goes only to the fragment tagged with TaskBanner's simple name, which is the
        // tag showTask uses; other fragments in R.id.content do not receive it through this
        // method.
        Fragment fragment = manager.findFragmentByTag(TaskBanner.class.getSimpleName());
        ((TaskBanner) fragment).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both labels are reloaded from the stored net balance each time the activity returns to
        // the foreground.
        pointText.setText(Application.preferences.getNetBalance());
        secondPointText.setText(Application.preferences.getNetBalance());
    }

    @Override
    protected void onDestroy() {
        // The Facebook view exists only when the "fb" network was chosen, which is why it needs
        // the null check.
        if (facebookAdView != null) facebookAdView.destroy();
        mAdView.destroy();
        super.onDestroy();
    }


    private void showTask() {
        task_txt.setTextColor(Color.parseColor("#e594ae"));
        giftvoucher_txt.setTextColor(Color.parseColor("#fcfbfb"));
        setting_txt.setTextColor(Color.parseColor("#fcfbfb"));
        moreapp_txt.setTextColor(Color.parseColor("#fcfbfb"));

        titleText.setText("Task");
        replaceFragment(new TaskBanner(), TaskBanner.class.getSimpleName());
    }

    /**
     * The simple class name serves as both the fragment tag and the back-stack name.
     * popBackStackImmediate with flag 0 pops the entries above the named entry and leaves that
     * entry on top. If entries were popped, or a fragment with the tag is already attached, the
     * passed fragment is not used. Example: with the stack Task, Gift, tapping Task pops Gift and
     * shows the existing Task fragment without a new transaction. Otherwise the content is
     * replaced and the transaction is added to the back stack under the same name.
     */
    public void replaceFragment(Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(fragmentName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(fragmentName) == null) {
            manager.findFragmentById(R.id.content);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content, fragment, fragmentName);
            ft.addToBackStack(fragmentName);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A count of one means only the first entry, normally the task screen added in onCreate,
        // remains. Finishing at that point stops back from popping that replace and leaving
        // R.id.content empty. In every other case the default handling pops one entry, and the tab
        // bar is then synced to the fragment now shown.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.content);
            updateAppbar(fragment);

        }
    }

    /**
     * When a show method is called for a fragment that is already on top, replaceFragment pops
     * nothing and finds the tag, so it makes no transaction and only the colours and title change.
     * Tags not listed here, such as the credit history one, leave the bar unchanged, and a null
     * fragment does nothing.
     */
    private void updateAppbar(Fragment fragment) {
        if (fragment != null) {
            String fragmentTag = fragment.getTag();
            if (fragmentTag.equals(TaskBanner.class.getSimpleName())) {
                showTask();
            } else if (fragmentTag.equals(GiftvoucherFragment.class.getSimpleName())) {
                showGiftCard();
            } else if (fragmentTag.equals(SettingFragment.class.getSimpleName())) {
                showsetting();
            } else if (fragmentTag.equals(MoreappFragment.class.getSimpleName())) {
                showMoreApps();
            }
        }
    }


    @Override
    public void updatePoint(String balance) {
        // The balance goes into the static field and both labels but is not written to preferences
        // here, so the next onResume shows getNetBalance again.
        point = balance;
        pointText.setText(point);
        secondPointText.setText(point);
    }

    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text is TaskBanner.SendMessageFriedn followed directly by the stored update
        // link, with no separator added here; the chooser lets the user pick the target app.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, TaskBanner.SendMessageFriedn + Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    private void showRiseTicket() {
        startActivity(new Intent(MainActivity.this, ShowFeedbackActivity.class));
    }

    private void showLogout() {
        // Reuses the generic layout_dialog by making the No button visible and relabelling OK as
        // Yes. Confirming sets the login state to "logout", clears the stored user name, sets
        // IsFromWhwre to "1", opens GmailLoginActivity and finishes this activity, so pressing
        // back does not return to it.
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtNo);
        txtNo.setVisibility(View.VISIBLE);
        taxtMessage.setText(R.string.r_u_sure_logout);
        dialog.show();
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setText("Yes");
        txtOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Application.preferences.setIsLogin("logout");
                Application.preferences.setF_UserName("");
                Application.preferences.setIsFromWhwre("1");
                Intent intent = new Intent(MainActivity.this, GmailLoginActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        txtNo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFriendList() {
        startActivity(new Intent(MainActivity.this, FriendListActivity.class));
    }

    private void showSupport() {
        startActivity(new Intent(MainActivity.this, SupportUsActivity.class));
    }

    /**
     * Unlike the tab methods, this changes only the title and not the tab colours, and
     * updateAppbar has no branch for this tag.
     */
    private void showCreditHistory() {
        titleText.setText("Credit History");
        replaceFragment(new CreaditHistoyFragment(), CreaditHistoyFragment.class.getSimpleName());
    }

    private void showGiftCard() {
        giftvoucher_txt.setTextColor(Color.parseColor("#e594ae"));
        task_txt.setTextColor(Color.parseColor("#fcfbfb"));
        setting_txt.setTextColor(Color.parseColor("#fcfbfb"));
        moreapp_txt.setTextColor(Color.parseColor("#fcfbfb"));

        titleText.setText("Gift Voucher");
        replaceFragment(new GiftvoucherFragment(), GiftvoucherFragment.class.getSimpleName());
    }

    private void GiftVoucher() {
    }

    public void showsetting() {
        setting_txt.setTextColor(Color.parseColor("#e594ae"));
        giftvoucher_txt.setTextColor(Color.parseColor("#fcfbfb"));
        task_txt.setTextColor(Color.parseColor("#fcfbfb"));
        moreapp_txt.setTextColor(Color.parseColor("#fcfbfb"));

        titleText.setText("Setting");
        replaceFragment(new SettingFragment(), SettingFragment.class.getSimpleName());
    }

    public void showMoreApps() {
        moreapp_txt.setTextColor(Color.parseColor("#e594ae"));
        setting_txt.setTextColor(Color.parseColor("#fcfbfb"));
        giftvoucher_txt.setTextColor(Color.parseColor("#fcfbfb"));
        task_txt.setTextColor(Color.parseColor("#fcfbfb"));
        titleText.setText("More Apps");
        replaceFragment(new MoreappFragment(), MoreappFragment.class.getSimpleName());
    }

    /**
     * Pairs img[i] with slidertext[i] by position. getCount uses the length of slidertext, so img
     * must be at least as long. getItem returns null and getItemId returns 0 for every position.
     */
    class CustomSliderAdaptor extends BaseAdapter {
        private final int img[];
        private final String slidertext[];
        private final MainActivity mainActivity;

        public CustomSliderAdaptor(MainActivity mainActivity, int img[], String slidertext[]) {
            this.mainActivity = mainActivity;
            this.img = img;
            this.slidertext = slidertext;
        }

        @Override
        public int getCount() {
            return slidertext.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not used; with a null parent,
            // the XML layout params of the row's root are not applied against the list.
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_custom_slider, null);
            TextView txtName = (TextView) view.findViewById(R.id.txtName);
            ImageView mDrawableImg = (ImageView) view.findViewById(R.id.imgSlideVide);
            mDrawableImg.setImageResource(img[position]);
            txtName.setText(slidertext[position]);
            return view;
        }

    }

}
