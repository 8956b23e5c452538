package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Counts attribution events of an ad source.
 */
public interface AttributionCounter {

    /**
     * Both recordEvent and onAdLoad report their result as a string through this callback.
     */
    interface Callback {
        void onResult(String value);
    }

    void recordEvent(Callback callback);

    void onAdLoad(AdLoader adLoader, Callback callback);

    int getSourceId();
}
