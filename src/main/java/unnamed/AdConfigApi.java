package unnamed;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/**
 * Ad-related account state from the backend.
 */
public class AdConfigApi {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final AdConfigApi INSTANCE = new AdConfigApi();

    public static AdConfigApi getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the account has bound WeChat (then the widget's red packet is hidden).
     */
    public void requestRedPacketStatus(IResponse<Boolean> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("redpacket/status")).execute(response);
    }
}
