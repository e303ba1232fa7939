/*
 * Shows two banner ads, from Facebook or Google AdMob depending on a stored preference, and after
 * a banner is tapped polls the installed-app list until it grows. It then works out the new
 * package name, reports it to the TodayOfferImpl presenter and bumps a stored install counter.
 * onCreate records the baseline package list and count that isPackageExisted compares against. The
 * poll Timer, pollTask and CountDownTimer are shared across callbacks, and the two static timers
 * keep running after finish(). The presenter replies through showMessge, which can start a
 * fullscreen ad and, for Facebook, a repeating three-minute ad countdown.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.MainActivity;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferImpl;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferView;
import com.dorvinex.moflowers.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class TodayOfferActivi extends Activity implements TodayOfferView {

    /**
     * Package count from onCreate, raised by isPackageExisted each time the list grows; a current
     * size above this value is the only sign of a new install.
     */
    int installedAppCount;
    int appCountPlusOne;
    /**
     * Assigned outside this class; showMessge calls updatePoint on it, so it must be set before
     * the presenter reports a result.
     */
    public static MainActivity mainActivity;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    @BindView(R.id.layoutViewAdd1)
    LinearLayout layoutViewAdd1;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout fl_adplaceholder;
    PackageManager packageManager;
    TodayOfferImpl offerPresenter;
    /**
     * Static so that polling started from a banner tap keeps running after finish(). Each new poll
     * cancels the previous Timer before replacing it, and a detected install or back navigation
     * cancels it.
     */
    public static Timer timer;
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.watch_video)
    TextView watch_video;
    @BindView(R.id.txtInformtation1)
    TextView txtInformtation1;

    @BindView(R.id.btnTest)
    Button btnTest;

    /**
     * Created only when the ad preference is "fb"; otherwise the two AdMob views built in onCreate
     * fill the same layouts.
     */
    AdView fbBannerTop;
    AdView fbBannerBottom;

    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Set in onCreate; generateAdd prepares an interstitial on resume only while this is true.
     */
    public boolean mRequestAppInstallAds = false;
    boolean adClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_today_offer);
        ButterKnife.bind(this);
        // Balance text comes straight from the preferences; showMessge later pushes the updated
        // value to mainActivity.
        txtPoint.setText(Application.preferences.getNetBalance());
        // The activity is passed both as the view interface and as the context, so presenter
        // results come back through showMessge.
        offerPresenter = new TodayOfferImpl(this, TodayOfferActivi.this);

        packageManager = getPackageManager();
        List<ApplicationInfo> packages;
        // Flag 0 asks for no extra metadata; only the package names are kept, as the sorted
        // baseline that isPackageExisted diffs against.
        packages = packageManager.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            installedPackagesBefore.add(packageInfo.packageName);
        }

        // This count is the threshold for install detection. For example, with 120 packages here a
        // later list of 121 counts as one install.
        installedAppCount = packages.size();
        appCountPlusOne = installedAppCount + 1;
        txtAppbarList.setText("Today Offer");
        layoutViewAdd.setVisibility(View.VISIBLE);
        layoutViewAdd1.setVisibility(View.GONE);
        fl_adplaceholder.setVisibility(View.VISIBLE);
        txtAdvertisetext.setText("Install Application");

        // Must be set before onResume runs generateAdd, which follows onCreate in the lifecycle.
        mRequestAppInstallAds = true;

        //adMobImplement
        final com.google.android.gms.ads.AdView mAdViewTop = new com.google.android.gms.ads.AdView(this);
        mAdViewTop.setAdSize(AdSize.BANNER);

        final com.google.android.gms.ads.AdView mAdViewBottom = new com.google.android.gms.ads.AdView(this);
        mAdViewBottom.setAdSize(AdSize.BANNER);

        final View viewAddTop = findViewById(R.id.layoutViewAdd);
        final View viewAddBottom = findViewById(R.id.layoutViewAdd1);

        // nextInt(4) yields 0 to 3, so one of the first four stored banner unit ids is used. Top
        // and bottom banners share it, for example both get getAdMobBanner3() when r is 2.
        int r = new Random().nextInt((3 - 0) + 1) + 0;
        if (r == 0) {
            // Exactly "fb" picks Facebook Audience Network; any other value picks AdMob. Facebook
            // takes the placement id in its constructor, while AdMob needs setAdUnitId before
            // loadAd.
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerTop = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fbBannerBottom = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdViewTop.setAdUnitId(Application.preferences.getAdMobBanner1());
                mAdViewBottom.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (r == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerTop = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fbBannerBottom = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdViewTop.setAdUnitId(Application.preferences.getAdMobBanner2());
                mAdViewBottom.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (r == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerTop = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fbBannerBottom = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdViewTop.setAdUnitId(Application.preferences.getAdMobBanner3());
                mAdViewBottom.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (r == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerTop = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fbBannerBottom = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdViewTop.setAdUnitId(Application.preferences.getAdMobBanner4());
                mAdViewBottom.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerTop = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fbBannerBottom = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdViewTop.setAdUnitId(Application.preferences.getAdMobBanner5());
                mAdViewBottom.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // Same test as in the branches above, so fbBannerTop and fbBannerBottom are non-null
        // whenever this branch adds them.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) viewAddTop).addView(fbBannerTop);
            fbBannerTop.loadAd();

            fbBannerTop.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    // The Handler binds to the looper of the thread running this callback. Each
                    // Timer tick posts the check there, so the Toast and finish() inside
                    // isPackageExisted run on that thread, not on the Timer thread.
                    final Handler handler = new Handler();
                    pollTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // isPackageExisted both detects any newly installed app
                                        // and reports whether the named package is present. While
                                        // it is absent the same pollTask is scheduled again, and
                                        // any exception from the check or the scheduling is
                                        // ignored.
                                        boolean res = isPackageExisted("com.example.android");
                                        if (!res) {
                                            timer.schedule(pollTask, 0, 100);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    };
                    // First check runs at once, then every 100 ms, until isPackageExisted or
                    // onclickBack cancels the timer.
                    timer.schedule(pollTask, 0, 100);
                    // Marks the user as blocked while an install is pending; isPackageExisted
                    // clears the flag once a new package appears.
                    Preferences.isUserBlock = true;
                    // The screen closes right after the tap, but the static timer and the posted
                    // checks keep running.
                    finish();
                    Log.d("Install", String.valueOf(btnAppInstall));
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            ((LinearLayout) viewAddBottom).addView(fbBannerBottom);
            // The bottom Facebook banner uses the placement chosen for the top one.
            fbBannerBottom.loadAd();

            fbBannerTop.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    final Handler handler = new Handler();
                    pollTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        boolean res = isPackageExisted("com.example.android");
                                        if (!res) {
                                            timer.schedule(pollTask, 0, 100);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(pollTask, 0, 100);
                    Preferences.isUserBlock = true;
                    finish();
                    Log.d("Install", String.valueOf(btnAppInstall));
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
        } else {
            ((LinearLayout) viewAddTop).addView(mAdViewTop);
            // A plain AdRequest per banner; AdMob loads asynchronously, and the listener below is
            // attached after the request is made.
            mAdViewTop.loadAd(new AdRequest.Builder().build());
            mAdViewTop.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                    // For AdMob, onAdOpened serves as the tap signal and starts the same 100 ms
                    // install poll as the Facebook click handler.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    final Handler handler = new Handler();
                    pollTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        boolean res = isPackageExisted("com.example.android");
                                        if (!res) {
                                            timer.schedule(pollTask, 0, 100);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(pollTask, 0, 100);
                    Preferences.isUserBlock = true;
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });

            ((LinearLayout) viewAddBottom).addView(mAdViewBottom);
            // The bottom AdMob banner shares the unit id set above and starts the same poll when
            // opened.
            mAdViewBottom.loadAd(new AdRequest.Builder().build());
            mAdViewBottom.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    final Handler handler = new Handler();
                    pollTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        boolean res = isPackageExisted("com.example.android");
                                        if (!res) {
                                            timer.schedule(pollTask, 0, 100);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(pollTask, 0, 100);
                    Preferences.isUserBlock = true;
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
        }
    }

    /**
     * Starts a slower 5-second poll whose result is ignored; detection and crediting happen inside
     * isPackageExisted. It then opens the stored update link.
     */
    @OnClick(R.id.btnTest)
    public void onclickTest() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        final Handler handler = new Handler();
        TimerTask pollTasktimer = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            isPackageExisted("com.example.android");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        timer.schedule(pollTasktimer, 0, 5000);
        Preferences.isUserBlock = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The link comes from preferences; if no installed app handles the VIEW intent,
        // startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
        // NEW_TASK starts the target in its own task; CLEAR_TOP and NO_ANIMATION affect how it is
        // brought up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @OnClick(R.id.btnAppInstall)
    public void onclickInstall() {
        // Shows the interstitial only when one has finished loading; otherwise the tap does
        // nothing. onResume hides this button.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void showFullscrennAdd() {
        // nextInt(5) yields 0 to 4, choosing one of five stored fullscreen unit ids. A fresh
        // PublisherInterstitialAd replaces any previous one on each call.
        int r = new Random().nextInt((4 - 0) + 1) + 0;

        mInterstitialAd = new PublisherInterstitialAd(this);

        if (r == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (r == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (r == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (r == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the flag on both load and failure lets the next call start a new
                // request.
                mAdIsLoading = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
            }
        });

        // The instance is new, so isLoaded is false here and mAdIsLoading alone decides. A request
        // still in flight from an earlier call suppresses this load. The ad is shown later by
        // onclickInstall, not here.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    private void intialiseNatiVeAdd(String appTag) {
        // Same five-slot choice as showFullscrennAdd, but this listener also reacts to the user
        // leaving the app and closing the ad.
        int r = new Random().nextInt((4 - 0) + 1) + 0;

        mInterstitialAd = new PublisherInterstitialAd(this);

        if (r == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (r == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (r == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (r == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            // Leaving the app through the interstitial starts a 5-second install poll, blocks the
            // user and closes the screen.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (timer != null) timer.cancel();
                timer = new Timer();
                final Handler handler = new Handler();
                TimerTask pollTasktimer = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                timer.schedule(pollTasktimer, 0, 5000);
                Preferences.isUserBlock = true;
                finish();
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial without leaving the app still ends this screen.
                finish();
            }
        });

        // Same gate as in showFullscrennAdd: a request already in flight blocks this one.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }

    /**
     * Shared by the four banner listeners; each tap replaces it, and the posted check reschedules
     * whichever task is stored here.
     */
    TimerTask pollTask;
    /**
     * Baseline names from onCreate, sorted in place and then replaced by a copy of the new list
     * after each detected install.
     */
    ArrayList<String> installedPackagesBefore = new ArrayList<>();
    /**
     * Scratch list, cleared and refilled on each detection.
     */
    ArrayList<String> installedPackagesAfter = new ArrayList<>();

    private void generateAdd() {
        // Only the "appinstalled" path exists; the flag gates it.
        if (mRequestAppInstallAds) {
            intialiseNatiVeAdd("appinstalled");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored counter becomes "0" so Integer.parseInt in isPackageExisted does not
        // throw NumberFormatException.
        if (Application.preferences.getisInstallCount().equalsIgnoreCase("")) {
            Application.preferences.setisInstallCount("0");
        }
        btnAppInstall.setVisibility(View.GONE);
        txtInformtation.setText("1. Click on banner advertise\n2. After click on banner advertise than redirect to play store\n3.You have to install respective application from play store and keep installed for 2 days.\n4.After installing application back to this application and get credits.\n");
        txtInformtation1.setText("1.बैनर ऐड पर क्लिक करे। \n2.बैनर ऐड पे क्लिक करने के बाद आप प्लेस्टोरे में रिडाइरेक्ट होंगे  ।  \n3.आपको प्लेस्टोरे में सम्बंधित  एप्लीकेशन को इनस्टॉल करना होगा और २ दिनों के लिए इनस्टॉल रखना होगा। \n4.एप्लीकेशन को इनस्टॉल करने के बाद आप को इस एप्लीकेशन में वापस  आना हे।  जैसे ही आप वापस आवोगे तो आपको क्रेडिट मिल जाएगी। \n");
        // Runs on every resume, so each return to this screen builds and requests a new
        // interstitial.
        generateAdd();
    }

    /**
     * Static flag set once any install is detected; this class only writes it.
     */
    public static boolean isAppInstalled = false;
    /**
     * True from a load request until its success or failure callback; it stops overlapping
     * interstitial requests.
     */
    private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;

    /**
     * Calls finish() on every check, then compares the current package list with the stored
     * baseline. Only a size above installedAppCount counts as an install, so one removal plus one
     * install between checks is not detected.
     */
    public boolean isPackageExisted(String targetPackage) {
        finish();

        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(0);
        if (packages.size() > installedAppCount) {
            installedAppCount = packages.size();
            installedPackagesAfter.clear();
            for (ApplicationInfo packageInfo : packages) {
                installedPackagesAfter.add(packageInfo.packageName);
            }

            // Both lists are sorted so the first differing index marks the new name. For example,
            // before [a, c] and after [a, b, c]: index 0 matches and index 1 differs, so diff is
            // "b".
            Collections.sort(installedPackagesBefore);
            Collections.sort(installedPackagesAfter);

            String diff = "";

            // first position where the sorted lists differ is the newly installed package
            for (int i = 0; i < installedPackagesAfter.size(); i++) {
                String pre = i < installedPackagesBefore.size() ? installedPackagesBefore.get(i) : "";
                String curr = installedPackagesAfter.get(i);
                // Comparison ignores case, and only the first difference is kept, so two installs
                // between checks report just one name.
                if (!pre.equalsIgnoreCase(curr)) {
                    diff = curr;
                    break;
                }
            }
            // The new list becomes the baseline, so the same package is never reported twice.
            installedPackagesBefore = new ArrayList<>(installedPackagesAfter);

            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            // The presenter receives the detected package name and answers through showMessge.
            offerPresenter.appInstall(diff);
            // The counter cycles from 0 to 5: at 5 it goes to 6 and is stored as "0".
            int count = Integer.parseInt(Application.preferences.getisInstallCount()) + 1;
            Application.preferences.setisInstallCount(count + "");
            if (Integer.parseInt(Application.preferences.getisInstallCount()) > 5) {
                Application.preferences.setisInstallCount("0");
            }
            isAppInstalled = true;
            // Unblocks the user and stops polling; the reschedule in the posted task then runs
            // against a cancelled Timer and its exception is ignored.
            Preferences.isUserBlock = false;
            if (timer != null) {
                timer.cancel();
            }
        }
        // Independently of detection, the result is whether targetPackage is in the current list.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showMessge(String msg, boolean isSuccess) {
        // nextInt(3) is 1 on about a third of calls, and only then is a fullscreen ad requested.
        if (new Random().nextInt(3) == 1) {
            fullscreenAd();
        }
        // Pushes the new balance to the screen held in mainActivity before the Toast is shown.
        mainActivity.updatePoint(Application.preferences.getNetBalance());
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // A stored task flag of "1" closes this screen after the message.
        if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
            finish();
        }
    }

    private void fullscreenAd() {
        // Uses the same "fb" preference test as the banners, so both ad formats come from one
        // network.
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        // Five-slot choice from 0 to 4; the Facebook constructor takes placement ids from the
        // fullscreen preferences that AdMob also uses.
        int r = new Random().nextInt((4 - 0) + 1) + 0;

        if (r == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (r == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (r == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (r == 3) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                starttimer(3 * 60);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                starttimer(3 * 60);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Shown as soon as it loads, with no button or further check.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Static and single: starttimer cancels any running countdown before replacing it, and
     * onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;

    /**
     * value is in seconds. For example 180 becomes 180000 ms, ticking each second. onFinish
     * requests another fullscreen ad and restarts a 180-second countdown, so the cycle repeats
     * until cancelled.
     */
    public void starttimer(int value) {

        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(value * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = (millisUntilFinished / (1000 * 60 * 60));


            }


            @Override
            public void onFinish() {

                fullscreenAd();
                starttimer(3 * 60);
            }

        }.start();

    }

    private InterstitialAd interstitialAd;
    /**
     * Log tag for the interstitial callbacks.
     */
    private final String TAG = TodayOfferActivi.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // Stops install polling first; the fullscreen request then loads asynchronously while the
        // default back action finishes the activity.
        if (timer != null) {
            timer.cancel();
        }
        fullscreenAd();
        super.onBackPressed();
    }

    /**
     * Plain lookup of one package name, with none of isPackageExisted's side effects: no finish(),
     * no baseline update and no crediting.
     */
    public boolean isWhatSoPackageExisted(String targetPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = getPackageManager();
        packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating fullscreen-ad countdown so it does not restart after the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
