/*
 * Sends plain GET requests for JSON. Each public method names an endpoint and one query parameter,
 * and wraps its typed callback in a private Reply that parses the body as an object or as an
 * array. get builds the URL, runs the request, and posts the outcome through the handler, either
 * the body to onBody or an error text to onError. A parse failure inside onBody also becomes
 * onError, so callers get every failure through the same path.
 */
package com.torneVik.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torneVik.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the school's server (string resource api_url). Each request runs on a worker thread; the
 * callback runs on the main thread.
 */
public class APIServer {

    /**
     * Used only to read the api_url string when each request URL is built.
     */
    Context context;
    /**
     * Tied to the main looper when the object is created, so posts from the worker thread reach
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public APIServer(Context context) {
        this.context = context;
    }

    /**
     * Requests student_list with user_id; the body must be a JSON array, otherwise the parse error
     * text goes to onFailureArray.
     */
    public void getStudentList(final APIResponseArray apiResponseArray, String userId) {
        get("student_list", "user_id", userId, new Reply() {
            @Override
            public void onBody(String body) throws JSONException {
                apiResponseArray.onSuccessArray(new JSONArray(body));
            }

            @Override
            public void onError(String err) {
                apiResponseArray.onFailureArray(err);
            }
        });
    }

    /**
     * Requests view_remark with remark_id; the body must be a JSON object.
     */
    public void getViewRemark(final APIResponse apiResponse, String remarkId) {
        get("view_remark", "remark_id", remarkId, new Reply() {
            @Override
            public void onBody(String body) throws JSONException {
                apiResponse.onSuccess(new JSONObject(body));
            }

            @Override
            public void onError(String err) {
                apiResponse.onFailure(err);
            }
        });
    }

    /**
     * Keeps get independent of the result type. onBody may throw JSONException, and get turns that
     * into onError.
     */
    private interface Reply {
        void onBody(String body) throws JSONException;

        void onError(String err);
    }

    /**
     * appendPath and appendQueryParameter encode their arguments, so a value containing spaces or
     * & still travels as one value. Example: path student_list, key user_id and value 1 add the
     * segment student_list and the query user_id=1 after whatever api_url already holds.
     */
    private void get(String path, String key, String value, final Reply reply) {
        final String url = Uri.parse(context.getString(R.string.api_url)).buildUpon()
                .appendPath(path).appendQueryParameter(key, value).build().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // body stays null unless the status is 200; the posted runnable checks for this
                // null to choose onError.
                String body = null;
                String err;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = connection.getResponseCode();
                        // Set before the status check so that err has a value on every path. A
                        // 404, for example, is reported as HTTP 404.
                        err = "HTTP " + code;
                        if (code == HttpURLConnection.HTTP_OK) {
                            body = read(connection.getInputStream());
                        }
                    } finally {
                        // Also runs when reading the body fails, so the connection is released
                        // before the catch below.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Covers connection and read failures; the text is the exception's class name
                    // and message.
                    err = e.toString();
                }
                // These final copies are needed because body and err are reassigned above, and the
                // anonymous Runnable can only capture variables that are effectively final.
                final String result = body;
                final String error = err;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // null here means either a status other than 200 or an IOException, and
                        // error holds the matching text.
                        if (result == null) {
                            reply.onError(error);
                            return;
                        }
                        try {
                            reply.onBody(result);
                        } catch (JSONException e) {
                            // A malformed body, such as a non-JSON page sent with status 200, ends
                            // in onError with the parser's message.
                            reply.onError(e.toString());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Collects the whole stream in 4096-byte chunks until read returns -1, then decodes everything
     * as UTF-8 in one step, so a multi-byte character split across two chunks is still decoded
     * correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
