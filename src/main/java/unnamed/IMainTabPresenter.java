/*
 * Lists what the main screen's presenter must offer: start-up, fetching A/B info, tabs, pop-ups
 * and the guide reward, handling tab selection and tab types, ad tabs, sign state and float
 * windows, and building the fragment list for a list of tabs.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the main screen asks of its presenter.
 */
public interface IMainTabPresenter {
    void start();

    void fetchAbInfo();

    boolean isEmptyTab(int type);

    boolean handleTabType(Context context, int type);

    void fetchPopUps();

    void selectTab(int position);

    void refreshSignState();

    boolean isAdTab(int id);

    boolean openTabAd(MainTabBean data, Context context);

    void showFloatWindow(String from);

    boolean consumeGuideFlag();

    int getFuLiTabIndex();

    /**
     * Returns an ArrayList of the base fragment type, so callers can hold it without copying.
     */
    ArrayList<BaseFragment> createTabFragments(List<MainTabBean> tabs);

    void fetchTabs(boolean showHint);

    void fetchGuideReward();

    void showFloatWindowOnStart();
}
