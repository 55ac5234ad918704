/*
 * Two-tab screen that pairs a result fragment with a graph fragment in a ViewPager. onCreate
 * inflates the binding, then setupHeader makes the title close the activity and builds the tabs;
 * setupExtras is an empty hook. The pager and the tab layout are linked both ways: swiping selects
 * the matching tab, and selecting a tab moves the pager. Activity results are passed on to the
 * graph fragment.
 */
package com.bravimex.bodykeykorea.ui.inbody_weight_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.activity.BaseActivity;
import app.adapter.ContentPagerAdapter;
import app.ui.binding.ActivityInBodyWeightBinding;
import app.chart.render.InBodyGraphFragment;
import app.inbody.graph.InBodyResultFragment;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class InBodyWeightActivity extends BaseActivity {

    public ActivityInBodyWeightBinding binding;

    public InBodyResultFragment resultFragment;
    public InBodyGraphFragment recordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInBodyWeightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeader();
        setupExtras();
    }

    /**
     * Empty here; it runs after setupHeader, so an override can rely on the tabs already existing.
     */
    public void setupExtras() {}

    public void setupHeader() {
        binding.header.tvTitle.setOnClickListener(this::close);
        setupTabs();
    }

    private void close(View view) {
        finish();
    }

    public final void setupTabs() {
        // Passes an empty date-time string, whereas the single-result screen passes its intent
        // extra.
        resultFragment = InBodyResultFragment.newInstance("");
        recordFragment = InBodyGraphFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes the page positions: 0 is the result page and 1 is the graph page, which
        // the tab position check below relies on.
        fragments.add(resultFragment);
        fragments.add(recordFragment);

        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // With two pages the limit is 1, so the page not on screen is kept alive and neither
        // fragment is torn down while switching.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // Position 1 is the graph page. Because swipes also select tabs, this long toast
                // appears both on a tab tap and on a swipe to that page.
                if (tab.getPosition() == 1) {
                    Toast.makeText(context, R.string.inbody_weight_22, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the graph fragment receives results; the result fragment never sees them, and
        // nothing is passed on while recordFragment is still unset.
        if (recordFragment != null) {
            recordFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
