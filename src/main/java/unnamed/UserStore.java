package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * The signed-in user's stored data.
 */
public class UserStore {
    private static final String KEY_USER_ID = "user_store_user_id";
    private static final String KEY_STORED_VALUE = "user_store_value";

    public static String getUserId() {
        // Both keys start with user_store_. Renaming either leaves values already stored
        // unreachable.
        return SpUtils.getString(KEY_USER_ID);
    }

    /**
     * Empty means the user is routed as a new user.
     */
    public static String getStoredValue() {
        return SpUtils.getString(KEY_STORED_VALUE);
    }
}
