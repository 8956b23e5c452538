package com.quavafen.stepaward.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileAnalysisActivity;

@RunWith(RobolectricTestRunner.class)
public class FileRecoveryAnalysisViewTest {
    private AppCompatActivity activity;
    private FileRecoveryAnalysisView card;

    @Before
    public void showCard() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        card = new FileRecoveryAnalysisView(activity);
        activity.setContentView(card);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardInflatesWithItsParts() {
        assertNotNull(card.getPercentageView().getViewImage());
        assertNotNull(card.getIv_image());
        assertNotNull(card.getTvPhoto());
        assertNotNull(card.getTvDocument());
        assertNotNull(card.getTvAudio());
        card.setImageRestoration(12);
        assertEquals("12", card.getTvImageNumberDesc().getText().toString()); // suffix is a hidden string
    }

    @Test
    public void analysisClickOpensTheFilePage() {
        card.getClFileAnalysis().performClick();
        assertEquals(FileAnalysisActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
