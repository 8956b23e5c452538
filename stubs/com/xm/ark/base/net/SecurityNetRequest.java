// Stand-in for the ad SDK's JSON request (com.xm.ark.base.net), over the served Volley: the body is
// sent as plain JSON and the answer comes back on the main thread.
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class SecurityNetRequest {
    private final Builder builder;

    private SecurityNetRequest(Builder builder) {
        this.builder = builder;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    public void request() {
        JSONObject body = builder.method == Request.Method.GET ? null : builder.json;
        NetWorker.getRequestQueue(builder.context)
                .add(new JsonObjectRequest(builder.method, builder.url, body, builder.success, builder.fail));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        private int method = Request.Method.POST;

        Builder(Context context) {
            this.context = context;
        }

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public SecurityNetRequest build() {
            return new SecurityNetRequest(this);
        }
    }
}
