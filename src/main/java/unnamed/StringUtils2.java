package unnamed;

public class StringUtils2 {

    /**
     * A thread-name prefix that is never null.
     */
    public static String normalize(String value) {
        return value == null ? "" : value;
    }
}
