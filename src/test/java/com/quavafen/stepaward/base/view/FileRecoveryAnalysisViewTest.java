/*
 * Checks FileRecoveryAnalysisView in three ways. Its parts inflate and a restoration count fills
 * its description. A click on the image restoration area, with the card inside a fragment page,
 * leaves one child fragment in that page. A click on the analysis area starts
 * FileAnalysisActivity. showCard builds a started activity and sets a new card as its content
 * before each test.
 */
package com.quavafen.stepaward.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

    /** A page that shows the card, as a tab fragment would. */
    public static class CardPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FileRecoveryAnalysisView(requireContext());
        }
    }

    @Test
    public void imageRestorationClickInAPageRequestsTheCardsPermissions() {
        CardPage page = new CardPage();
        // commitNow attaches the page synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ((FileRecoveryAnalysisView) page.requireView()).getClImageRestoration().performClick();
        // the page hosts the permission request; its names are hidden (""), which the platform then refuses
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void analysisClickOpensTheFilePage() {
        // The card belongs to the activity, so the started intent is recorded on the activity's
        // shadow.
        card.getClFileAnalysis().performClick();
        assertEquals(FileAnalysisActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
