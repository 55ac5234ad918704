/*
 * Shows a two-tab detail screen that swaps a result fragment and a graph fragment into one
 * container as tabs are selected. onCreate inflates the layout, then setupListeners makes a title
 * click close the screen and routes each tab selection to showTab. Only after that does
 * selectInitialTab pick the tab named by the launch intent. showTab maps a tab position to
 * showFragment, which builds a new fragment and replaces the container's content. The
 * ignoreNextGraphTab flag is shared by selectInitialTab and showTab, and activity results are
 * passed on to the last result fragment created.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.activity.BaseActivity;
import app.ui.binding.InbodyDetailBinding;
import app.chart.render.InBodyGraphFragment;
import app.inbody.graph.InBodyResultFragment;

import com.google.android.material.tabs.TabLayout;

public class InBodyDetailActivity extends BaseActivity
{

    public static final String EXTRA_INIT_GRAPH_CONTENT = "extra.initGraphContent";
    public static final String EXTRA_INIT_TAB = "extra.initTab";

    public static final int TAB_INBODY = 0;
    public static final int TAB_GRAPH = 1;


    public InbodyDetailBinding      binding;

    /**
     * Set only by selectInitialTab and cleared by the next graph-tab selection in showTab, so that
     * exactly one graph selection shows nothing.
     */
    public boolean                  ignoreNextGraphTab;

    /**
     * Holds the most recently created result fragment; it is null until the result tab is first
     * shown and is not cleared when the graph fragment replaces it.
     */
    public InBodyResultFragment     inbodyFragment;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = InbodyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        selectInitialTab();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the result fragment sees results of activities it starts;
        // nothing is forwarded while it has never been created.
        if(inbodyFragment != null)
            inbodyFragment.onActivityResult(requestCode, resultCode, data);
    }


    public void setupListeners()
    {
        binding.header.tvTitle.setOnClickListener(this::onBackClicked);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                showTab(tab.getPosition());
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }


            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }


    private void onBackClicked(View view)
    {
        finish();
    }


    public void selectInitialTab()
    {
        // A missing extra means the result tab; for example, extra 1 selects the graph tab once,
        // while 0 first selects tab 1 (ignored) and then tab 0, which fires showTab(0).
        int tab = getIntent().getIntExtra(EXTRA_INIT_TAB, TAB_INBODY);
        if(tab == TAB_INBODY)
        {
            // Select the graph tab first (skipped in showTab) so that selecting
            // the already selected first tab still fires the listener.
            ignoreNextGraphTab = true;
            binding.tabs.getTabAt(TAB_GRAPH).select();
        }
        binding.tabs.getTabAt(tab).select();
    }


    public final void showTab(int position)
    {
        switch(position)
        {
            case TAB_INBODY:
                // Every selection builds a new fragment, so fragment state is not kept across tab
                // switches.
                showFragment(0);
                break;

            case TAB_GRAPH:
                if(ignoreNextGraphTab == true)
                {
                    ignoreNextGraphTab = false;
                    break;
                }
                showFragment(1);
                break;
        }
    }


    private void showFragment(int index)
    {
        Fragment fragment;
        switch(index)
        {
            // Any index other than 0 or 1 leaves the container unchanged.
            default:
                return;

            case 0:
                fragment = inbodyFragment = InBodyResultFragment.newInstance("");
                break;

            case 1:
                // The graph fragment gets the graph-content extra, or 0 when the intent lacks it.
                fragment = InBodyGraphFragment.newInstance(getIntent().getIntExtra(EXTRA_INIT_GRAPH_CONTENT, 0));
                break;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.frameFrag.getId(), fragment)
                .commit();
    }


}
