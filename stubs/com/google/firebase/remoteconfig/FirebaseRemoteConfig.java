// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: the client that holds in-app
// defaults and values fetched from the server. No config server is reachable here; "the server"
// is a local JSON file (an object of key to string value) named by the system property
// remoteconfig.values. Fetches honour the minimum fetch interval, and a fetch fails like an
// offline one when the property is unset or the file cannot be read. Tasks complete before
// they are returned; their listeners run on the main thread.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** System property naming the JSON file that stands in for the config server. */
    private static final String VALUES_PROPERTY = "remoteconfig.values";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private long minimumFetchIntervalMillis =
            FirebaseRemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS * 1000;
    private Map<String, String> defaults = Collections.emptyMap();
    /** Values of the last successful fetch, or null before one. */
    private Map<String, String> fetched;
    private Map<String, String> active = Collections.emptyMap();
    private long lastFetchTimeMillis;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** Called by RemoteConfigInitProvider when the app starts. */
    static synchronized void bindTo(Context context) {
        instance = new FirebaseRemoteConfig(context);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseRemoteConfig is not initialised: declare "
                    + RemoteConfigInitProvider.class.getName() + " in the app manifest");
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000;
        return Tasks.forResult(null);
    }

    /**
     * Replaces the in-app defaults with those of an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     * If the resource cannot be read, the task fails and the defaults stay as they were.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = readDefaults(resourceId);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults = parsed;
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the server's values, unless the last successful fetch was less than the minimum
     * fetch interval ago, in which case the values of that fetch are used. The values are then
     * activated; the task's result says whether that changed the active values. When the
     * fetch fails, the task fails and the active values stay as they were.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = SystemClock.elapsedRealtime();
        if (fetched == null || now - lastFetchTimeMillis >= minimumFetchIntervalMillis) {
            try {
                fetched = readServerValues();
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
            lastFetchTimeMillis = now;
        }
        boolean changed = active != fetched;
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value for the key, else its in-app default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    private Map<String, String> readDefaults(int resourceId)
            throws XmlPullParserException, IOException {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String element = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                    if ("entry".equals(element)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(element)) {
                        key = parser.getText();
                    } else if ("value".equals(element)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value != null ? value : "");
                    }
                    element = null;
                }
            }
        }
        return values;
    }

    private static Map<String, String> readServerValues() throws IOException, JSONException {
        String path = System.getProperty(VALUES_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No connection to the Remote Config server (system property "
                    + VALUES_PROPERTY + " is not set)");
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new IOException("No connection to the Remote Config server (cannot read "
                    + path + ")", e);
        }
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.getString(key));
        }
        return values;
    }
}
