// Stand-in for the ad SDK's single-network loader com.xm.ark.adcore.ad.loader.AdLoader. Only the
// type, which AttributionStore names; the loader-chain issue gives it its members.
package com.xm.ark.adcore.ad.loader;

public abstract class AdLoader {
}
