// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.ILoadCallback: what a LoaderState tells its request task.
package com.xm.ark.adcore.ad.loader;

interface ILoadCallback {
    void onLoadFailed();

    void onStart();

    void onLoaderChecked();

    boolean checkCanLoad();

    Runnable getRetryTask();
}
