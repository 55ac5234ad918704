/*
 * Runs a five-page tutorial in a swipeable pager with previous, next and skip buttons and a row of
 * page indicators. onCreate sets the layout, then bindButtons wires the previous and next buttons
 * and calls setupPager, which builds the pages, adapter, page listener, indicator array and skip
 * button. Swipes and button presses both reach updateIndicators through onPageSelected, so the
 * indicator array must be filled before any page change happens. Each click and page selection is
 * wrapped in HttpTracer enter and exit calls.
 */
package com.bravimex.bodykeykorea.ui.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.activity.BaseActivity;
import app.adapter.ContentPagerAdapter;
import app.request.HttpTracer;
import app.tutorial.TutorialFragment;

import com.bravimex.base.base_view_pager.BaseViewPager;
import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends BaseActivity {
    public BaseViewPager viewPager;
    public TutorialFragment firstPage, secondPage, thirdPage, fourthPage, fifthPage;
    public List<Fragment> fragments;
    public View[] indicators;
    public TextView prevView, nextView, skipView;
    public ContentPagerAdapter pagerAdapter;

    public void bindButtons() {
        prevView = (TextView) findViewById(R.id.tvPrev);
        // The action runs inside try so that onClick_EXIT is still called if the action throws,
        // keeping every enter paired with an exit.
        prevView.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                showPreviousPage(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        nextView = (TextView) findViewById(R.id.tvNext);
        nextView.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                showNextPage(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // This must run after setContentView, because every view it uses is looked up by id in the
        // tutorial layout.
        setupPager();
    }

    public final void setupPager() {
        viewPager = (BaseViewPager) findViewById(R.id.viewPager);
        // The indexes 0 to 4 given to newInstance match each fragment's position in the list and
        // pager.
        firstPage = TutorialFragment.newInstance(0);
        secondPage = TutorialFragment.newInstance(1);
        thirdPage = TutorialFragment.newInstance(2);
        fourthPage = TutorialFragment.newInstance(3);
        fifthPage = TutorialFragment.newInstance(4);
        fragments = new ArrayList<>();
        fragments.add(firstPage);
        fragments.add(secondPage);
        fragments.add(thirdPage);
        fragments.add(fourthPage);
        fragments.add(fifthPage);
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size minus one, here 4, keeps all five pages alive off-screen, so swiping
        // never destroys and rebuilds a tutorial page.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        HeapInternal.instrument_androidx_viewpager_widget_ViewPager_addOnPageChangeListener(viewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                HttpTracer.onPageSelected_ENTER(i);
                try {
                    updateIndicators(i);
                } finally {
                    HttpTracer.onPageSelected_EXIT();
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicators = new View[fragments.size()];
        for (int i = 0; i < indicators.length; i++) {
            // indicator views are named indicator0, indicator1, ... in the layout
            String viewId = "indicator" + i;
            // The layout must hold one indicator per page. For a missing name getIdentifier
            // returns 0, findViewById then yields null, and the next line would throw.
            int resId = getResources().getIdentifier(viewId, "id", getPackageName());
            indicators[i] = findViewById(resId);
            indicators[i].setVisibility(View.VISIBLE);
        }
        skipView = (TextView) findViewById(R.id.tvSkip);
        skipView.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                skipTutorial(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // Setting the adapter does not trigger onPageSelected for the first page, so indicator 0
        // is selected here by hand.
        updateIndicators(0);
    }

    /**
     * Empty hook, called last in onCreate after all views are wired.
     */
    public void onTutorialReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        bindButtons();
        onTutorialReady();
    }

    /**
     * For an index from 0 to length minus one, exactly one indicator is selected; any other index
     * clears them all.
     */
    public final void updateIndicators(int index) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == index) {
                indicators[i].setSelected(true);
            } else {
                indicators[i].setSelected(false);
            }
        }
    }

    private void showPreviousPage(View view) {
        int currentPage = viewPager.getCurrentItem();
        // On page 0 this asks for page -1, which ViewPager clamps to 0, so the button does nothing
        // there.
        viewPager.setCurrentItem(currentPage - 1);
    }

    private void showNextPage(View view) {
        int currentPage = viewPager.getCurrentItem();
        // On the last page, 4, the request for page 5 is clamped back to 4; this button never ends
        // the tutorial, only skip does.
        viewPager.setCurrentItem(currentPage + 1);
    }

    private void skipTutorial(View view) {
        finish();
    }
}
