/*
 * Posts a form-encoded request off the main thread and shows a progress layout while it runs.
 * AsyncTask calls the three overrides in a fixed order: onPreExecute on the main thread shows the
 * layout, doInBackground on a worker thread builds the body, sends it and reads the reply, and
 * onPostExecute back on the main thread hides the layout and passes the result to the delegate.
 * Only the first URL given to execute is used, and any status other than 200 gives an empty
 * result.
 */
package com.calrelor.asyncuploader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the given map form-encoded to a URL in the background and hands the response body to
 * AsyncResponse.processFinish on the main thread; a failed request hands on an empty string. The
 * given layout is shown while the request runs; the context is not needed for that.
 */
public class PostResponseAsyncTask extends AsyncTask<String, Void, String> {
    private final LinearLayout progressLayout;
    private final HashMap<String, String> postData;
    private final AsyncResponse delegate;

    public PostResponseAsyncTask(Context context, LinearLayout progressLayout,
                                 HashMap<String, String> postData, AsyncResponse delegate) {
        this.progressLayout = progressLayout;
        this.postData = postData;
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Builds key=value pairs joined by '&', with each side URL-encoded as UTF-8. For
            // example, {name: "Ann B", q: "a&b"} becomes name=Ann+B&q=a%26b. Pair order follows
            // HashMap iteration, so it is not fixed.
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // Any URLs after the first are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            // Without setDoOutput(true), getOutputStream below fails and no body could be sent.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any other status, including other 2xx codes such as 201, is treated as failure and
            // its body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            // Collects the whole reply in memory one buffer at a time before decoding it, so a
            // multi-byte UTF-8 character split across reads is still decoded whole.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            // A network or encoding failure at any step ends up here, so the delegate gets the
            // same empty string as for a non-200 reply or an empty body.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The layout is hidden before the delegate runs, so the callback already sees it gone.
        progressLayout.setVisibility(View.GONE);
        delegate.processFinish(result);
    }
}
