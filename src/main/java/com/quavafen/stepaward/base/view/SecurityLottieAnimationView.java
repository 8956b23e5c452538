package com.quavafen.stepaward.base.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.utils.ThreadUtils;

/**
 * 吞掉 lottie 播放相关调用抛出的异常，低于 API 26 时不播放动画
 */
public class SecurityLottieAnimationView extends LottieAnimationView {
    public SecurityLottieAnimationView(Context context) {
        super(context);
    }

    public SecurityLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelAnimation();
        }
    }

    @MainThread
    @Override
    public void playAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                super.playAnimation();
            } catch (Exception exception) {
                String tag = StringCrypto.decrypt("");
                tag += exception.getMessage();
            }
        } else {
            //低版本不播放动画
            String tag = StringCrypto.decrypt("");
            String log = StringCrypto.decrypt("");
        }
    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                super.addAnimatorListener(listener);
            } else {
                //android 版本较低直接用3500表现动画播放已结束
                ThreadUtils.postDelayed(() -> notifyAnimationEnd(listener), 3500L);
            }
        } catch (Exception exception) {
            String tag = StringCrypto.decrypt("");
            tag = tag + StringCrypto.decrypt("") +
                    exception.getMessage();
        }
    }

    private void notifyAnimationEnd(Animator.AnimatorListener listener) {
        listener.onAnimationEnd(new Animator() {
            @Override
            public long getStartDelay() {
                return 0;
            }

            @Override
            public void setStartDelay(long startDelay) {

            }

            @Override
            public Animator setDuration(long duration) {
                return null;
            }

            @Override
            public long getDuration() {
                return 0;
            }

            @Override
            public void setInterpolator(TimeInterpolator value) {

            }

            @Override
            public boolean isRunning() {
                return false;
            }
        });
    }

    @Override
    public void cancelAnimation() {
        try {
            super.cancelAnimation();
        } catch (Exception exception) {
            String tag = StringCrypto.decrypt("");
            tag = tag + StringCrypto.decrypt("") +
                    exception.getMessage();

        }
    }

    @Override
    public void pauseAnimation() {
        try {
            super.pauseAnimation();
        } catch (Exception exception) {
            String tag = StringCrypto.decrypt("");
            tag = tag + StringCrypto.decrypt("") +
                    exception.getMessage();

        }
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        try {
            super.setComposition(composition);
        } catch (Exception exception) {
            String tag = StringCrypto.decrypt("");
            tag = tag + StringCrypto.decrypt("") +
                    exception.getMessage();
        }
    }
}
