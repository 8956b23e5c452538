package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.SpUtils;

/**
 * The new-user guide reward's state.
 */
public class GuideRewardUtils {
    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    /**
     * Whether the user has finished the new-user guide.
     */
    public static boolean isFinishGuide() {
        return SpUtils.getBoolean(KEY_FINISH_GUIDE);
    }
}
