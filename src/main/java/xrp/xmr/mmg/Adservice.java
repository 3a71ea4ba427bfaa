/*
 * Fetches three lists of promoted apps from a remote server and shows them as an entry banner, a
 * top-trending dialog and an exit dialog. The constructor starts the exit and top-trending
 * requests at once when the network is up, while Enter_Ads starts the banner request on demand.
 * Each request is an AsyncTask that builds a JSON request through
 * HttpProcessJsonRequestParserLogger, URL-encodes it into a query on urlBase, and parses the reply
 * on the UI thread into a shared list field. Flags held by adsPreferense tell Top_Trending_App and
 * Exit_Ads whether a reply has arrived and whether a waiting user should see the list. The dialogs
 * read the shared list fields, and a null field hides the list.
 */
package xrp.xmr.mmg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Holds the fetched lists and the flag store shared by the three inner tasks. Its view-building
 * methods and the tasks' onPostExecute callbacks run on the UI thread, so none of the fields is
 * guarded against concurrent access.
 */
public class Adservice {

    /**
     * Ciphertext that the constructor decrypts once into urlBase; the request tasks read only
     * urlBase.
     */
    String urlMain = "AguCkqVQ0PB61IoyuydwinvaULEst8xR0tJeCotPGk5E/F/olEQ3LYAI8Fqe/m1kdkaK1BUQnGV5nYmAGV0rcQ==";
    /**
     * Each endpoint suffix ends in "?" so "str=" can be appended directly, giving urlBase +
     * "0_enter.php?" + "str=" + the encoded JSON.
     */
    String urlEnter = "0_enter.php?";
    String urlExit = "0_exit.php?";
    String urlTopTrending = "0_toptrendingapps.php?";
    /**
     * Passed unchanged to topTrendingAppsRequest as the argument of every top-trending request.
     */
    String topTrending = "1";
    Context aContext;
    String packageName;
    EnterAds enterAds;
    ExitAds exitAds;
    TopTrendingApp topTrendingApp;
    StringCipher cipher;
    String urlBase;
    /**
     * Null means there is nothing to list. The dialogs and the banner test these three fields
     * rather than any flag.
     */
    ArrayList<AdsServicePackage> enterAdsPackage;
    ArrayList<AdsServicePackage> exitAdsPackage;
    ArrayList<AdsServicePackage> topTrendingAppPackage;
    /**
     * Starts as an unshown ProgressDialog, so isShowing is false in onPostExecute until
     * Top_Trending_App replaces it with a spinner that is showing.
     */
    ProgressDialog topTrendingDialog;
    HorizontalScrollView horizontalScroll;
    LinearLayout linearContainer;
    private LayoutInflater mInflater;
    /**
     * Stores the loaded, show-when-loaded and back-ads flags that link the async callbacks to the
     * public entry points.
     */
    HttpProcessJsonRequestParserLogger adsPreferense;

    /**
     * urlBase is decrypted before either task is executed, because doInBackground reads it to
     * build the request URL. The three flags are cleared before the tasks start, so only this
     * instance's replies can set them.
     */
    public Adservice(Context mcontext, String packageName) {
        this.aContext = mcontext;
        this.packageName = packageName;

        // enterAdsPackage is not created here and stays null until Enter_Ads runs.
        exitAdsPackage = new ArrayList<>();
        topTrendingAppPackage = new ArrayList<>();

        exitAds = new ExitAds(this.packageName);
        topTrendingApp = new TopTrendingApp(topTrending, mcontext);
        topTrendingDialog = new ProgressDialog(mcontext);

        cipher = StringCipher.getDefault("AdService", "Salt", new byte[16]);
        urlBase = cipher.decrypt(urlMain);


        adsPreferense = new HttpProcessJsonRequestParserLogger(mcontext);
        adsPreferense.setPRE_isTopTrendingApp(false);
        adsPreferense.setPRE_isTopTrendingAppShow(false);
        adsPreferense.setPRE_isBackAds(false);

        // With no network both tasks stay PENDING and mInflater stays null. Top_Trending_App can
        // later start the pending top-trending task, but nothing here restarts ExitAds.
        if (HttpProcessJsonRequestParserLogger.isNetworkAvailable(mcontext)) {

            mInflater = LayoutInflater.from(this.aContext);

            exitAds.execute();
            topTrendingApp.execute();
        }
    }

    /**
     * Builds a new hidden scroll view and row container on each call and hands them to a new
     * EnterAds task, because an AsyncTask can be executed only once. Nothing happens when offline,
     * and relativeLayout is left untouched.
     */
    public void Enter_Ads(Context context, RelativeLayout relativeLayout) {

        if (HttpProcessJsonRequestParserLogger.isNetworkAvailable(context)) {

            linearContainer = new LinearLayout(context);
            horizontalScroll = new HorizontalScrollView(context);
            horizontalScroll.setVerticalScrollBarEnabled(false);
            horizontalScroll.setHorizontalScrollBarEnabled(false);
            // Kept GONE so an empty strip is never visible; EnterAds makes it VISIBLE only after a
            // usable reply.
            horizontalScroll.setVisibility(View.GONE);

            enterAdsPackage = new ArrayList<>();
            enterAds = new EnterAds(context, packageName, horizontalScroll, linearContainer, relativeLayout);
            // The inflater is taken from the constructor's context, not the one passed here, and
            // EnterAds uses it to inflate every banner row.
            mInflater = LayoutInflater.from(this.aContext);
            enterAds.execute();

        }
    }

    /**
     * Both branches open the same dialog. When the back-ads flag is still false, meaning no usable
     * exit reply has arrived, the list is dropped first so the dialog shows only its buttons.
     */
    public void Exit_Ads(Context context) {

        if (adsPreferense.getPRE_isBackAds()) {
            ExitdialogMessage("Are you sure to Exit!!!", context);
        } else {
            exitAdsPackage = null;
            ExitdialogMessage("Are you sure to Exit!!!", context);
        }
    }

    /**
     * Fetches the exit-dialog app list for packagename and stores it in exitAdsPackage.
     */
    public class ExitAds extends AsyncTask<String, Integer, String> {

        private String packagename;

        public ExitAds(String packagename) {
            this.packagename = packagename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // "-1" is the failure marker returned when encoding or posting throws. URLEncoder's
            // UnsupportedEncodingException is an IOException, so the same catch handles it.
            String response = "-1";
            String jsonRequest = HttpProcessJsonRequestParserLogger.exitAdsRequest(packagename);


            try {
                String encString = URLEncoder.encode(jsonRequest, "utf-8");
                // urlBase, produced from urlMain by cipher.decrypt, is the base every request
                // URL is built on.
                String urlAddress = urlBase + urlExit + "str=" + encString;

                response = HttpProcessJsonRequestParserLogger.postDataOnServer(urlAddress);
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpProcessJsonRequestParserLogger.errorLog("@ Response exitAdsRequest :: " + response);

            return response;
        }

        @Override
        protected void onPostExecute(String Result) {
            super.onPostExecute(Result);
            // Rejects the "-1" marker and blank or whitespace-only replies. After such a reply
            // exitAdsPackage and the back-ads flag keep their old values.
            if (!Result.equals("-1") && Result != "" && Result.trim().length() > 0) {

                // The parser sets its static status and msg fields as a side effect, and the
                // branches below read them right after this call.
                exitAdsPackage = HttpProcessJsonRequestParserLogger.readExitAdsResponse(Result);

                // All three branches set the back-ads flag, so any non-failed reply enables the
                // list in Exit_Ads. If parsing gave null, the dialog still hides the list because
                // the field itself is null.
                if (exitAdsPackage == null) {
                    adsPreferense.setPRE_isBackAds(true);
                } else if (HttpProcessJsonRequestParserLogger.status.equals("0")) {
                    adsPreferense.setPRE_isBackAds(true);
                } else {
                    adsPreferense.setPRE_isBackAds(true);
                }
            }
        }
    }

    /**
     * Fetches the top-trending list. When the user is already waiting on the spinner, it also
     * opens the dialog as soon as the reply is handled.
     */
    public class TopTrendingApp extends AsyncTask<String, Integer, String> {

        private String topTrending;
        private Context Top_context;

        public TopTrendingApp(String topTrending, Context context) {
            this.topTrending = topTrending;
            this.Top_context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String response = "-1";
            String jsonRequest = HttpProcessJsonRequestParserLogger.topTrendingAppsRequest(topTrending);

            try {
                String encString = URLEncoder.encode(jsonRequest, "utf-8");
                String urlAddress = urlBase + urlTopTrending + "str=" + encString;

                response = HttpProcessJsonRequestParserLogger.postDataOnServer(urlAddress);
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpProcessJsonRequestParserLogger.errorLog("@ Response TopTrendingApp :: " + response);

            return response;
        }

        @Override
        protected void onPostExecute(String Result) {
            super.onPostExecute(Result);
            if (!Result.equals("-1") && Result != "" && Result.trim().length() > 0) {

                topTrendingAppPackage = HttpProcessJsonRequestParserLogger.readTopTrendingAppResponse(Result);

                // The three branches do the same work: dismiss the spinner, mark the list as
                // loaded, and open the dialog only if Top_Trending_App asked for it while the task
                // was pending or running.
                if (topTrendingAppPackage == null) {

                    if (topTrendingDialog.isShowing()) {
                        topTrendingDialog.dismiss();
                    }
                    adsPreferense.setPRE_isTopTrendingApp(true);

                    if (adsPreferense.getPRE_isTopTrendingAppShow()) {
                        // Uses Top_context, the context the task was built with, which for the
                        // constructor's task is the Adservice's own context rather than the one
                        // given to Top_Trending_App.
                        TopTrendingAppsDialog("Top Trending Apps", HttpProcessJsonRequestParserLogger.msg, Top_context);
                        // Clearing the show flag stops a later reply from reopening the dialog
                        // without a new request from the user.
                        adsPreferense.setPRE_isTopTrendingAppShow(false);
                    }
                } else if (HttpProcessJsonRequestParserLogger.status.equals("0")) {

                    if (topTrendingDialog.isShowing()) {
                        topTrendingDialog.dismiss();
                    }

                    adsPreferense.setPRE_isTopTrendingApp(true);

                    if (adsPreferense.getPRE_isTopTrendingAppShow()) {
                        TopTrendingAppsDialog("Top Trending Apps", HttpProcessJsonRequestParserLogger.msg, Top_context);
                        adsPreferense.setPRE_isTopTrendingAppShow(false);
                    }
                } else {

                    if (topTrendingDialog.isShowing()) {
                        topTrendingDialog.dismiss();
                    }

                    adsPreferense.setPRE_isTopTrendingApp(true);

                    if (adsPreferense.getPRE_isTopTrendingAppShow()) {
                        TopTrendingAppsDialog("Top Trending Apps", HttpProcessJsonRequestParserLogger.msg, Top_context);
                        adsPreferense.setPRE_isTopTrendingAppShow(false);
                    }
                }
            } else {
                // On failure the spinner goes away and the loaded flag stays false. A task runs
                // only once, so a fresh one waits for the next Top_Trending_App call to retry.
                if (topTrendingDialog.isShowing()) {
                    topTrendingDialog.dismiss();
                }
                // The new task copies this task's topTrending and Top_context, so a retry shows
                // its dialog in the same context.
                topTrendingApp = new TopTrendingApp(topTrending, Top_context);
            }
        }
    }

    /**
     * Once the loaded flag is set, the dialog opens immediately from the cached list, or from the
     * parser's msg when that list is null. Before that, what happens depends on the network and on
     * the task's state. For example, a call made while the constructor's request is still running
     * shows the spinner, and the dialog follows when the reply arrives.
     */
    public void Top_Trending_App(Context context) {

        if (adsPreferense.getPRE_isTopTrendingApp()) {
            TopTrendingAppsDialog("Top Trending Apps", HttpProcessJsonRequestParserLogger.msg, context);
        } else if (!adsPreferense.getPRE_isTopTrendingApp()) {

            if (HttpProcessJsonRequestParserLogger.isNetworkAvailable(context)) {


                // A task is PENDING when the constructor skipped execute because there was no
                // network, or when a failed request left a fresh one. Starting it here is the
                // retry path. Calling execute on a RUNNING or FINISHED task throws
                // IllegalStateException, hence the status checks.
                if (topTrendingApp.getStatus() == AsyncTask.Status.PENDING) {

                    // ProgressDialog.show returns a dialog that is already visible. It replaces
                    // the field so onPostExecute dismisses this spinner.
                    topTrendingDialog = ProgressDialog.show(context, "", "Please wait...");
                    topTrendingDialog.show();

                    topTrendingApp.execute();
                    // Setting the show flag after execute is harmless, because onPostExecute runs
                    // on this same thread and cannot start before this method returns.
                    adsPreferense.setPRE_isTopTrendingAppShow(true);
                } else if (topTrendingApp.getStatus() == AsyncTask.Status.RUNNING) {

                    // The running task is left alone. The spinner and the show flag make
                    // onPostExecute dismiss the spinner and open the list when the task ends.
                    topTrendingDialog = ProgressDialog.show(context, "", "Please wait...");
                    topTrendingDialog.show();
                    adsPreferense.setPRE_isTopTrendingAppShow(true);
                } else {
                    // The task finished but the loaded flag was cleared since, as every new
                    // Adservice does. The dialog falls back to whatever message the parser holds.
                    TopTrendingAppsDialog("Top Trending Apps", HttpProcessJsonRequestParserLogger.msg, context);
                }
            } else {

                // Dropping the list makes TopTrendingAppsDialog show the connection message below
                // instead of a stale list.
                topTrendingAppPackage = null;

                TopTrendingAppsDialog("Top Trending Apps", "Please Check your Internet Connection and try again.!!", context);

            }
        }
    }

    /**
     * Fetches the banner list for packagename and fills the views that Enter_Ads created, adding
     * the finished strip to the caller's layout.
     */
    public class EnterAds extends AsyncTask<String, Integer, String> {

        private HorizontalScrollView horizontalScrollView;
        private LinearLayout llayout;
        private RelativeLayout rlayout;
        private Context context;
        private String packagename;

        public EnterAds(Context context, String packagename, HorizontalScrollView horizontalscrollview, LinearLayout linearlayout, RelativeLayout relativeLayout) {
            this.context = context;
            this.packagename = packagename;
            horizontalScrollView = horizontalscrollview;
            llayout = linearlayout;
            rlayout = relativeLayout;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // "-1" marks a failed post or encoding, and onPostExecute treats it like an empty
            // reply by adding nothing.
            String response = "-1";
            String jsonRequest = HttpProcessJsonRequestParserLogger.enterAdsRequest(packagename);
            try {
                String encString = URLEncoder.encode(jsonRequest, "utf-8");
                String urlAddress = urlBase + urlEnter + "str=" + encString;

                response = HttpProcessJsonRequestParserLogger.postDataOnServer(urlAddress);

            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpProcessJsonRequestParserLogger.errorLog("@ Response enterAdsRequest :: " + response);

            return response;
        }

        @Override
        protected void onPostExecute(String Result) {
            super.onPostExecute(Result);
            if (!Result.equals("-1") && Result != "" && Result.trim().length() > 0) {

                enterAdsPackage = HttpProcessJsonRequestParserLogger.readEnterAdsResponse(Result);

                // The banner is built only when parsing gave a list and the parser's status is not
                // "0"; otherwise the strip stays GONE and is never attached.
                if (enterAdsPackage != null && !HttpProcessJsonRequestParserLogger.status.equals("0")) {

                    rlayout.setVisibility(View.VISIBLE);
                    horizontalScrollView.setVisibility(View.VISIBLE);

                    // Inflates one row per entry. Passing llayout as the parent with attach set to
                    // false gives the row its layout params without adding it yet; addView below
                    // does that.
                    for (int i = 0; i < enterAdsPackage.size(); i++) {

                        View view = mInflater.inflate(R.layout.codedtechnolab_enter_ads_list_item, llayout, false);


                        final ImageView ivIcon, ivAppRating;
                        TextView tvAppName;

                        ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                        ivAppRating = (ImageView) view.findViewById(R.id.ivAppRating);
                        tvAppName = (TextView) view.findViewById(R.id.tvAppName);

                        tvAppName.setText(enterAdsPackage.get(i).getAppName().toString().trim());
                        tvAppName.setSelected(true);

                        // Placeholder and error both use the same local drawable, so a failed icon
                        // URL still leaves a visible icon. The listener returns false so that
                        // Glide still sets the image itself.
                        Glide
                                .with(context)
                                .load(enterAdsPackage.get(i).getAppIcon().toString().trim())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // Bounces the icon once its image is ready; ivIcon is
                                        // final so the listener can capture it.
                                        DidTapButton(context, ivIcon);
                                        return false;
                                    }
                                })
                                .placeholder(R.drawable.temp_ad_icon)
                                .error(R.drawable.temp_ad_icon)
                                .fitCenter()
                                .into(ivIcon);

                        // The rating value is loaded as an image model, so the server supplies a
                        // picture of the rating rather than a number.
                        Glide
                                .with(context)
                                .load(enterAdsPackage.get(i).getApp_rating().toString().trim())
                                .placeholder(R.drawable.s1)
                                .error(R.drawable.s1)
                                .fitCenter()
                                .into(ivAppRating);


                        llayout.addView(view);


                        // The row keeps its own entry, as a later Enter_Ads replaces the list.
                        final AdsServicePackage app = enterAdsPackage.get(i);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Opens the Play Store page for the promoted package. If no
                                // activity handles the market scheme, startActivity throws
                                // ActivityNotFoundException and a toast is shown instead.
                                Uri uri = Uri.parse("market://details?id=" + app.getPackageName().toString().trim());
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.startActivity(myAppLinkToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "you don't have Google play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    // The strip is attached only after all rows are added. Each Enter_Ads call
                    // that gets a usable reply adds another scroll view to the same
                    // relativeLayout.
                    horizontalScrollView.addView(llayout);
                    rlayout.addView(horizontalScrollView);
                }
            }
        }
    }

    /**
     * Damped cosine easing, f(t) = 1 - e^(-t/amplitude) * cos(frequency * t), with f(0) = 0 and
     * values settling toward 1. With amplitude 0.2 and frequency 20, t = 0.1 gives 1 + 0.607 *
     * 0.416, about 1.25, an overshoot, and t = 1 gives about 0.997.
     */
    class MyBounceInterpolator implements Interpolator {

        private double mAmplitude = 1;
        private double mFrequency = 10;

        /**
         * Both fields are overwritten here, and the amplitude must be non-zero because it is a
         * divisor.
         */
        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    /**
     * Loads the bounce animation resource, swaps its interpolator for the damped one, and starts
     * it on the given view.
     */
    public void DidTapButton(Context context, View view){

        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    /**
     * Shows a full-width dialog that cannot be cancelled, so the Back text is the only way to
     * close it. A null topTrendingAppPackage shows strMsg in place of the list.
     */
    @SuppressLint("InflateParams")
    public void TopTrendingAppsDialog(String Title, String strMsg, Context context) {
        final Dialog topTrendingAppsDialog = new Dialog(context);
        topTrendingAppsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.codedtechnolab_toptrending_ads_layout, null);

        topTrendingAppsDialog.setContentView(convertView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first so that only width, height and gravity
        // change.
        lp.copyFrom(topTrendingAppsDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        topTrendingAppsDialog.getWindow().setAttributes(lp);
        topTrendingAppsDialog.setCancelable(false);
        topTrendingAppsDialog.setCanceledOnTouchOutside(false);

        TextView tvHeading, tvBack, tvSubHeading;
        ListView lvTopTrendingAppAds;

        tvHeading = (TextView) convertView.findViewById(R.id.tvHeading);
        tvBack = (TextView) convertView.findViewById(R.id.tvBack);
        lvTopTrendingAppAds = (ListView) convertView.findViewById(R.id.lvTopTrendingAppAds);
        tvSubHeading = (TextView) convertView.findViewById(R.id.tvSubHeading);

        tvHeading.setText(Title);

        tvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                topTrendingAppsDialog.dismiss();
            }
        });

        // The choice depends only on the shared field, not on strMsg, so a non-null list hides the
        // message even when one is passed.
        if (topTrendingAppPackage == null) {

            lvTopTrendingAppAds.setVisibility(View.GONE);
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(strMsg);

        } else {
            lvTopTrendingAppAds.setVisibility(View.VISIBLE);
            tvSubHeading.setVisibility(View.GONE);

            ExitTopTrendingAdsListAdapter topTrendingAppAdapter = new ExitTopTrendingAdsListAdapter(context, topTrendingAppPackage);
            lvTopTrendingAppAds.setAdapter(topTrendingAppAdapter);
            lvTopTrendingAppAds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the field when the item is clicked, not when the dialog is built, so
                    // the position indexes whatever list the field holds at that moment.
                    Uri uri = Uri.parse("market://details?id=" + topTrendingAppPackage.get(position).getPackageName().toString().trim());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "you don't have Google play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        topTrendingAppsDialog.show();
    }

    /**
     * Shows the exit confirmation with the exit app list when one is held. The back key dismisses
     * it, but a touch outside does not.
     */
    @SuppressLint("InflateParams")
    public void ExitdialogMessage(String message, Context context) {
        final Dialog exitDialog = new Dialog(context);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.codedtechnolab_exit_ads_layout, null);

        exitDialog.setContentView(convertView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(exitDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        exitDialog.getWindow().setAttributes(lp);
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(false);
        ListView lvExitAds;
        TextView tvHeading, tvNoLater, tvRateUs, tvYes;

        lvExitAds = (ListView) convertView.findViewById(R.id.lvExitAds);
        tvHeading = (TextView) convertView.findViewById(R.id.tvHeading);
        tvNoLater = (TextView) convertView.findViewById(R.id.tvNoLater);
        tvRateUs = (TextView) convertView.findViewById(R.id.tvRateUs);
        tvYes = (TextView) convertView.findViewById(R.id.tvYes);

        tvHeading.setText(message);

        tvNoLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        tvRateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rating uses the caller's own package, not the packageName sent to the server.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(myAppLinkToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "you don't have Google play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Yes needs the context to be an Activity, because it casts it to move the task to the
        // background and then finish the activity.
        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
                ((Activity) context).moveTaskToBack(true);
                ((Activity) context).finish();
            }
        });

        // With no list, only the heading and the three buttons remain.
        if (exitAdsPackage == null) {

            lvExitAds.setVisibility(View.GONE);

        } else {
            lvExitAds.setVisibility(View.VISIBLE);

            ExitTopTrendingAdsListAdapter exitAdsListAdapter = new ExitTopTrendingAdsListAdapter(context, exitAdsPackage);
            lvExitAds.setAdapter(exitAdsListAdapter);
            lvExitAds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Like the top-trending dialog, this indexes the exitAdsPackage field as it
                    // stands when the item is clicked.
                    Uri uri = Uri.parse("market://details?id=" + exitAdsPackage.get(position).getPackageName().toString().trim());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "you don't have Google play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        exitDialog.show();
    }
}
