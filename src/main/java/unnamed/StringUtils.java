package unnamed;

public class StringUtils {

    /**
     * A thread-name prefix that is never null.
     */
    public static String nullToEmpty(String value) {
        // Null becomes empty, so concatenation never produces the text "null".
        return value == null ? "" : value;
    }
}
