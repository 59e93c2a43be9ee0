/*
 * Builds the home screen: it binds the menu controls, shows an hour-dependent phrase with an
 * entrance animation, and wires taps to open two list screens, a store search page or a share
 * chooser. It then initializes the Mobile Ads SDK and requests one native ad. When the ad arrives,
 * the listener inflates the ad layout, mapUnifiedNativeAdToLayout fills it, and the result
 * replaces whatever the id_native_ad frame held. The view fields are only valid after
 * setContentView and the findViewById calls in onCreate, and setSalam depends on tvMainSalam being
 * bound first.
 */
package com.valsavan.islam_subhe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Calendar;

/**
 * These view fields stay null until onCreate binds them, so no listener or helper may touch them
 * earlier.
 */
public class MainActivity extends AppCompatActivity { LinearLayout but_guran, but_anashed, but_more;
    ImageView but_shar;
    TextView tvMainSalam;
    Animation animTv;
    /**
     * The layout has to be inflated by setContentView before any findViewById, or every lookup
     * returns null and the later setSalam or setOnClickListener calls throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        but_guran = findViewById(R.id.but_guran);
        but_anashed = findViewById(R.id.but_anashed);
        but_more = findViewById(R.id.but_more);
        but_shar = findViewById(R.id.but_shar);
        tvMainSalam = findViewById(R.id.tvMainSalam);
        // The text is set before the animation starts, so the phrase is already in place when it
        // animates in.
        setSalam();
        animTv = AnimationUtils.loadAnimation(MainActivity.this,R.anim.anim_tv);
        tvMainSalam.startAnimation(animTv);
        // Explicit intents open the app's own list screens and leave this activity on the back
        // stack.
        but_guran.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) { Intent in = new Intent(MainActivity.this,List_Gouran.class);
            startActivity(in); } }); but_anashed.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) { Intent in = new Intent(MainActivity.this,List_Anashed.class);
            startActivity(in); } });

        but_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An implicit view intent in the browsable category lets any installed browser or
                // store app handle the search link.
                Intent in = new Intent();
                in.setAction(Intent.ACTION_VIEW);
                in.addCategory(Intent.CATEGORY_BROWSABLE);
                in.setData(Uri.parse("https://play.google.com/store/search?q=pub:Example Developer"));
                startActivity(in);

            }
        }); but_shar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {


    // A plain-text send intent carries a subject and a body made of a fixed sentence followed by
    // the store link. Wrapping it in createChooser shows the app picker on every tap instead of
    // reusing a saved default.
    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    String shareBody = "https://play.google.com/store/apps/details?id=com.valsavan.islam_subhe";
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "القرآن الكريم بصوت اسلام صبحي");

    sendIntent.putExtra(Intent.EXTRA_TEXT, "انصحك بتحميل التطبيق "+shareBody);
    startActivity(Intent.createChooser(sendIntent, "شارك التطبيق"));





        }

    });
        // The SDK is initialized before the loader is built and used, and the listener is attached
        // here so it can receive the ad that loadAd later delivers.
        MobileAds.initialize(this); AdLoader adLoader = new AdLoader.Builder(this,"ca-app-pub-0000000000000000/0000000000").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() { @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The ad layout is inflated without a parent because it is attached to the frame by hand
        // below.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout, null);
    mapUnifiedNativeAdToLayout(unifiedNativeAd, unifiedNativeAdView);
        // Clearing the frame first means each delivered ad replaces the previous one instead of
        // stacking beneath it.
        FrameLayout frameLayout = findViewById(R.id.id_native_ad); frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView); } }).build(); //last load Ad
        // No failure listener is attached, so if no ad is delivered the frame keeps its layout
        // content.
        adLoader.loadAd(new AdRequest.Builder().build()); }

    /**
     * Each asset view is first registered with the ad view, then filled from the ad. Every
     * optional asset that is null has its view hidden. For example, an ad with no price and no
     * store hides both of those views and shows the rest. The headline is the only asset set
     * without a null check.
     */
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd ad, UnifiedNativeAdView unifiedNativeAdView) { unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
    unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
    unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price)); unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_rating)); unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
        unifiedNativeAdView.getBodyView().setVisibility(View.GONE); } else { ((TextView) unifiedNativeAdView.getBodyView()).setText(ad.getBody()); }
        if (ad.getCallToAction() == null) {
        unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE); } else { ((Button) unifiedNativeAdView.getCallToActionView()).setText(ad.getCallToAction()); }
        if (ad.getIcon() == null) { unifiedNativeAdView.getIconView().setVisibility(View.GONE); } else { ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable()); }
        if (ad.getPrice() == null) { unifiedNativeAdView.getPriceView().setVisibility(View.GONE); } else { ((TextView) unifiedNativeAdView.getPriceView()).setText(ad.getPrice()); }
        // The rating arrives as a Double and is narrowed to float for the RatingBar.
        if (ad.getStarRating() == null) { unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE); } else { ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue()); }
        if (ad.getStore() == null) { unifiedNativeAdView.getStoreView().setVisibility(View.GONE); } else { ((TextView) unifiedNativeAdView.getStoreView()).setText(ad.getStore()); }
        if (ad.getAdvertiser() == null) { unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE); } else { ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(ad.getAdvertiser()); }
        // Binding the ad to the view comes last, after all asset views are registered and filled.
        unifiedNativeAdView.setNativeAd(ad); }


    // Shows a dhikr phrase chosen by the current hour of the day
    private void setSalam() {
        // Reads the local hour of the day, from 0 to 23, and picks the phrase. Any hour from 0 to
        // 11 matches the first branch. From 12 onward, four phrases rotate one per hour. For
        // example, hour 12 gives the second listed phrase, 15 gives the fifth, and 16 returns to
        // the second.
        final Calendar
                calendar = Calendar.getInstance();
        int
                time = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        if (time >= 0 && time < 12) {
            tvMainSalam.setText("سبحان الله");
        } else if (time >= 12 && time < 13) {
           tvMainSalam.setText("الحمد لله");
        } else if (time >= 13 && time < 14) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 14 && time < 15) {
            tvMainSalam.setText("الله أكبر");
        } else if (time >= 15 && time < 16) {
            tvMainSalam.setText("لاحولة ولاقوة الابالله");
        }else if (time >= 16 && time < 17) {
            tvMainSalam.setText("الحمد لله");
        } else if (time >= 17 && time < 18) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 18 && time < 19) {
            tvMainSalam.setText("الله أكبر");
        } else if (time >= 19 && time < 20) {
            tvMainSalam.setText("لاحولة ولاقوة الابالله");
        }else if (time >= 20 && time < 21) {
            tvMainSalam.setText("الحمد لله");
        } else if (time >= 21 && time < 22) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 22 && time < 23) {
            tvMainSalam.setText("الله أكبر");
        } else if (time >= 23 && time < 24) {
            tvMainSalam.setText("لاحولة ولاقوة الابالله");
        }else if (time >= 0 && time < 1) {
            tvMainSalam.setText("الحمد لله");
        } else if (time >= 1 && time < 2) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 2 && time < 3) {
            tvMainSalam.setText("الله أكبر");
        } else if (time >= 3 && time < 4) {
            tvMainSalam.setText("لاحولة ولاقوة الابالله");
        }else if (time >= 4 && time < 5) {
            tvMainSalam.setText("الحمد لله");
        } else if (time >= 5 && time < 6) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 6 && time < 7) {
            tvMainSalam.setText("الله أكبر");
        } else if (time >= 7 && time < 8) {
            tvMainSalam.setText("لاحولة ولاقوة الابالله");
        }else if (time >= 8 && time < 9) {
            tvMainSalam.setText("الحمد لله");
        } else if (time >= 9 && time < 10) {
            tvMainSalam.setText("لا اله الا الله");
        } else if (time >= 10 && time < 11) {
            tvMainSalam.setText("الله أكبر");
        }



    }
}
