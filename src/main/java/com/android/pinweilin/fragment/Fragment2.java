/*
 * Shows a two-tab pager of recommendation lists under a styled toolbar. initUI sets the title and
 * colours, rebuilds the names list with a tab title and a query fragment for each tab, then
 * attaches a new pager adapter. The adapter reads names for the tab count and titles and passes
 * each tab's query fragment to Fragment_TabRecommendList, so names must be filled before the
 * adapter is set.
 */
package com.android.pinweilin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.group.Fragment_TabRecommendList;
import com.android.pinweilin.model.MainTabData;

import java.util.ArrayList;

public class Fragment2 extends Fragment {

    @BindView(R.id.tab_hot)
    TabLayout tabLayout;
    @BindView(R.id.pager_hot)
    ViewPager viewPager;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;

    private View view;
    private FragmentActivity mcontext;
    /**
     * Shared with HotFragmentPagerAdapter; its order fixes the tab order.
     */
    private ArrayList<MainTabData> names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment2, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    private void initUI() {
        mainTopTitle.setText("热搜");
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));

        // The second argument is a query fragment added to the list request, not a numeric id. The
        // list is cleared first, as initUI runs again each time the view is recreated.
        names.clear();
        // Tab 0, for example, is titled 大家都在买 and gives its list the sales-descending query.
        names.add(new MainTabData("大家都在买", "&order=sales&sort=DESC"));
        names.add(new MainTabData("最新", "&order=new&sort=DESC"));

        // Uses the child fragment manager so the tab pages are owned by this fragment.
        HotFragmentPagerAdapter pagerAdapter = new HotFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class HotFragmentPagerAdapter extends FragmentPagerAdapter {
        private HotFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1, for example, creates a list with "&order=new&sort=DESC".
            return Fragment_TabRecommendList.newInstance(names.get(position).getId());
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position).getName();
        }
    }
}
