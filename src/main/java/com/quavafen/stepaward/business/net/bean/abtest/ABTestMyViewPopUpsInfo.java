package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * A/B setting of the "my" page pop-ups: whether they pop up and how many times.
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    /**
     * There is no setter, so only the field can be set; a missing value reads as 0.
     */
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public int getNum() {
        return num;
    }
}
