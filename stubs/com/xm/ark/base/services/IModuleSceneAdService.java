// Stand-in for the ad SDK's scene service interface (com.xm.ark.base.services). Called members only.
package com.xm.ark.base.services;

public interface IModuleSceneAdService {

    /** 1: the production servers; otherwise the test servers. */
    int getNetMode();
}
