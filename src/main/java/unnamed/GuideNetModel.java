package unnamed;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/**
 * The guide's reward requests on the backend.
 */
public class GuideNetModel {

    /**
     * Reports the guide's reward as shown; the callback gets the answer's data as a JSON string.
     */
    public static void requestGuideShow(IResponse response) {
        // Untyped response: no bean is parsed here.
        NetworkClient.newRequest(RequestFactory.getUrl("guide/show")).execute(response);
    }
}
