// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.DefaultAdLoader: the loader of a source with no
// implementation. It never has an ad.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class DefaultAdLoader extends AdLoader {
    public DefaultAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config,
                           IAdListener listener, AdWorkerParams params, String sceneId) {
        super(context, source, config, listener, params, sceneId);
    }

    @Override
    protected void loadAd() {
        onLoadResult(false);
    }

    @Override
    protected void showAd(Activity activity) {
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }
}
