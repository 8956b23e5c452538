/*
 * A static HTTP client. init stores the application context, newRequest wraps a URL, and execute
 * builds the JSON body on the caller's thread. The blocking POST then runs on a pooled worker, and
 * the outcome is posted to the main looper. Before the call, responseType reads the callback
 * class's IResponse type argument by reflection so that Gson knows what to convert the data field
 * into.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to the backend on a worker thread. Each request posts the request header as JSON;
 * the answer {"code":0,"msg":"","data":...} comes back on the main thread: data (converted to the
 * IResponse's type argument, a JSON string when there is none) to onSuccess, any other code, HTTP
 * error or IO error to onFailure.
 */
public class NetworkClient {
    /**
     * A cached pool makes threads on demand, so concurrent requests run side by side instead of
     * queueing.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Set by init. While it is null, execute sends the body "{}" instead of the request header.
     */
    private static Context context;

    public static void init(Context context) {
        NetworkClient.context = context.getApplicationContext();
    }

    public static Request newRequest(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public <T> void execute(IResponse<T> response) {
            // The header is built on the calling thread, before the work moves to the pool.
            String body = context == null ? "{}" : RequestFactory.getRequestHeader(context).toString();
            EXECUTOR.execute(() -> {
                Runnable result;
                try {
                    // The type comes from the callback's runtime class. An anonymous class
                    // implementing IResponse<Foo> yields Foo, and any case it cannot resolve
                    // yields String.
                    T data = send(body, responseType(response.getClass()));
                    result = () -> response.onSuccess(data);
                } catch (RequestException e) {
                    result = () -> response.onFailure(e.code, e.getMessage());
                }
                // Success and failure are both delivered through a main-looper Handler, so the
                // callbacks run on the main thread.
                new Handler(Looper.getMainLooper()).post(result);
            });
        }

        private <T> T send(String body, Type type) throws RequestException {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // For status 400 and above the error stream is read. When a stream is null, the
                // body is treated as "{}".
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                JSONObject json = new JSONObject(in == null ? "{}" : read(in));
                // A missing code defaults to 0 on a success status and to the HTTP status
                // otherwise. For example, a 500 reply with no code field gives the failure code
                // "500".
                int code = json.optInt("code", status < 400 ? 0 : status);
                // For example, a 200 reply with code 3 fails with code "3" and the body's msg.
                if (status >= 400 || code != 0) {
                    throw new RequestException(String.valueOf(code), json.optString("msg"));
                }
                Object data = json.opt("data");
                // A missing data field or a JSON null makes onSuccess receive null.
                if (data == null || data == JSONObject.NULL) {
                    return null;
                }
                // For String the JSON text of data is handed back as is, so an object arrives as
                // its serialized text. Any other type is parsed from that text by Gson.
                return type == String.class ? (T) data.toString() : new Gson().fromJson(data.toString(), type);
            } catch (IOException | RuntimeException | org.json.JSONException e) {
                // IO, JSON, Gson and other runtime failures all become code "-1", with the
                // exception's string as the message.
                throw new RequestException("-1", String.valueOf(e));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream it was given, whether or not reading succeeds.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * The type argument the callback class gives IResponse; String for a raw callback.
     */
    private static Type responseType(Class<?> cls) {
        // Walks up the superclasses, so a callback that extends a class implementing IResponse<T>
        // still resolves. Only the interfaces each class lists directly are inspected.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable or wildcard argument cannot be used by Gson, so it falls
                    // back to String.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        return String.class;
    }

    private static class RequestException extends Exception {
        /**
         * Kept as a string so both server codes and "-1" fit the onFailure signature.
         */
        final String code;

        RequestException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
