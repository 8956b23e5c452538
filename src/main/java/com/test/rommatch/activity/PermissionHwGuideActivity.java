package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.DensityUtil;
import com.test.rommatch.util.EventTracker;
import com.test.rommatch.util.ThemeManager;
import com.test.rommatch.view.Switch;
import com.obraren.step_obraren.StringCrypto;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.ColorUtil;

public class PermissionHwGuideActivity extends AppCompatActivity {
    private TextView tipsText1;
    private TextView tipsText2;
    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;
    ImageView fingerView;
    AnimatorSet guideAnimatorSet;
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    Handler handler = new Handler();

    private void startGuideAnimation() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        fingerView.setTranslationX(0);
        fingerView.setTranslationY(0);

        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());

            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), DensityUtil.dpToPx(10), 0);
            scaleAnimator.setDuration(600);
            animators.add(scaleAnimator);

            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), -DensityUtil.dpToPx(100), 0);
            translationXAnimator.setDuration(600);
            animators.add(translationXAnimator);

            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), 0, DensityUtil.dpToPx(142));
            translationYAnimator.setDuration(1_000);
            animators.add(translationYAnimator);

            final ObjectAnimator moveStep1 = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), DensityUtil.dpToPx(138), DensityUtil.dpToPx(182));
            moveStep1.setDuration(500);
            animators.add(moveStep1);

            final ObjectAnimator moveStep2 = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), DensityUtil.dpToPx(182), DensityUtil.dpToPx(227));
            moveStep2.setDuration(500);
            animators.add(moveStep2);

            final ObjectAnimator moveStep3 = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), DensityUtil.dpToPx(227), DensityUtil.dpToPx(274));
            moveStep3.setDuration(500);
            animators.add(moveStep3);

            final ObjectAnimator moveBack = ObjectAnimator.ofFloat(fingerView, StringCrypto.decrypt(""), 0, -DensityUtil.dpToPx(100));
            moveBack.setDuration(500);
            animators.add(moveBack);

            guideAnimatorSet.play(scaleAnimator).with(translationXAnimator);

            guideAnimatorSet.addListener(new AnimatorChainListener(this, translationYAnimator, moveStep1, moveStep2, moveStep3, moveBack, scaleAnimator, translationXAnimator));
        }

        guideAnimatorSet.start();
    }

    private void stopAnimators() {
        if (guideAnimatorSet != null) {
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();

            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        }

        if (!animators.isEmpty()) {
            for (ObjectAnimator objectAnimator : animators) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            animators.clear();

            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动下一个动画
     *
     * @param nextAnimator 下一个动画
     * @param listener     动画完成后的回调
     */
    final void startAnimatorDelayed(final ObjectAnimator nextAnimator, final Animator.AnimatorListener listener) {
        // 延时 200ms 后替换上一轮的监听并启动动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextAnimator.removeAllListeners();
                nextAnimator.addListener(listener);
                nextAnimator.start();
            }
        }, 200);
    }

    @Override
    public void finish() {
        EventTracker.trackEvent(StringCrypto.decrypt(""));
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String packageName = getPackageName();
        String appName = AppInfo.getAppName(getApplicationContext(), packageName);
        Drawable appIcon = AppInfo.getAppIcon(getApplicationContext(), packageName);
        tipsText1 = findViewById(R.id.tips_tv1);
        String tip = StringCrypto.decrypt("") + appName + StringCrypto.decrypt("");
        int part1 = tip.indexOf(StringCrypto.decrypt(""));
        int part2 = tip.indexOf(StringCrypto.decrypt(""));
        if (part1 >= 0 && part2 >= 0) {
            SpannableString tipSpan = new SpannableString(tip);
            tipSpan.setSpan(new ForegroundColorSpan(ColorUtil.getContrastColor(ThemeManager.getInstance().getPrimaryColor())), part1 + 1, part2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText1.setText(tipSpan);
        } else {
            tipsText1.setText(tip);
        }

        String tip2 = StringCrypto.decrypt("");
        tipsText2 = findViewById(R.id.tips_tv2);
        SpannableString tip2Span = new SpannableString(tip2);
        tip2Span.setSpan(new ForegroundColorSpan(ColorUtil.getContrastColor(ThemeManager.getInstance().getPrimaryColor())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText2.setText(tip2Span);

        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName.setText(appName);
        ivAppIcon.setImageDrawable(appIcon);

        fingerView = findViewById(R.id.guide_finger);
        switchBtn1 = findViewById(R.id.switch_btn_1);
        switchBtn1.setChecked(true);
        switchBtn1.setColors(
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")));

        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")));

        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")),
                Color.parseColor(StringCrypto.decrypt("")));

        startGuideAnimation();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        stopAnimators();
        super.onDestroy();
    }
}
