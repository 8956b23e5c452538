// Stand-in (ad SDK) for unnamed.ComponentLoaderFactory: loaders of plug-in components. The stand-in has
// no components, so it makes none and AdComponentLoaderFactory is asked next.
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class ComponentLoaderFactory {
    public static AdLoader createComponentLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                                 IAdListener listener, AdWorkerParams params, String sceneId) {
        return null;
    }
}
