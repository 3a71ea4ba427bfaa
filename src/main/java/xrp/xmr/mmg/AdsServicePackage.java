/*
 * Holds one app entry as readApps parses it. The four strings are set once in the constructor and
 * are only read through getters; the list adapter loads appIcon and app_rating as image addresses.
 */
package xrp.xmr.mmg;

/**
 * One promoted app as the ad server lists it.
 */
public class AdsServicePackage {

    private String appName;
    private String appIcon;
    private String app_rating;
    private String packageName;

    public AdsServicePackage(String appName, String appIcon, String app_rating, String packageName) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.app_rating = app_rating;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public String getPackageName() {
        return packageName;
    }
}
