/*
 * Shows a full-screen ticket screen with two tabs, raise a ticket and ticket history, each backed
 * by a ViewPager page that PagerAdapter fills with a new fragment. Tab selection moves the pager,
 * and a page-change listener moves the tab back, so the two stay in step. Two one-shot flags on
 * Application.preferences steer the screen. isFeedback makes the next tab selection rebuild the
 * tabs and adapter and jump to history. isRedirectHistory makes the next onResume jump to history.
 * Each flag is cleared as soon as it is acted on.
 */
package com.dorvinex.moflowers.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.fragment.FeddBackFragment;
import com.dorvinex.moflowers.fragment.FeddBackHistoryFragment;

public class ShowFeedbackActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    private static final String TAG = "ShowGiftVoucharFragment";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_feedback);
        ButterKnife.bind(this);
        // The balance is read only once here and is not refreshed on resume.
        txtPoint.setText(Application.preferences.getNetBalance());
        txtAppbarList.setText("Ticket");
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Rise a Ticket"));
        tabLayout.addTab(tabLayout.newTab().setText("Ticket History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);

        //Creating our pager adapter
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(pagerAdapter);

        //Keeping the selected tab in sync with swiped pages
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Passing the same colour twice gives selected and unselected tab text the same white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the page at the same index as the tapped tab: 0 is raise a
                // ticket, 1 is history.
                if (viewPager != null)
                    viewPager.setCurrentItem(tab.getPosition());
                // The flag is cleared before the rebuild, so selection callbacks fired while the
                // new tabs are added do not run the rebuild again. The new adapter makes the pages
                // be created afresh before the pager moves to index 1.
                if (Application.preferences.isFeedback) {

                    Application.preferences.isFeedback = false;
                    tabLayout.removeAllTabs();
                    tabLayout.addTab(tabLayout.newTab().setText("Rise a Ticket"));
                    tabLayout.addTab(tabLayout.newTab().setText("Ticket History"));
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    // Registers this same listener again on the rebuilt tabs so that later taps
                    // still drive the pager.
                    tabLayout.setOnTabSelectedListener(this);
                    pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(pagerAdapter);
                    // The listener added before is dropped first, so only one keeps tabs in step.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag is consumed on the first resume that sees it and then moves the pager to the
        // history page.
        if (Application.preferences.isRedirectHistory) {
            Application.preferences.isRedirectHistory = false;
            viewPager.setCurrentItem(1);
        }
    }

    @OnClick(R.id.imgBackList)
    public void oncliuckBack() {
        finish();
    }


    /**
     * The page count is fixed when the adapter is built and comes from the tab count, which is 2
     * here. getItem builds a new fragment for each position it is asked for.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int count;


        //constructor taking the fragment manager and tab count
        public PagerAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FeddBackFragment();
                case 1:
                    return new FeddBackHistoryFragment();
            }
            // Positions other than 0 and 1 yield null; with a count of 2 the pager only asks for
            // those two.
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
