package com.quavafen.stepaward.business.event;

/**
 * Login state change on EventBus: what 3 is a login (data: the LoginResultBean), 4 a logout.
 */
public class AccountEvent {
    private final int what;
    /**
     * Untyped: check what before casting; for what 3 it is a LoginResultBean.
     */
    private final Object data;

    public AccountEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
