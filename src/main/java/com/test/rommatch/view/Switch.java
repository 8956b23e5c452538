/*
 * Draws a toggle itself as a rounded track with a circular thumb. The position field runs from 0
 * (off) to 1 (on), and drawing interpolates both colours and the thumb's x position from it. The
 * checked state changes at once, while position follows it in a 150 ms animation. The default size
 * is 44 by 24 dp unless the parent's measure specs limit it.
 */
package com.test.rommatch.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Toggle whose thumb slides between off (left) and on (right).
 */
public class Switch extends View implements Checkable {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int trackOnColor = 0xFF43A047;
    private int trackOffColor = 0xFFBDBDBD;
    private int thumbOnColor = Color.WHITE;
    private int thumbOffColor = Color.WHITE;
    private boolean checked;
    /**
     * The drawn fraction between off and on. It can lag behind checked while an animation runs.
     */
    private float position;
    private ValueAnimator animator;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int trackOn, int trackOff, int thumbOn, int thumbOff) {
        trackOnColor = trackOn;
        trackOffColor = trackOff;
        thumbOnColor = thumbOn;
        thumbOffColor = thumbOff;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again starts no animation and triggers no redraw.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The running animation is cancelled so that two animators do not write position at once.
        // The new one starts from the current position, so reversing halfway moves the thumb back
        // from where it is.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f).setDuration(150);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the desired size is 88 by 48 px. resolveSize keeps this when the specs
        // allow it and otherwise uses the size the parent imposes.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        // At position 0.5 the track colour is halfway between the off and on colours, channel by
        // channel.
        paint.setColor((Integer) ARGB.evaluate(position, trackOffColor, trackOnColor));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor((Integer) ARGB.evaluate(position, thumbOffColor, thumbOnColor));
        // The thumb's centre moves from r to w minus r. With w 88 and h 48, r is 24, so the centre
        // moves from 24 to 64, and at position 0.5 it sits at 44. Its radius is 19.2.
        canvas.drawCircle(r + position * (w - 2 * r), r, r * 0.8f, paint);
    }
}
