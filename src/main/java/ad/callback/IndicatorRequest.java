/*
 * Builds a Volley JsonRequest through a fluent Builder and parses the reply body into a JSONArray.
 * The Builder collects the queue, URL, optional JSON body, listeners and HTTP method, and build()
 * passes itself to the private constructor. request() then adds the request to the stored queue.
 * Volley later calls parseNetworkResponse, whose result or ParseError reaches the success or fail
 * listener.
 */
package ad.callback;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A JSON request whose answer is a JSON array (the indicator list), on the given queue.
 */
public class IndicatorRequest extends JsonRequest<JSONArray> {
    private final RequestQueue queue;

    private IndicatorRequest(Builder builder) {
        // A null json sends no body. Otherwise the body text is fixed here by toString, so changes
        // made to the JSONObject after build() are not sent.
        super(builder.method, builder.url, builder.json == null ? null : builder.json.toString(),
                builder.success, builder.fail);
        queue = builder.queue;
    }

    public void request() {
        queue.add(this);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header and falls back to UTF-8
            // when the header names none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            // Cache headers go with the result so Volley's cache can keep it. A body that is a
            // JSON object rather than an array throws JSONException here.
            return Response.success(new JSONArray(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // A body that cannot be parsed reaches the fail listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    public static class Builder {
        private final RequestQueue queue;
        private String url;
        private JSONObject json;
        private Response.Listener<JSONArray> success;
        private Response.ErrorListener fail;
        /**
         * POST unless Method is called, and the body is sent either way.
         */
        private int method = Request.Method.POST;

        /**
         * The context is not kept; only the queue is stored for request().
         */
        public Builder(Context context, RequestQueue queue) {
            this.queue = queue;
        }

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Success(Response.Listener<JSONArray> success) {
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

        public IndicatorRequest build() {
            return new IndicatorRequest(this);
        }
    }
}
