/*
 * onCreate makes the presenter and starts it, and the presenter then drives the screen through the
 * MainTabView methods. showTabs rebuilds the bottom bar from the tabs and their fragments and
 * selects a home tab. Each onResume refreshes the sign state and the guide reward, and it asks for
 * the tabs again while the shown ones came from the cache.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringCrypto;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.presenter.MainTabPresenter;
import com.quavafen.stepaward.module.main.view.MainTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IMainTabPresenter;

/**
 * The main screen that holds the tabs.
 */
public class MainActivity extends AppCompatActivity implements MainTabView {
    private IMainTabPresenter presenter;
    private LinearLayout tabBar;
    private View signEntry;
    private View guideReward;
    private TextView floatWindow;
    /**
     * Set by each showTabs call and read by onResume to decide whether to fetch the tabs again.
     */
    private boolean tabsFromCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.ll_tabs);
        signEntry = findViewById(R.id.tv_sign_entry);
        guideReward = findViewById(R.id.tv_guide_reward);
        floatWindow = findViewById(R.id.tv_float_window);
        presenter = new MainTabPresenter(this, this);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshSignState();
        presenter.fetchGuideReward();
        // tabs shown from the cache: ask the backend again, with a hint when it still fails
        if (tabsFromCache) {
            presenter.fetchTabs(true);
        }
    }

    @Override
    public void showTabs(List<MainTabBean> tabs, boolean fromCache) {
        tabsFromCache = fromCache;
        ArrayList<BaseFragment> fragments = presenter.createTabFragments(tabs);
        if (fragments == null) {
            return;
        }
        // Cleared first so that a second call, such as the backend's answer after the cache, does
        // not add the tabs twice.
        tabBar.removeAllViews();
        TextView home = null;
        BaseFragment homeFragment = null;
        int homePosition = 0;
        int next = 0;
        // the fragments come in the order of the (now sorted) tabs, less the tabs that have no page
        for (int i = 0; i < tabs.size() && next < fragments.size(); i++) {
            MainTabBean tab = tabs.get(i);
            BaseFragment fragment = fragments.get(next);
            // A tab matches only when its title equals a string argument of the fragment, read
            // under a key from StringCrypto, so each fragment must carry arguments. For tabs A, B
            // and C with fragments for A and C, A matches, B is skipped without using a fragment,
            // and C matches.
            if (!TextUtils.equals(tab.getTitle(), fragment.getArguments().getString(StringCrypto.decrypt("")))) {
                continue;
            }
            next++;
            TextView item = new TextView(this);
            item.setText(tab.getTitle());
            item.setGravity(Gravity.CENTER);
            // This is the tab's index in the tabs list, not its place in the bar, and the two
            // differ once tabs are skipped.
            int position = i;
            item.setOnClickListener(v -> {
                // A click selects the tab only when the presenter neither handles its type nor
                // opens an ad for it.
                if (!presenter.handleTabType(this, tab.getType()) && !presenter.openTabAd(tab, this)) {
                    select(item, fragment, position);
                }
            });
            tabBar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // The first tab added is the home until one at the FuLi index turns up, so with that
            // index at 2 the home moves from tab 0 to tab 2.
            if (home == null || position == presenter.getFuLiTabIndex()) {
                home = item;
                homeFragment = fragment;
                homePosition = position;
            }
        }
        if (home != null) {
            select(home, homeFragment, homePosition);
        }
    }

    private void select(TextView item, BaseFragment fragment, int position) {
        // Commits at once and allows state loss, so a selection still goes through after the
        // activity's state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_tab_content, fragment)
                .commitNowAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // The cast holds because showTabs adds only TextViews to the bar.
            TextView child = (TextView) tabBar.getChildAt(i);
            child.setTextColor(ContextCompat.getColor(this,
                    child == item ? R.color.main_tab_text_selected : R.color.main_tab_text));
        }
        presenter.selectTab(position);
    }

    @Override
    public void showSignEntry() {
        signEntry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSignEntry() {
        signEntry.setVisibility(View.GONE);
    }

    @Override
    public void setFloatWindowVisible(boolean visible) {
        floatWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFloatWindowTimes(int times) {
        floatWindow.setText(getString(R.string.main_float_window_times, times));
        floatWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuideReward() {
        guideReward.setVisibility(View.VISIBLE);
    }
}
