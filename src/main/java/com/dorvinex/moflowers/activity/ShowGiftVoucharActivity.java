/*
 * Shows a full-screen gift voucher screen with two tabs, voucher and gift card history. The tabs
 * are backed by a ViewPager whose adapter creates a new fragment for each page, and selection and
 * swiping keep tab and page in step. The balance text is made visible and refreshed in onCreate
 * and on every resume. A one-shot isRedeem flag on Application.preferences makes the next tab
 * selection rebuild the tabs and adapter and jump to the history page, clearing the flag first.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.fragment.GiftCardHistoryFragmnet;
import com.dorvinex.moflowers.fragment.GiftCrdFragment;

public class ShowGiftVoucharActivity extends AppCompatActivity {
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
        setContentView(R.layout.show_gift_vouchar_fragmenet);
        ButterKnife.bind(this);
        txtAppbarList.setText("Gift Vouchar");
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Gift Vouchar"));
        tabLayout.addTab(tabLayout.newTab().setText("Gift Card History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Forced visible because this screen relies on the balance being shown, whatever the
        // layout's default visibility is.
        txtPoint.setVisibility(View.VISIBLE);
        txtPoint.setText(Application.preferences.getNetBalance());
        viewPager = findViewById(R.id.pager);

        //Creating our pager adapter
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(pagerAdapter);

        //Keeping the selected tab in sync with swiped pages
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selected and unselected tab text both use the same white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tapped tab's index becomes the current page: 0 is the voucher page and 1 is
                // history.
                if (viewPager != null)
                    viewPager.setCurrentItem(tab.getPosition());
                // The flag is cleared before the rebuild so that callbacks fired by re-adding tabs
                // do not rebuild again. Recreating the adapter makes both pages be built anew, and
                // the pager then lands on history at index 1.
                if (Application.preferences.isRedeem) {

                    Application.preferences.isRedeem = false;
                    tabLayout.removeAllTabs();
                    tabLayout.addTab(tabLayout.newTab().setText("Gift Vouchar"));
                    tabLayout.addTab(tabLayout.newTab().setText("Gift Card History"));
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    // Reattaches this same listener so that taps after the rebuild still drive the
                    // pager.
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
        // Re-reads the balance on each resume, so any change made on another screen shows up when
        // the user returns.
        txtPoint.setText(Application.preferences.getNetBalance());

    }

    @OnClick(R.id.imgBackList)
    public void oncluickBack() {
        finish();
    }


    /**
     * The count is set from the tab count (2) when the adapter is built; getItem returns a new
     * fragment per position and null for any other index.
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
                    return new GiftCrdFragment();
                case 1:
                    return new GiftCardHistoryFragmnet();
            }
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
