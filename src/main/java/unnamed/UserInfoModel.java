/*
 * Requests the user/info endpoint and relays the answer to a caller's raw IResponse.
 * requestUserInfo wraps the caller in a typed IResponse<UserInfo>, so success hands over the
 * UserInfo and failure passes the code and message through unchanged.
 */
package unnamed;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/**
 * The user's account on the backend.
 */
public class UserInfoModel {

    /**
     * The callback gets a {@link UserInfo}.
     */
    public static void requestUserInfo(IResponse response) {
        NetworkClient.newRequest(RequestFactory.getUrl("user/info")).execute(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                response.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }
}
