/*
 * Builds loader chains through AdLoaderStrategyFactory from parsed position configs, and checks
 * the group types, one group per priority, linked-list operations on loaders, and how ecpm results
 * are shared. Setup starts the SDK with a global config that names the alpha and beta sources, so
 * items on any other source get no loader. It also creates an AdWorker for pos1 with an Events
 * listener. Every test uses the chain helper, and each call builds a fresh chain for the same
 * worker.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The factory builds the groups; chain operations and bidding results of a group. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderChainTest {
    private AdBackend backend;
    private AdWorker worker;

    @Before
    public void setUp() throws Exception {
        backend = new AdBackend();
        backend.startSdk("{\"appSourceConfig\":\"{\\\"alpha\\\":{},\\\"beta\\\":{}}\"}");
        // The worker is what receives the bid result in the third test.
        worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos1"), null, new AdBackend.Events());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private AdLoaderGroup chain(String config, boolean preLoad) {
        AdLoaderStrategyFactory.LoadRequest request = new AdLoaderStrategyFactory.LoadRequest();
        request.sourceTag = "tag";
        // preLoad selects the preload group type instead of the realtime one, as the first test
        // checks.
        request.preLoad = preLoad;
        request.context = RuntimeEnvironment.getApplication();
        request.positionConfig = JSON.parseObject(config, PositionConfigBean.class);
        request.worker = worker;
        return AdLoaderStrategyFactory.createStrategyChain(request);
    }

    /**
     * Three items at priority 1 (alpha a1, beta b1 and nobody n1, which has no revealEcpm) and one
     * at priority 2 (alpha a2).
     */
    private static final String ITEMS = "\"adConfig\":[{\"adPlatform\":\"alpha\",\"adId\":\"a1\",\"priorityS\":1,\"revealEcpm\":10},"
            + "{\"adPlatform\":\"beta\",\"adId\":\"b1\",\"priorityS\":1,\"revealEcpm\":30},"
            + "{\"adPlatform\":\"nobody\",\"adId\":\"n1\",\"priorityS\":1},"
            + "{\"adPlatform\":\"alpha\",\"adId\":\"a2\",\"priorityS\":2,\"revealEcpm\":50}]";

    @Test
    public void factoryBuildsOneGroupPerPriorityAndTheStrategyGroups() {
        // The returned group is priority 1; higher priority numbers are reached through
        // getParentGroup.
        AdLoaderGroup first = chain("{" + ITEMS + "}", false);
        assertEquals(RealtimeLoaderGroup.class, first.getClass());
        assertEquals(1, first.getPriority());
        assertEquals(2, first.getLoaderCount()); // the unknown source makes no loader
        AdLoaderGroup second = first.getParentGroup();
        assertEquals(2, second.getPriority());
        // a2 is the only item at priority 2, so it heads that group.
        assertEquals("a2", second.headLoader.getPositionId());

        assertEquals(PreloadLoaderGroup.class, chain("{" + ITEMS + "}", true).getClass());
        assertEquals(AutoStrategyGroup.class, chain("{\"autoStrategy\":true," + ITEMS + "}", false).getClass());
        // With bidStrategy and a bid item, the head is a state whose head loader is the bid item
        // and whose target is a BidGroup.
        AdLoaderGroup state = chain("{\"bidStrategy\":true," + ITEMS
                + ",\"bidConfigs\":[{\"adPlatform\":\"beta\",\"adId\":\"bid\",\"bidding\":true,\"revealEcpm\":40}]}", false);
        assertEquals(RealtimeLoaderState.class, state.getClass());
        assertEquals("bid", state.headLoader.getPositionId());
        assertEquals(BidGroup.class, ((LoaderState) state).getTarget().getClass());
        // bidding off, or on without bid items: the groups are built from the waterfall items alone
        String bidItem = ",\"bidConfigs\":[{\"adPlatform\":\"beta\",\"adId\":\"bid\",\"bidding\":true,\"revealEcpm\":40}]";
        // Here bidStrategy is absent, so the bid item is ignored.
        assertEquals(RealtimeLoaderGroup.class, chain("{" + ITEMS + bidItem + "}", false).getClass());
        assertEquals(RealtimeLoaderGroup.class, chain("{\"bidStrategy\":true,\"bidConfigs\":null," + ITEMS + "}", false).getClass());
    }

    @Test
    public void chainOperations() {
        AdLoaderGroup group = chain("{" + ITEMS + "}", false);
        AdLoader a1 = group.headLoader;
        // Within a group, loaders follow the item order: a1, then b1.
        AdLoader b1 = a1.getNextLoader();
        AdLoader a2 = group.getParentGroup().headLoader;
        assertEquals(0, group.compareLoaders(a1, a1));
        // a2 is taken out of the priority-2 group before being added here, so it sits in one chain
        // only.
        group.getParentGroup().removeLoaderFromChain(a2, false);
        group.addLoader(a2);
        assertSame(a2, group.tailLoader);
        // b1 was already in the group after a1, so prepending moves it: the order becomes b1, a1,
        // a2 and the count stays 3.
        group.prependLoader(b1);
        assertEquals(b1, group.headLoader);
        assertEquals(3, group.getLoaderCount());

        // Removing a1 leaves b1 and a2 and clears a1's parent group.
        group.removeLoader(a1);
        assertEquals(2, group.getLoaderCount());
        assertNull(a1.getParentAdLoaderStratifyGroup());

        // valid only when every loader was processed; a cycle is cut
        assertFalse(group.isChainValid());
        b1.markParentHasProcess();
        a2.markParentHasProcess();
        // Linking a2 back to b1 forms the loop b1 → a2 → b1; isChainValid cuts it, so a2 has no
        // next loader and the count stays 2.
        a2.setNextLoader(b1);
        b1.setPreLoader(a2);
        assertTrue(group.isChainValid());
        assertNull(a2.getNextLoader());
        assertEquals(2, group.getLoaderCount());

        // Releasing the head with true empties the head and sets b1's isHasTransferShow flag.
        group.releaseHeadLoader(true);
        assertNull(group.headLoader);
        assertTrue(b1.isHasTransferShow());
    }

    @Test
    public void bidResultGoesToTheWorkerAndEveryGroup() {
        AdLoaderGroup group = chain("{" + ITEMS + "}", false);
        Map<String, Double> prices = new HashMap<>();
        prices.put("alpha", 10.0);
        prices.put("beta", 30.0);
        // gamma has a price of -1 and no item in the chain.
        prices.put("gamma", -1.0);
        group.applyEcpmResults(prices, group);

        BiddingManager.BidResult result = worker.getBidResult(group.getPositionId());
        // The win price is beta's 30, the top price; for these prices the loss price comes out at
        // 20.
        assertEquals(30.0, result.winPrice, 0);
        assertEquals(20.0, result.lossPrice, 0);
        assertEquals("beta", result.key);
        // a source with no price bids the top price, marked with the top source
        assertEquals("beta", group.resultMap.get("gamma").topSource);
        // Both groups hold the same map object, so a result stored through one group is visible
        // from its parent.
        assertSame(group.resultMap, group.getParentGroup().resultMap);
    }
}
