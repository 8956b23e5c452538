/*
 * Builds the shared custom views inside a Robolectric AppCompatActivity and checks their inflated
 * parts, their measuring and their animation. createActivity only creates the activity. show()
 * sets the content, moves the controller through start, resume and visible, and idles the main
 * looper, so views are attached and laid out before the assertions. Each test builds its view,
 * shows it once, and then inspects it.
 */
package com.quavafen.stepaward.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void createActivity() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = controller.get();
    }

    /**
     * visible() attaches the decor view to a window, which is why the views report being attached
     * afterwards.
     */
    private void show(View content) {
        activity.setContentView(content);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void percentageAndEmptyViewsInflateWithTheirParts() {
        PercentageView percentage = new PercentageView(activity);
        MediaEmptyView empty = new MediaEmptyView(activity);
        show(percentage);
        // Added after show, so the empty view joins the content alongside the percentage view.
        activity.addContentView(empty, new ViewGroup.LayoutParams(-2, -2));
        assertNotNull(percentage.getViewImage());
        assertNotNull(percentage.getViewDocument());
        assertNotNull(percentage.getViewAudio());
        assertTrue(percentage.getViewAudio().isAttachedToWindow());
        assertTrue(empty.getChildAt(0) instanceof TextView);
    }

    @Test
    public void wrapRecyclerviewMeasuresEveryItemBeyondItsBound() {
        WrapRecyclerview list = new WrapRecyclerview(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Ten items of 50 pixels each, 500 in all.
                return 10;
            }
        });
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(list, new FrameLayout.LayoutParams(-1, -2));
        show(parent);
        // Measured with at most 100 pixels of height. A plain RecyclerView would stay within that
        // bound, but the expected height is 10 × 50 = 500, the full height of every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(500, list.getMeasuredHeight());
    }

    @Test
    public void securityLottiePlaysToItsEndAndCancels() {
        SecurityLottieAnimationView lottie = new SecurityLottieAnimationView(activity);
        show(lottie);
        // A minimal Lottie composition: frames 0 to 30 at 30 fps last one second with no layers,
        // so idling for 1500 ms runs past its end.
        lottie.setComposition(LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue());
        boolean[] ended = new boolean[1];
        lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended[0] = true;
            }
        });
        lottie.onVisibilityAggregated(true); // Robolectric keeps the window's visibility GONE; report it as shown
        lottie.playAnimation();
        assertTrue(lottie.isAnimating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ended[0]);
        // A second play followed at once by cancel leaves the view not animating.
        lottie.playAnimation();
        lottie.cancelAnimation();
        assertFalse(lottie.isAnimating());
    }
}
