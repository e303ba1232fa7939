/*
 * Hosts a two-tab pager: the first page lists gift cards through GiftCrdFragment and the second
 * shows card history, with an app bar title and the stored net balance above them. The tabs and
 * the pager are linked both ways: a page-change listener moves the tab indicator, and the tab
 * listener moves the pager. When the static Preferences.isRedeem flag is set, the next tab
 * selection clears it, rebuilds the tabs and the adapter, and opens the history page.
 */
package com.dorvinex.moflowers.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.utils.Preferences;

public class GiftvoucherFragment extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    PagerAdapter pagerAdapter;
    Unbinder unbinder;


    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    /**
     * Shows the net balance as read when the view was created; nothing here refreshes it.
     */
    @BindView(R.id.txtPoint)
    TextView txtPoint;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.show_gift_vouchar_fragmenet, container, false);
        unbinder = ButterKnife.bind(this, v);
        txtAppbarList.setText("Gift Vouchar");
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Gift Vouchar"));
        tabLayout.addTab(tabLayout.newTab().setText("Gift Card History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        txtPoint.setVisibility(View.VISIBLE);
        txtPoint.setText(Application.preferences.getNetBalance());

        // Initializing viewPager
        viewPager = (ViewPager) v.findViewById(R.id.pager);

        // Creating PagerAdapter adapter
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        // The adapter uses the child fragment manager because its pages live inside this fragment;
        // the tab count it gets is 2.
        viewPager.setAdapter(pagerAdapter);


        // Keeps the tab indicator in step when the user swipes pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorWhite));
        // setOnTabSelectedListener replaces any listener set before it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                if (Preferences.isRedeem == true) {

                    // The flag is cleared first, so the rebuild runs once for each time the flag
                    // is set.
                    Preferences.isRedeem = false;

                    tabLayout.removeAllTabs();
                    tabLayout.addTab(tabLayout.newTab().setText("Gift Vouchar"));
                    tabLayout.addTab(tabLayout.newTab().setText("Gift Card History"));
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                    // The rebuilt tabs get this same listener again.
                    tabLayout.setOnTabSelectedListener(this);

                    // A new adapter makes both pages get created again instead of reused.
                    pagerAdapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(pagerAdapter);
                    // The earlier page listener is dropped, so one stays after each rebuild.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    // Page 1 is the history tab.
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

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }


    private void setupTabIcons() {
        tabLayout.getTabAt(0);
        tabLayout.getTabAt(1);
    }


    /**
     * getItem returns GiftCrdFragment for 0, history for 1 and null otherwise; since getCount
     * returns tabCount, 2 here, only positions 0 and 1 are requested.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        // Count number of tabs
        int tabCount;

        // Constructor to the class
        public PagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        // Overriding method getItem
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new GiftCrdFragment();
                case 1:
                    return new GiftCardHistoryFragmnet();
                default:
                    return null;
            }
        }

        // Overriden method getCount to get the number of tabs
        @Override
        public int getCount() {
            return tabCount;
        }




    }
}
