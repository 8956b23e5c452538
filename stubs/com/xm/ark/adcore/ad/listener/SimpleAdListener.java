// Stand-in for the ad SDK's com.xm.ark.adcore.ad.listener.SimpleAdListener.
package com.xm.ark.adcore.ad.listener;

public class SimpleAdListener extends AdWorkerListener {
}
