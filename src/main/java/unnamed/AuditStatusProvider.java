package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/**
 * The backend's audit status for a push type: {"status": true} lets that vendor push start.
 */
public class AuditStatusProvider {
    private static final AuditStatusProvider INSTANCE = new AuditStatusProvider();

    /**
     * context is ignored; every caller gets the same instance.
     */
    public static AuditStatusProvider getInstance(Context context) {
        return INSTANCE;
    }

    public void requestAuditStatus(int pushType, IResponse response) {
        // pushType goes into the query as a plain int, e.g. 3 gives
        // "push/audit/status?pushType=3".
        NetworkClient.newRequest(RequestFactory.getUrl("push/audit/status?pushType=" + pushType)).execute(response);
    }
}
