/*
 * Shows one of four tab fragments in a single container, switched by a bottom RadioGroup. Each
 * fragment is created the first time its tab is picked and kept in the fragments array. After
 * that, a switch hides the current fragment and shows the stored one in the same transaction. One
 * listener, set through setData, is told when the fourth tab is shown again.
 */
package com.android.pinweilin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.android.pinweilin.fragment.Fragment1;
import com.android.pinweilin.fragment.Fragment2;
import com.android.pinweilin.fragment.Fragment3;
import com.android.pinweilin.fragment.Fragment5;

/**
 * The main screen: the home, hot, square and mine tabs under a bottom tab bar.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The order here is the tab index used everywhere else: position i in this array matches
     * fragments[i] and case i in createTab, so index 3 is the mine tab.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_hot, R.id.main_tab_square, R.id.main_tab_mine};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has no fragment to hide.
     */
    private int current = -1;
    private DataChange dataChange;

    /**
     * Only one receiver is kept; each setData call replaces the previous one, and null turns the
     * notification off.
     */
    public interface DataChange {
        void setDataChange(int curr);
    }

    public void setData(DataChange dataChange) {
        this.dataChange = dataChange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first tab fires the listener above, so the home tab is created through the
        // same showTab path as a tap.
        tabs.check(TAB_IDS[0]);
    }

    private void showTab(int index) {
        // A new tab loads itself as it starts; one shown again is told to refresh.
        boolean shownBefore = fragments[index] != null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide/add/show before returning, so current only moves once the
        // switch has really happened.
        transaction.commitNow();
        current = index;
        // Only the fourth tab (index 3) is notified, and only when its fragment already existed
        // before this call.
        if (shownBefore && index == 3 && dataChange != null) {
            dataChange.setDataChange(index);
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new Fragment1();
            case 1:
                return new Fragment2();
            case 2:
                return new Fragment3();
            // The default branch handles index 3, so any index above 2 gets a Fragment5.
            default:
                return new Fragment5();
        }
    }
}
