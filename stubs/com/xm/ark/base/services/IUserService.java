// Stand-in for the ad SDK's user service interface (com.xm.ark.base.services). Called members only.
package com.xm.ark.base.services;

import com.android.volley.Response;

import org.json.JSONObject;

public interface IUserService {

    void updateUserCdid(String cdid, Response.Listener<JSONObject> success, Response.ErrorListener fail);

    /** When the user was attributed to this install (ms). */
    long getUserAttributionTime();
}
