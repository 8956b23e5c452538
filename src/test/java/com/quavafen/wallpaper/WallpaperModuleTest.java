/*
 * Covers four parts of the wallpaper module under Robolectric. LazyHomeListAdapter binds content
 * and ad rows built from RecordsBean JSON parsed with Gson. WallpaperAdHelper shows an ad and
 * preloads the next one. WxShowAccessibilityService adds and removes an overlay window as
 * window-state events arrive, and PermissionsViewModel checks overlay, storage and accessibility
 * access. Ads come from a TestBackend closed by try-with-resources, the overlay tests read the
 * views added to the shadow window manager, and the permission test changes one grant at a time
 * and records each answer.
 */
package com.quavafen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.quavafen.stepaward.module.wallpaper.WallpaperAdHelper;
import com.quavafen.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.realpage.home.adapter.LazyHomeListAdapter;
import com.quavafen.wallpaper.utils.CurrentWallpaperHolder;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;
import com.quavafen.wallpaper.wxshow.vm.PermissionsViewModel;
import com.tencent.mmkv.MMKV;
import com.xm.ark.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperModuleTest {

    /**
     * Builds beans from JSON so each test gives only the fields it needs.
     */
    private static RecordsBean record(String json) {
        return new Gson().fromJson(json, RecordsBean.class);
    }

    @Test
    public void adapterBindsContentAndAdRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // The adapter takes a fragment, so one is attached first; commitNow runs the transaction
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();
        ArrayList<RecordsBean> items = new ArrayList<>(Arrays.asList(
                record("{\"type\":1,\"sourceUrlSmall\":\"file:///w1.png\",\"bgResources\":"
                        + R.drawable.bg_item_shadow + "}"),
                record("{\"type\":2,\"sourceUrlSmall\":\"file:///w2.png\"}"),
                record("{\"isAdType\":true}")));
        LazyHomeListAdapter adapter = new LazyHomeListAdapter(fragment, activity, items);
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(clicks::add);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        // Creates and binds each holder by hand with the view type for its position, with no
        // RecyclerView involved.
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }

        LazyHomeListAdapter.WallPaperViewHolder first = (LazyHomeListAdapter.WallPaperViewHolder) holders[0];
        assertEquals(View.GONE, first.getAdLayout().getVisibility());
        assertEquals(View.VISIBLE, first.getSmallIcon().getVisibility());
        assertNotNull(first.getItemImage().getDrawable()); // Glide's placeholder while loading
        assertNotNull(first.getContentLayout().getBackground());
        first.getItemImage().performClick();
        // A click on the first item's image reports its position, 0.
        assertEquals(List.of(0), clicks);

        LazyHomeListAdapter.WallPaperViewHolder second = (LazyHomeListAdapter.WallPaperViewHolder) holders[1];
        assertEquals(View.GONE, second.getSmallIcon().getVisibility()); // type 2
        assertNull(second.getContentLayout().getBackground()); // bgResources -1

        LazyHomeListAdapter.LazyPaperViewHolder ad = (LazyHomeListAdapter.LazyPaperViewHolder) holders[2];
        assertEquals(View.GONE, ad.getItemImage().getVisibility());
        assertEquals(View.GONE, ad.getSmallIcon().getVisibility());
        assertEquals(View.VISIBLE, ad.getLoadingImage().getVisibility());

        // A child is added first so the check below shows that recycling empties the ad container
        // as well as clearing the image.
        first.getAdContainer().addView(new View(activity));
        adapter.onViewRecycled(first);
        assertNull(first.getItemImage().getDrawable());
        assertEquals(0, first.getAdContainer().getChildCount());
    }

    /** Ad data the ad SDK stand-in serves: one placeholder ad for the wallpaper position (type 7). */
    private static void serveAds(TestBackend backend) {
        backend.startAdSdk();
        backend.ad("7", "{\"data\":{\"sourceType\":2,\"title\":\"Wallpaper\"}}");
    }

    @Test
    public void wallpaperAdIsShownThenNextOnePreloaded() throws Exception {
        try (TestBackend backend = new TestBackend()) {
            serveAds(backend);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            WallpaperAdHelper.showAd(null, 7); // no activity: nothing to show on
            assertFalse(WallpaperAdHelper.isAdReady(activity));

            WallpaperAdHelper.showAd(activity, 7);
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog first = ShadowDialog.getLatestDialog();
            assertTrue(first.isShowing());
            // Showing uses up the loaded ad, so none is ready until the next preload.
            assertFalse(WallpaperAdHelper.isAdReady(activity));

            first.findViewById(android.R.id.button1).performClick(); // closed: the next ad preloads
            TestBackend.waitFor(() -> WallpaperAdHelper.isAdReady(activity));
            // With a null activity isAdReady is false even while an ad is preloaded.
            assertFalse(WallpaperAdHelper.isAdReady(null));
            WallpaperAdHelper.showAd(activity, 7);
            Dialog second = ShadowDialog.getLatestDialog();
            assertTrue(second != first && second.isShowing()); // shown at once from the preload
            assertFalse(WallpaperAdHelper.isAdReady(activity));
        }
    }

    /**
     * Builds the window-state change events the service reacts to, naming the package and class of
     * the new window.
     */
    private static AccessibilityEvent event(String packageName, String className) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(className);
        return event;
    }

    // The WeChat package and its launcher class are hidden strings (""), as are the window service's
    // name and the switch's key: events name "" and the test hands the service the real window manager.
    private WxShowAccessibilityService startService() throws Exception {
        // The service's windowManager field is set through reflection to the window manager the
        // overlay checks read.
        WxShowAccessibilityService service = Robolectric.buildService(WxShowAccessibilityService.class).create().get();
        java.lang.reflect.Field field = WxShowAccessibilityService.class.getDeclaredField("windowManager");
        field.setAccessible(true);
        field.set(service, service.getSystemService(Context.WINDOW_SERVICE));
        // Registers an activity for the empty package and class so the package manager resolves
        // the name the service looks up.
        shadowOf(service.getPackageManager()).addActivityIfNotPresent(new ComponentName("", ""));
        return service;
    }

    /**
     * Returns the views added through the context's WindowManager, read from its Robolectric
     * shadow; these are the overlay windows.
     */
    private static List<View> overlays(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    @Test
    public void overlayShownOnWeChatLauncherAndRemovedAfterLeaving() throws Exception {
        WxShowAccessibilityService service = startService();
        // Switch on and a wallpaper with a video source chosen: the two conditions the overlay
        // needs.
        MMKV.defaultMMKV().encode("", true);
        CurrentWallpaperHolder.setCurrent(record("{\"sourceUrl\":\"file:///wx.mp4\"}"));

        service.onAccessibilityEvent(event("", ""));
        shadowOf(Looper.getMainLooper()).idle(); // the overlay window attaches
        assertEquals(1, overlays(service).size());
        LazyWallpaperDisplayView overlay = (LazyWallpaperDisplayView) overlays(service).get(0);
        // The overlay is drawn at 0.3 alpha, and its first child plays the chosen video path.
        assertEquals(0.3f, overlay.getAlpha(), 0f);
        VideoPlayView video = (VideoPlayView) overlay.getChildAt(0);
        assertEquals("file:///wx.mp4", shadowOf(video).getVideoPath());

        service.onAccessibilityEvent(event("", "Chat")); // another WeChat screen keeps it
        service.onAccessibilityEvent(event("com.other", "Main")); // within a second keeps it
        service.onAccessibilityEvent(event("", ""));
        assertEquals(1, overlays(service).size());

        // After more than a second, leaving removes the overlay and detaches its video view.
        Thread.sleep(1100);
        service.onAccessibilityEvent(event("com.other", "Main"));
        assertTrue(overlays(service).isEmpty());
        assertNull(video.getParent());

        service.onAccessibilityEvent(event("", "")); // left again before its window attaches
        // The overlay counts as added at once, even before the looper attaches its window.
        assertEquals(1, overlays(service).size());
        Thread.sleep(1100);
        service.onAccessibilityEvent(event("com.other", "Main"));
        // Leaving after a second removes it again, even though its window never attached.
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void noOverlayWhenSwitchedOffOrNoWallpaperChosen() throws Exception {
        WxShowAccessibilityService service = startService();
        CurrentWallpaperHolder.setCurrent(record("{\"sourceUrl\":\"file:///wx.mp4\"}"));
        // Switch off: a launcher event adds no overlay even with a wallpaper chosen.
        MMKV.defaultMMKV().encode("", false);
        service.onAccessibilityEvent(event("", ""));
        assertTrue(overlays(service).isEmpty());

        MMKV.defaultMMKV().encode("", true);
        // Switch on but no wallpaper chosen: still no overlay.
        CurrentWallpaperHolder.setCurrent(null);
        service.onAccessibilityEvent(event("", ""));
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void permissionsGrantedOnlyWithOverlayStorageAndAccessibility() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> answers = new ArrayList<>();
        PermissionUtils.SimpleCallback callback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };
        PermissionsViewModel model = new PermissionsViewModel();
        // Overlay and storage are granted, but the accessibility list names only another service,
        // so the first answer is denied.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.SomeService");
        model.checkPermissions(context, callback);

        // Adding this service's flattened component name to the list makes the check grant.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.SomeService:" + new ComponentName(context, WxShowAccessibilityService.class).flattenToString());
        model.checkPermissions(context, callback);

        // Storage denied alone turns the answer back to denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        model.checkPermissions(context, callback);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage granted again, overlay access off alone is enough to deny.
        ShadowSettings.setCanDrawOverlays(false);
        model.checkPermissions(context, callback);
        assertEquals(List.of("denied", "granted", "denied", "denied"), answers);
    }
}
