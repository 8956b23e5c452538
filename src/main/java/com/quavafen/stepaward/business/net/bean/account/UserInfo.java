package com.quavafen.stepaward.business.net.bean.account;

/**
 * The user's account as the backend answers it.
 */
public class UserInfo {
    /**
     * Shown by the guide reward dialog; 0 when the answer leaves it out.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }
}
