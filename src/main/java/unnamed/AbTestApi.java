/*
 * Sends a request to the backend URL that RequestFactory builds for the A/B pop-up path. The
 * answer goes to the caller's response, typed as ABTestMyViewPopUpsInfo.
 */
package unnamed;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/**
 * A/B settings from the backend.
 */
public class AbTestApi {

    public static void fetchMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("abtest/pop-ups")).execute(response);
    }
}
