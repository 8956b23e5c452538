package unnamed;

/**
 * Keys of values kept through SpUtils.
 */
public final class SpKeys {
    /** Whether the description page is shown before the deeper scan. */
    public static final String KEY_SHOW_DESC = "key_show_desc";

    /**
     * The class holds only key constants and is never instantiated.
     */
    private SpKeys() {
    }
}
