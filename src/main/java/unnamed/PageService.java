/*
 * An ARouter provider interface for the app's web pages. It gives fragments by open url or current
 * url, navigates an activity to a url, takes page-created and page-view reports, and releases
 * resources for a context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Web pages of the app, as fragments and navigations.
 */
public interface PageService extends IProvider {
    BaseFragment getFragment(String openUrl);

    BaseFragment getFragmentForUrl(String currentUrl);

    void navigate(Activity activity, String url);

    void onPageCreated(Activity activity);

    /**
     * Receives the page's ids, url and type, its index and rid, and the url that opened it, in
     * that order.
     */
    void reportPageView(long pageId, String scriptId, String pageSessionId, String currentUrl, int type, int index, int rid, String openUrl);

    void release(Context context);
}
