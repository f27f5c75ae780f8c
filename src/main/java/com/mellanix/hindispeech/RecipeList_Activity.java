/*
 * Lists the speech titles of one category. The category index and title arrive as extras, and the
 * icon comes from the menu_image array. The names come from BhashanDb.getTypeNames with the key
 * index + 1 and are shown through the inner ItemAdapter. Unless the purchase is reported, a native
 * banner and an interstitial are loaded. A loaded banner is rendered into
 * native_banner_ad_container. Each tap opens FortDetail with the row index, the category and the
 * row's name. On every fifth tap a loaded interstitial is shown first, and the detail screen opens
 * when the ad is dismissed.
 */
package com.mellanix.hindispeech;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class RecipeList_Activity extends Activity {
    ListView listView;
    ItemAdapter adapter;
    /**
     * Stays null if the database call in onCreate throws, in which case the list also gets no
     * adapter.
     */
    List<String> itemNames;

    BhashanDb bhashanDb;

    /**
     * The zero-based category from the "itempos" extra. It picks the icon, is sent to FortDetail
     * as "position", and plus one is the BhashanDb key.
     */
    int itemPosition;
    String itemValue;
    SharedPreferences imageLetterPrefs;
    TypedArray menuImages;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    InterstitialAd interstitialAd;

    /**
     * Counts taps since the last reset. Both branches of the fifth-tap path reset it to 0, so it
     * cycles from 0 to 5.
     */
    int clickCount;
    
    /**
     * A BaseAdapter over a list of strings. Each row shows one string, and a holder kept in the
     * row's tag avoids repeated findViewById calls on recycled rows.
     */
    public class ItemAdapter extends BaseAdapter {
        List<String> items;
        LayoutInflater inflater;

        private class ViewHolder {
            protected TextView title;
        }
        public ItemAdapter(Context context, List<String> itemList) {
            this.items = itemList;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built for every call but is discarded in favour of the tagged one
            // when convertView is recycled.
            ViewHolder holder=new ViewHolder();
            if (convertView == null) {
                // With a null root, the attachToRoot flag has no effect and inflate returns the
                // new row itself.
                convertView = this.inflater.inflate(R.layout.listview_item, null,
                        true);
                holder.title = (TextView) convertView
                        .findViewById(R.id.list_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(this.items.get(position));
            return convertView;
           
        }
    }

    /**
     * Unregisters the ad from any earlier views and inflates native_banner_ad_layout into the
     * container. It places the AdChoices view at index 0 of its slot and fills in the
     * call-to-action, advertiser name, social context and sponsored label. It then registers the
     * layout with the icon view.
     */
    private void renderNativeBanner(NativeBannerAd customBannerAd) {
        customBannerAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.native_banner_ad_layout, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        ((RelativeLayout) this.nativeAdView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(getApplicationContext(), customBannerAd, true), 0);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeIconView = this.nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(customBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(customBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(customBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(customBannerAd.getAdSocialContext());
        sponsoredLabel.setText(customBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is passed as clickable, so taps elsewhere on the layout
        // are not tied to the ad.
        customBannerAd.registerViewForInteraction(this.nativeAdView, nativeIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        this.interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");
        this.nativeBannerAd = new NativeBannerAd(getApplicationContext(), "FB_NATIVE_BANNER_PLACEMENT_ID");
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The render runs only for this activity's own ad object, so a callback for some
                // other ad is ignored.
                if (RecipeList_Activity.this.nativeBannerAd != null && RecipeList_Activity.this.nativeBannerAd == ad) {
                    RecipeList_Activity.this.renderNativeBanner(RecipeList_Activity.this.nativeBannerAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        if (!DispMenu.billing.isPurchased("com.purchase.hindibhashan")) {
            this.nativeBannerAd.loadAd();
            this.interstitialAd.loadAd();
        }
        
        
        this.imageLetterPrefs = getSharedPreferences("ImageLetter", MODE_PRIVATE);
        this.imageLetterPrefs.edit();
        this.listView = findViewById(R.id.listview);
        
        // The typed array is read once for the action bar icon and recycled right after. If the
        // index has no resource, -1 is passed as the icon.
        menuImages=getResources().obtainTypedArray(R.array.menu_image);
        
		// Precondition: the starting intent carries "itempos" and "itemvalue"; without extras, the
		// getInt call is made on null.
		Bundle extras = getIntent().getExtras();
        itemPosition=extras.getInt("itempos");
		itemValue=extras.getString("itemvalue");
		
        // Assumes the window has an action bar; getActionBar returns null when the theme provides
        // none.
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(itemValue);
        actionBar.setIcon(menuImages.getResourceId(itemPosition, -1));
        menuImages.recycle();

            Log.d("Index Value:",String.valueOf(itemPosition));
            this.bhashanDb = new BhashanDb(this);
       
        // Any exception from the database is printed and swallowed, leaving adapter null, so the
        // screen opens with an empty list rather than crashing.
        try {
                    this.itemNames=bhashanDb.getTypeNames(itemPosition+1);
                    
                    this.adapter = new ItemAdapter(this, this.itemNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Every fifth click shows an interstitial if one is loaded
                RecipeList_Activity.this.clickCount++;
                // Taps one to four go straight to the detail screen below. On the fifth tap, a
                // loaded interstitial is shown and the detail opens only after dismissal. If no ad
                // is loaded, the detail opens immediately; either way the count returns to 0.
                if (RecipeList_Activity.this.clickCount == 5) {
                    if (RecipeList_Activity.this.interstitialAd.isAdLoaded()) {
                        RecipeList_Activity.this.interstitialAd.show();
                        RecipeList_Activity.this.clickCount = 0;
                    } else {
                        String itemName = (String) RecipeList_Activity.this.listView.getItemAtPosition(position);
                        Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                        intent.putExtra("lstpos", position);
                        intent.putExtra("position", RecipeList_Activity.this.itemPosition);
                        intent.putExtra("lstval", itemName);
                        RecipeList_Activity.this.startActivity(intent);
                        RecipeList_Activity.this.clickCount = 0;
                    }
                    // The interstitial listener is replaced on every fifth tap and captures that
                    // tap's row, so dismissal opens the right item.
                    RecipeList_Activity.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            String itemName = (String) RecipeList_Activity.this.listView.getItemAtPosition(position);
                            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                            intent.putExtra("lstpos", position);
                            intent.putExtra("position", RecipeList_Activity.this.itemPosition);
                            intent.putExtra("lstval", itemName);
                            RecipeList_Activity.this.startActivity(intent);
                            // A new interstitial is requested after each dismissal, ready for the
                            // next fifth tap.
                            RecipeList_Activity.this.interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                    });
                    return;
                }
                // lstpos is the zero-based row, which FortDetail uses as its starting page.
                // position is the zero-based category, and lstval is the row's displayed name.
                String itemName = (String) RecipeList_Activity.this.listView.getItemAtPosition(position);
                Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                intent.putExtra("lstpos", position);
                intent.putExtra("position", RecipeList_Activity.this.itemPosition);
                intent.putExtra("lstval", itemName);
                RecipeList_Activity.this.startActivity(intent);
            }
        });
    }
}
