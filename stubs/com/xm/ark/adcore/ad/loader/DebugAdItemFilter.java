// Stand-in for the ad SDK's debug filter com.xm.ark.adcore.ad.loader.DebugAdItemFilter: a debug build
// skips items that have no ad id.
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class DebugAdItemFilter implements AdItemFilter {
    @Override
    public boolean isFiltered(PositionConfigBean.PositionConfigItem item) {
        return TextUtils.isEmpty(item.getAdId());
    }
}
