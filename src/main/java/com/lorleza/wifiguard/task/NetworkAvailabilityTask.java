/*
 * Fetches a text page in the background and reports NETWORK_AVAILABLE when its body contains a
 * fixed marker, or NETWORK_NOT_AVAILABLE otherwise. The address comes from the lorleza.tag system
 * property, with a built-in default as fallback. The result string goes to the listener once as
 * event 2, after which the listener is dropped.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;

import com.lorleza.wifiguard.listener.ObjectEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkAvailabilityTask extends AsyncTask<Void, Void, String> {
    private ObjectEventListener listener;

    private static String fetchUrl(String urlString) {
        StringBuilder content = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        // Both timeouts are 2000 ms, so a server that does not answer makes the fetch fail quickly
        // instead of blocking the task.
        int readTimeout = 2000;
        int connectTimeout = 2000;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(true);
            // Asking for identity encoding keeps the body uncompressed, so the text is matched as
            // the server sent it.
            connection.setRequestProperty("Accept-Encoding", "identity");
            reader = new BufferedReader(new InputStreamReader(connection
                    .getInputStream()));
            String line;
            // readLine drops line terminators, so lines are joined with no separator; a marker
            // split across two lines still matches once joined.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                connection.disconnect();
            }
        }
        return content.toString();
    }

    @Override
    protected String doInBackground(Void... params) {
        String ret = fetchUrl(System.getProperty("lorleza.tag", "http://203.0.113.10/tag"));
        if (ret.contains("x8b3AcG")) {
            return "NETWORK_AVAILABLE";
        }
        return "NETWORK_NOT_AVAILABLE";
    }

    @Override
    protected final void onPostExecute(String result) {
        if (listener != null) {
            listener.onEvent(2, result);
            listener = null;
        }
    }

    public NetworkAvailabilityTask(ObjectEventListener listener) {
        this.listener = listener;
    }

}
