package unnamed;

/**
 * Told when the Shumeng device-id SDK has answered.
 */
public interface ShumengInitListener {
    /**
     * Both values arrive in one call, and false is still an answer.
     */
    void onInit(boolean hasShumeng, String cdid);
}
