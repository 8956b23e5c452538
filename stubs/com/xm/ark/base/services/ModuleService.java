// Stand-in for the ad SDK's service lookup (com.xm.ark.base.services) with the SDK's own user and
// scene services: the user service posts to the backend stand-in, the attribution time is the
// SDK's first start, the net mode is the host's release mode.
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleService {

    private static final IUserService USER_SERVICE = new IUserService() {
        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
            JSONObject json = new JSONObject();
            try {
                json.put("cdid", cdid);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_user_service", "/api/user/cdid"))
                    .Json(json).Success(success).Fail(fail).build().request();
        }

        @Override
        public long getUserAttributionTime() {
            return AdCoreSdk.getFirstStartTime();
        }
    };

    private static final IModuleSceneAdService SCENE_AD_SERVICE = () ->
            AdCoreSdk.getSceneAdParams() != null && !AdCoreSdk.getSceneAdParams().isDebug() ? 1 : 0;

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == IUserService.class) {
            return (T) USER_SERVICE;
        }
        if (type == IModuleSceneAdService.class) {
            return (T) SCENE_AD_SERVICE;
        }
        return null;
    }
}
