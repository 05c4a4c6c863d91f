// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): a Realtime Database
// read over its REST form, GET <url>/<path>.json?auth=<token>, at the URL given to getInstance(url). The token
// is the one kept by FirebaseAuth.signInWithCustomToken. Value listeners poll the path (see Query) and are
// called on the main thread, once with the first answer and again whenever the answer changes.
package com.google.firebase.database;

import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class FirebaseDatabase {
    static final long POLL_INTERVAL_MS = 1000;

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database-poller");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            instances.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.join("", path));
    }

    /**
     * The JSON text stored at path ("null" when nothing is there). A refused request throws
     * RestException; an unreachable server throws IOException.
     */
    String read(String path) throws IOException {
        StringBuilder address = new StringBuilder(url).append('/');
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                address.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20")).append('/');
            }
        }
        address.setLength(address.length() - 1);
        address.append(".json");
        String token = FirebaseAuth.getInstance().getCustomToken();
        if (token != null) {
            address.append("?auth=").append(URLEncoder.encode(token, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
        try {
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream == null ? "" : readAll(stream);
            if (status >= 400) {
                throw new RestException(status, errorMessage(status, body));
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    // The REST form answers errors as {"error": "..."}.
    private static String errorMessage(int status, String body) {
        try {
            return new JSONObject(body).getString("error");
        } catch (Exception e) {
            return "HTTP " + status;
        }
    }

    static final class RestException extends IOException {
        final int status;

        RestException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
