/*
 * Backs a ListView with a list of AdsServicePackage. Count, item and id all come from the list
 * index, and getView fills each row with the app's name and two images that Glide loads
 * asynchronously.
 */
package xrp.xmr.mmg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The rows of the exit and top-trending lists, built like the enter row's items.
 */
public class ExitTopTrendingAdsListAdapter extends BaseAdapter {

    private Context aContext;
    /**
     * Kept by reference, so later changes to the caller's list show here once the view refreshes.
     */
    private ArrayList<AdsServicePackage> adsPackage;
    private LayoutInflater mInflater;

    public ExitTopTrendingAdsListAdapter(Context context, ArrayList<AdsServicePackage> adsPackage) {
        this.aContext = context;
        this.adsPackage = adsPackage;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adsPackage.size();
    }

    @Override
    public Object getItem(int position) {
        return adsPackage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three views are refilled below, so no stale name
        // or image stays.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.codedtechnolab_enter_ads_list_item, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        ImageView ivAppRating = (ImageView) convertView.findViewById(R.id.ivAppRating);
        TextView tvAppName = (TextView) convertView.findViewById(R.id.tvAppName);

        AdsServicePackage ads = adsPackage.get(position);
        tvAppName.setText(ads.getAppName().trim());
        // trim removes whitespace around the server's strings; the placeholder shows while
        // loading, and the same drawable shows if the load fails.
        Glide.with(aContext).load(ads.getAppIcon().trim()).placeholder(R.drawable.temp_ad_icon).error(R.drawable.temp_ad_icon).fitCenter().into(ivIcon);
        // The rating is also an image address, not a number, and it has its own fallback drawable.
        Glide.with(aContext).load(ads.getApp_rating().trim()).placeholder(R.drawable.s1).error(R.drawable.s1).fitCenter().into(ivAppRating);
        return convertView;
    }
}
