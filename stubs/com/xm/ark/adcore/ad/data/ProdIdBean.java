// Stand-in for the ad SDK's product id answer com.xm.ark.adcore.ad.data.ProdIdBean.
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

public class ProdIdBean {
    public List<String> ids = new ArrayList<>();
    public AutoStrategyConfig autoStrategyConfig;

    public String formatIds() {
        return String.join(",", ids);
    }
}
