// Stand-in (ad SDK) for unnamed.GlobalConfigUpdateEvent: the EventBus event of a newly applied global config.
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigUpdateEvent {
    public final GlobalConfigBean config;

    public GlobalConfigUpdateEvent(GlobalConfigBean config) {
        this.config = config;
    }
}
