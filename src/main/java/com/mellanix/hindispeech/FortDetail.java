/*
 * Shows every speech in one category as swipeable pages, with previous and next buttons, a page
 * counter, a share button, a favourite star and a toggle that reads the current page aloud.
 * onCreate reads the category (position) and the starting page (lstpos) from the intent. It loads
 * that category's names and texts from BhashanDb using the key position + 1 and opens the pager at
 * the starting page. Each page change speaks the new page's text, which is stopped at once unless
 * the toggle is checked, updates the counter and redraws the star from FavouriteDb. The
 * TextToSpeech engine is shared by the lifecycle methods and the call-state listener. It is
 * stopped when a call rings or is answered and shut down in onDestroy, where the call listener and
 * the banner are also released.
 */
package com.mellanix.hindispeech;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class FortDetail extends Activity {
    ImageView starImage;
    Button prevButton, nextButton, shareButton;
    CheckBox speakToggle;
    TextView counterText;
    ViewPager viewPager;
    FavouriteDb favouriteDb;
    ArrayList<String> speechTexts, itemList, extraList;
    /**
     * listPosition and position are the zero-based page and category from the extras. index is the
     * one-based category key for BhashanDb. pageCount is the number of names in that category.
     * favouriteState holds the latest FavouriteDb.isFavourite result for the page shown.
     */
    int listPosition, position, favouriteState, pageCount, index;
    LinearLayout adContainer;
    SharedPreferences defaultPrefs, sahityaPrefs, sahityaPrefs2, krutiPrefs, favouritePrefs, indexPrefs, imagesPrefs, imageLetterPrefs, settingsPrefs;
    PagerAdapter pagerAdapter;
    /**
     * Adds one to the zero-based pager index for the first counter text. For example, page 0 is
     * shown as 1.
     */
    int displayOffset = 1;
    com.google.android.gms.ads.AdView gmsAdView;
    private AdView adView;
    /**
     * Created in onCreate and dereferenced without null checks by onBackPressed, onPause, onResume
     * and onDestroy, so those methods rely on onCreate having run.
     */
    TextToSpeech tts;
    PhoneStateListener phoneStateListener;

    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down here only if it is speaking. onDestroy calls
        // shutdown in every case.
        if (this.tts.isSpeaking()) {
            this.tts.stop();
            this.tts.shutdown();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortdetail);
        this.adView = new AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        this.adContainer = findViewById(R.id.adViewContainer);
        this.adContainer.addView(this.adView);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FortDetail.this.adView.setBackgroundResource(R.drawable.banner_border);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // loadAd is called only when the billing object does not report the product as purchased;
        // otherwise the banner is added to the layout but never loaded.
        if (!DispMenu.billing.isPurchased("com.purchase.hindibhashan")) {
            this.adView.loadAd();
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.imageLetterPrefs = getSharedPreferences("ImageLetter", MODE_PRIVATE);
        this.starImage = findViewById(R.id.imgvw1);
        // Precondition: the starting intent carries extras. RecipeList_Activity and
        // FavouriteRecipe both put lstpos, position and lstval. Without extras, getInt would be
        // called on null.
        Bundle extras = getIntent().getExtras();
        this.listPosition = extras.getInt("lstpos");
        this.position = extras.getInt("position");
        extras.getString("lstval");
        this.speakToggle = findViewById(R.id.speak);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        this.defaultPrefs.edit();
        this.sahityaPrefs = getSharedPreferences("Sahitya", MODE_PRIVATE);
        this.sahityaPrefs.edit();
        this.sahityaPrefs2 = getSharedPreferences("Sahitya", MODE_PRIVATE);
        this.sahityaPrefs2.edit();
        this.krutiPrefs = getSharedPreferences("Kruti", MODE_PRIVATE);
        this.krutiPrefs.edit();
        this.favouritePrefs = getSharedPreferences("Favourite", MODE_PRIVATE);
        this.favouritePrefs.edit();
        this.indexPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        this.indexPrefs.getInt("index", 0);
        this.imagesPrefs = getSharedPreferences("Images", MODE_PRIVATE);
        this.imagesPrefs.edit();
        getSharedPreferences("ImageLetter", MODE_PRIVATE);
        this.settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The pages shown and the favourites both follow the position extra, the zero-based
        // category, so a favourite opens its own category whichever was browsed last.
        this.index = this.position + 1;
        String imageLetter = this.imageLetterPrefs.getString("Letter", null) + (this.listPosition + 1);

        this.viewPager = findViewById(R.id.view_pager);
        BhashanDb bhashanDb = new BhashanDb(getApplication());
        this.speechTexts = new ArrayList<>();
        this.itemList = new ArrayList<>();
        this.extraList = new ArrayList<>();
        // speechTexts and itemList are indexed by pager page. The toggle and onPageSelected read
        // speechTexts with a page index, so both lists must have one entry per page.
        this.speechTexts = (ArrayList) bhashanDb.getTypeDescriptions(this.index);
        this.itemList = (ArrayList) bhashanDb.getNamesByType(this.index);
        ArrayList<String> load = (ArrayList) bhashanDb.getDescriptionsByType(this.index);
        // This queries getNamesByType a second time with the same key, so pageCount matches
        // itemList's size when it is computed.
        this.pageCount = bhashanDb.getNamesByType(this.index).size();
        // The engine initialises asynchronously. The Hindi (India) locale is set only inside
        // onInit, after a SUCCESS status; any other status shows a toast instead.
        this.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    FortDetail.this.tts.setLanguage(new Locale("hi", "IN"));
                } else {
                    Toast.makeText(FortDetail.this, "language not supported", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.prevButton = findViewById(R.id.btnpre);
        this.nextButton = findViewById(R.id.btnnext);
        this.shareButton = findViewById(R.id.share);
        this.counterText = findViewById(R.id.txtcitem);
        // This first listener speaks the page the screen opened on (listPosition). onPageSelected
        // replaces it with one bound to the newly selected page.
        this.speakToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FortDetail.this.speakToggle.isChecked()) {
                    String text = FortDetail.this.speechTexts.get(FortDetail.this.listPosition);
                    FortDetail.this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    return;
                }
                FortDetail.this.tts.stop();
            }
        });
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is clamped at the first page. From page 0 it computes -1, which is
                // raised back to 0, so the pager stays put.
                int currentItem = FortDetail.this.viewPager.getCurrentItem() - 1;
                if (currentItem < 0) {
                    currentItem++;
                }
                FortDetail.this.viewPager.setCurrentItem(currentItem);
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is clamped at the last page. With 10 pages, from page 9 it computes
                // 10, which is lowered to 9.
                int currentItem = FortDetail.this.viewPager.getCurrentItem() + 1;
                if (currentItem >= FortDetail.this.viewPager.getAdapter().getCount()) {
                    currentItem--;
                }
                FortDetail.this.viewPager.setCurrentItem(currentItem);
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "हिंदी भाषण at: https://play.google.com/store/apps/details?id=com.example.hindispeech");
                intent.setType("text/plain");
                FortDetail.this.startActivity(intent);
            }
        });

        // The third list is passed empty.
        this.pagerAdapter = new TextPagerAdapter(this, this.itemList, this.speechTexts, this.extraList);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The page-change listener is attached later in onCreate, so this initial jump speaks
        // nothing. The counter and the star are set by hand below instead.
        this.viewPager.setCurrentItem(this.listPosition);
        this.viewPager.setPageMargin(7);
        this.viewPager.setPageMarginDrawable(R.color.orange);
        this.viewPager.setPageTransformer(true, new pager.transforms.effects.core.PageTransition());
        // Starting on page 4 of 12 gives "5/12". Note that onPageSelected writes the same counter
        // with spaces around the slash.
        this.counterText.setText(this.displayOffset + this.viewPager.getCurrentItem() + "/" + String.valueOf(this.pageCount));

        this.favouriteDb = new FavouriteDb(this);
        // Only the results 1 and 0 change the star image; any other value leaves the layout's
        // default image.
        this.favouriteState = this.favouriteDb.isFavourite(this.position, this.listPosition);
        if (this.favouriteState == 1) {
            this.starImage.setImageResource(R.drawable.star);
        } else if (this.favouriteState == 0) {
            this.starImage.setImageResource(R.drawable.stars);
        }

        // Stop speech when a call rings or is taken
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                try {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (FortDetail.this.tts.isSpeaking()) {
                            FortDetail.this.tts.stop();
                            FortDetail.this.speakToggle.setChecked(false);
                        }
                    } else if (state != TelephonyManager.CALL_STATE_IDLE && state == TelephonyManager.CALL_STATE_OFFHOOK && FortDetail.this.tts.isSpeaking()) {
                        FortDetail.this.tts.stop();
                        FortDetail.this.speakToggle.setChecked(false);
                    }
                } catch (Exception e) {
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Call-state updates arrive only if the telephony service exists. Without it, the engine
        // is stopped here when the toggle is unchecked.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else if (!this.speakToggle.isChecked()) {
            this.tts.stop();
        }

        this.starImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star handler re-queries the pager's current page rather than listPosition,
                // so it acts on whichever page has been swiped to.
                FortDetail.this.favouriteState = FortDetail.this.favouriteDb.isFavourite(FortDetail.this.position, FortDetail.this.viewPager.getCurrentItem());
                if (FortDetail.this.favouriteState == 1) {
                    FortDetail.this.starImage.setImageResource(R.drawable.stars);
                    // When isFavourite returns 1, this inserts a row with flag 1, the category,
                    // the current page and that page's name from itemList. The 0 branch below
                    // removes the row for the same category and page.
                    FortDetail.this.favouriteDb.insertFavourite(1, FortDetail.this.position, FortDetail.this.viewPager.getCurrentItem(), FortDetail.this.itemList.get(FortDetail.this.viewPager.getCurrentItem()));
                    Toast.makeText(FortDetail.this, "added to favourite", Toast.LENGTH_SHORT).show();
                } else if (FortDetail.this.favouriteState == 0) {
                    FortDetail.this.starImage.setImageResource(R.drawable.star);
                    FortDetail.this.favouriteDb.removeFavourite(FortDetail.this.position, FortDetail.this.viewPager.getCurrentItem());
                    Toast.makeText(FortDetail.this, "removed from favourite", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Inside this method, the bare name position is the selected page, while
                // FortDetail.this.position is still the category. Speech starts at once and is cut
                // off straight away unless the toggle is checked.
                String text = FortDetail.this.speechTexts.get(position);
                FortDetail.this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                if (!FortDetail.this.speakToggle.isChecked()) {
                    FortDetail.this.tts.stop();
                }
                // The toggle listener is replaced on every page change and captures this page
                // index, so checking the toggle later reads the page that is currently shown.
                FortDetail.this.speakToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FortDetail.this.speakToggle.isChecked()) {
                            String text = FortDetail.this.speechTexts.get(position);
                            FortDetail.this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                            return;
                        }
                        FortDetail.this.tts.stop();
                    }
                });
                // Page 0 of a 12-item category shows "1 / 12".
                FortDetail.this.counterText.setText(Integer.toString(position + 1) + " / " + Integer.toString(FortDetail.this.itemList.size()));
                FortDetail.this.viewPager.getCurrentItem();
                // The star is redrawn from the database for the new page, using the same 1/0
                // mapping as in onCreate.
                FortDetail.this.favouriteState = FortDetail.this.favouriteDb.isFavourite(FortDetail.this.position, position);
                if (FortDetail.this.favouriteState == 1) {
                    FortDetail.this.starImage.setImageResource(R.drawable.star);
                } else if (FortDetail.this.favouriteState == 0) {
                    FortDetail.this.starImage.setImageResource(R.drawable.stars);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onPause() {
        // A speaking engine is stopped and the toggle is unchecked, so speech does not continue in
        // the background. gmsAdView is paused only when nothing was speaking.
        if (this.tts.isSpeaking()) {
            this.tts.stop();
            this.speakToggle.setChecked(false);
        } else if (this.gmsAdView != null) {
            this.gmsAdView.pause();
        }
        super.onPause();
        // This only requests a garbage collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void onDestroy() {
        // gmsAdView is destroyed only when the engine was not speaking.
        if (this.tts.isSpeaking()) {
            this.tts.stop();
        } else if (this.gmsAdView != null) {
            this.gmsAdView.destroy();
        }
        // The engine, the call listener and the banner are released whether or not it is speaking.
        this.tts.shutdown();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Passing LISTEN_NONE unregisters the call-state listener that was added in onCreate.
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The banner created in onCreate is destroyed here, whether or not it was loaded.
        this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // If the engine is speaking when the screen resumes, it is stopped and shut down.
        if (this.tts.isSpeaking()) {
            this.tts.stop();
            this.tts.shutdown();
        } else if (this.gmsAdView != null) {
            this.gmsAdView.resume();
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantResult = grantResults[0];
    }
}
