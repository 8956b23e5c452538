// Stand-in for the ad SDK's product-to-position pair com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean.
package com.xm.ark.adcore.ad.loader.config;

public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
