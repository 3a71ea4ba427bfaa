/*
 * Carries the ad service's wire format both ways. The request builders put one key and value into
 * a JSON string, postDataOnServer returns a response body, and the three read methods turn that
 * body into AdsServicePackage lists. While parsing, the read methods record status and msg in
 * static fields that callers read afterwards. An instance wraps the package-named preferences file
 * for three boolean flags, which read false until set.
 */
package xrp.xmr.mmg;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Builds the ad server's JSON requests, posts them, reads its answers and keeps Adservice's flags.
 * A response is {"status", "msg", "apps": [{"app_name", "app_icon", "app_rating", "package_name"}]};
 * status "0" comes with a message and no apps.
 */
public class HttpProcessJsonRequestParserLogger {

    private static final String TAG = "AdService";

    // Set by the last response read.
    public static String status = "";
    /**
     * Shared by every instance and thread. A body that is not JSON at all leaves both fields as
     * the previous response set them.
     */
    public static String msg = "";

    /**
     * Same package-named file as appprefads, so the PRE_ keys share its namespace.
     */
    private SharedPreferences preferences;

    public HttpProcessJsonRequestParserLogger(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setPRE_isTopTrendingApp(boolean value) {
        preferences.edit().putBoolean("PRE_isTopTrendingApp", value).commit();
    }

    public boolean getPRE_isTopTrendingApp() {
        return preferences.getBoolean("PRE_isTopTrendingApp", false);
    }

    public void setPRE_isTopTrendingAppShow(boolean value) {
        preferences.edit().putBoolean("PRE_isTopTrendingAppShow", value).commit();
    }

    public boolean getPRE_isTopTrendingAppShow() {
        return preferences.getBoolean("PRE_isTopTrendingAppShow", false);
    }

    public void setPRE_isBackAds(boolean value) {
        // AdserviceTest waits for this flag to turn true before it presses back to see the exit
        // list.
        preferences.edit().putBoolean("PRE_isBackAds", value).commit();
    }

    public boolean getPRE_isBackAds() {
        return preferences.getBoolean("PRE_isBackAds", false);
    }

    public static String enterAdsRequest(String packageName) {
        // Enter and exit requests build identical bodies, for example
        // {"package_name":"com.example.app"}.
        return request("package_name", packageName);
    }

    public static String exitAdsRequest(String packageName) {
        return request("package_name", packageName);
    }

    public static String topTrendingAppsRequest(String topTrending) {
        return request("top_trending", topTrending);
    }

    /**
     * The "{}" fallback keeps the return value non-null if put ever throws.
     */
    private static String request(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * POSTs to the address as given and returns the whole response body decoded as UTF-8;
     * connecting and reading each time out after 15 seconds.
     */
    public static String postDataOnServer(String urlAddress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlAddress).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // For an error status such as 404, this throws an IOException, which reaches the
            // caller after disconnect runs; AdserviceTest relies on this.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; each pass copies only the n bytes just read, so a
            // short last chunk adds no stale bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoding only after the body is fully buffered keeps multi-byte characters that
            // straddle two 4096-byte chunks intact.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static ArrayList<AdsServicePackage> readEnterAdsResponse(String response) {
        return readApps(response);
    }

    public static ArrayList<AdsServicePackage> readExitAdsResponse(String response) {
        return readApps(response);
    }

    public static ArrayList<AdsServicePackage> readTopTrendingAppResponse(String response) {
        return readApps(response);
    }

    /**
     * status and msg are written before apps is read. A status "0" answer has no apps array, so it
     * throws at getJSONArray and returns null, while msg still holds its message for the caller to
     * show.
     */
    private static ArrayList<AdsServicePackage> readApps(String response) {
        try {
            JSONObject object = new JSONObject(response);
            status = object.getString("status");
            // optString gives "" when msg is absent, whereas a missing status throws.
            msg = object.optString("msg");
            JSONArray apps = object.getJSONArray("apps");
            ArrayList<AdsServicePackage> list = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // An entry missing any one of the four keys fails the whole response, not just
                // that entry.
                list.add(new AdsServicePackage(app.getString("app_name"), app.getString("app_icon"),
                        app.getString("app_rating"), app.getString("package_name")));
            }
            return list;
        } catch (JSONException e) {
            errorLog("@ Response not read :: " + e.getMessage());
            // Returns null rather than an empty list, so callers can tell a failed read apart from
            // zero apps.
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A null active network, as when offline, gives false; a network that exists but is not
        // yet connected also gives false.
        return info != null && info.isConnected();
    }

    public static void errorLog(String message) {
        Log.e(TAG, message);
    }
}
