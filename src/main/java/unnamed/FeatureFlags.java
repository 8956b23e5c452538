package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringCrypto;

public class FeatureFlags {

    private static boolean enabled = false;
    private static boolean pending = false;

    public static void setEnabled(boolean value) {
        enabled = value;
        if (pending) {
            AdCoreSdk.postStatusEvent(StringCrypto.decrypt(""),
                    StringCrypto.decrypt(""));
        }
    }
}
