/*
 * Robolectric tests of the ad flows against the test ad server. They cover the enter row on
 * MainActivity, the More Apps dialog online and offline, the exit dialog on back, and responses
 * that fail or carry no apps. Requests run in AsyncTasks on background threads, so await sleeps in
 * real time and idles the main looper until a condition holds. setOnline swaps the shadowed active
 * network, so isNetworkAvailable sees either a connected wifi network or none.
 */
package xrp.xmr.mmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Valrorio.wpdigitalclocklivewallpaper.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs against the ad server stand-in (stubs/adserver), which serves the three apps of apps.txt. */
@RunWith(RobolectricTestRunner.class)
public class AdserviceTest {

    /**
     * Order matters, because the assertions compare each entry by index with the served list.
     */
    static final String[] APPS = {"Analog Clock Widget", "Weather Now", "Bright Flashlight"};

    // Lets the requests' AsyncTasks finish and their results reach the main thread.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 100 rounds of 100 ms, about ten seconds, before the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Background results are posted to the main looper, which Robolectric runs only when
            // it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Works like MainActivityTest.tap, but for any Activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes isNetworkAvailable return false, and the connected wifi
        // info makes it return true.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void assertListsTheApps(ListView list) {
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(APPS.length, list.getAdapter().getCount());
        for (int i = 0; i < APPS.length; i++) {
            assertEquals(APPS[i], ((AdsServicePackage) list.getAdapter().getItem(i)).getAppName());
        }
    }

    static String storePageOpened(Activity activity) {
        // Returns the data of the next started intent, which is the store page the click opened.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void promotionRowShowsTheServedAppsAndOpensTheirStorePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adview = activity.findViewById(com.Valrorio.wpdigitalclocklivewallpaper.R.id.adview);
        await(() -> adview.getVisibility() == View.VISIBLE);
        // adview holds a container whose first child is the row, with one item view per served
        // app.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) adview).getChildAt(0)).getChildAt(0);
        assertEquals(APPS.length, row.getChildCount());
        for (int i = 0; i < APPS.length; i++) {
            assertEquals(APPS[i], ((TextView) row.getChildAt(i).findViewById(R.id.tvAppName)).getText().toString());
        }
        // Clicking the second item opens that app's own store page.
        row.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.weathernow", storePageOpened(activity));

        // A second Enter_Ads replaces the list; the first row's entries still open their own app.
        Adservice adservice = new Adservice(activity, activity.getPackageName());
        RelativeLayout first = new RelativeLayout(activity);
        adservice.Enter_Ads(activity, first);
        // Waiting until first has its row means the second call replaces a list that has already
        // been rendered.
        await(() -> first.getChildCount() > 0);
        adservice.Enter_Ads(activity, new RelativeLayout(activity));
        ((ViewGroup) ((ViewGroup) first.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.weathernow", storePageOpened(activity));
    }

    @Test
    public void moreAppsListsTheAppsAndTellsWhenOffline() throws Exception {
        // The device is offline from launch, so the dialog opens without a list and shows the
        // connection message.
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, com.Valrorio.wpdigitalclocklivewallpaper.R.id.More_App);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.lvTopTrendingAppAds).getVisibility());
        assertEquals("Please Check your Internet Connection and try again.!!",
                ((TextView) dialog.findViewById(R.id.tvSubHeading)).getText().toString());
        // tvBack dismisses the dialog.
        dialog.findViewById(R.id.tvBack).performClick();
        assertFalse(dialog.isShowing());

        // The request that could not start offline starts now, behind a spinner.
        setOnline(true);
        tap(activity, com.Valrorio.wpdigitalclocklivewallpaper.R.id.More_App);
        // Several dialogs may have been shown, so the spinner is found by its type.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof ProgressDialog).findFirst().get();
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
        // The wait ends once the spinner is closed and a newer dialog, the list, has replaced it.
        await(() -> !wait.isShowing() && ShadowDialog.getLatestDialog() != wait);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvTopTrendingAppAds);
        assertListsTheApps(list);
        // Position 2 opens the third app's page.
        list.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.flashlight", storePageOpened(activity));
    }

    @Test
    public void moreAppsWaitsForARunningRequestAndRetriesAFailedOne() throws Exception {
        // A bare Activity is used, so only the Adservice objects built in this test issue
        // requests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BooleanSupplier listShown = () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lvTopTrendingAppAds) != null;
        Adservice adservice = new Adservice(activity, activity.getPackageName());
        // Called straight after construction, while the constructor's request may still be
        // running; the list must appear either way.
        adservice.Top_Trending_App(activity);
        await(listShown);
        assertListsTheApps((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvTopTrendingAppAds));

        // The constructor's request fails; once the server answers, a tap lists the apps.
        ShadowDialog.reset();
        // The property sends the constructor's request to an address that fails; it is cleared at
        // once so later Adservice objects use the normal address.
        System.setProperty("adservice.url", "http://127.0.0.1:8642/missing/");
        Adservice failed = new Adservice(activity, activity.getPackageName());
        System.clearProperty("adservice.url");
        // Waiting for the failed task to end means the tap below has to start a fresh request.
        await(() -> failed.topTrendingApp.getStatus() != AsyncTask.Status.RUNNING);
        failed.urlBase = new StringCipher().decrypt("");
        // A tap after a failed request issues a new one and lists the apps.
        failed.Top_Trending_App(activity);
        await(listShown);
        assertListsTheApps((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvTopTrendingAppAds));
    }

    @Test
    public void backShowsTheExitDialogWithTheExitList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HttpProcessJsonRequestParserLogger flags = new HttpProcessJsonRequestParserLogger(activity);
        // Back is pressed only after the stored back-ads flag has turned true.
        await(flags::getPRE_isBackAds);

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit!!!", ((TextView) dialog.findViewById(R.id.tvHeading)).getText().toString());
        assertListsTheApps((ListView) dialog.findViewById(R.id.lvExitAds));
        // No Later closes the dialog.
        dialog.findViewById(R.id.tvNoLater).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Rate Us opens this app's own store page.
        dialog.findViewById(R.id.tvRateUs).performClick();
        assertEquals("market://details?id=com.Valrorio.wpdigitalclocklivewallpaper", storePageOpened(activity));
        // Yes closes the dialog and finishes the activity.
        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExitAdsTheExitDialogShowsOnlyItsButtons() {
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // Offline, no exit list arrives, so the list view stays hidden and only the buttons
        // remain.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.lvExitAds).getVisibility());
    }

    @Test
    public void aResponseWithoutAppsShowsTheMessageInsteadOfAList() throws Exception {
        // Text that is not JSON makes readApps return null.
        assertNull(HttpProcessJsonRequestParserLogger.readTopTrendingAppResponse("<html>busy</html>"));
        try {
            // A path the server does not have returns an error status, which postDataOnServer
            // raises as an IOException.
            HttpProcessJsonRequestParserLogger.postDataOnServer(new StringCipher().decrypt("") + "missing.php");
            fail("a failed request must throw");
        } catch (IOException expected) {
        }

        // The device is offline, so no network request can replace the answer injected below.
        setOnline(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Adservice adservice = new Adservice(activity, activity.getPackageName());
        // A status 0 answer is fed straight to the task's result handler, in the form the server
        // would send it.
        adservice.topTrendingApp.onPostExecute("{\"status\":\"0\",\"msg\":\"No apps to show right now.\"}");
        adservice.Top_Trending_App(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // readApps returns null for that answer, so the dialog hides the list and shows msg
        // instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.lvTopTrendingAppAds).getVisibility());
        assertEquals("No apps to show right now.", ((TextView) dialog.findViewById(R.id.tvSubHeading)).getText().toString());
    }
}
