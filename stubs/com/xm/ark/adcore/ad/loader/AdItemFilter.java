// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdItemFilter: which config items a load skips.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public interface AdItemFilter {
    boolean isFiltered(PositionConfigBean.PositionConfigItem item);
}
