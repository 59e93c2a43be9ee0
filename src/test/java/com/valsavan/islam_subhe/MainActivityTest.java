/*
 * Checks the home screen under Robolectric: the greeting picked by the local hour, the buttons
 * that open the two lists, the store search and the share chooser, and the binding of a native
 * ad's assets to its layout. The greeting test moves the default time zone so that the current
 * moment falls on the wanted hour, and always puts the old zone back. The button tests click a
 * view on a freshly set-up home screen and read the next activity intent that Robolectric recorded
 * for it.
 */
package com.valsavan.islam_subhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** The home screen jobs (H1 to H6). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh home screen taken through create, start and resume, so click listeners are in place.
     */
    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the home screen at the given local hour, with the time zone set so that it is now. */
    private String greetingAt(int hour) {
        // Kept so that the finally block can restore it, since the default zone is shared by every
        // later test in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that turns the current UTC hour into the wanted one; for hour 17 at 09
        // UTC, (17 - 9 + 24) % 24 = 8 gives GMT+08:00. The + 24 keeps the result non-negative when
        // the wanted hour is earlier than the UTC hour.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (hour - utcHour + 24) % 24)));
        try {
            // Created only: once shown, the fade-in runs to its end and leaves the view.
            TextView salam = Robolectric.buildActivity(MainActivity.class).create().get().findViewById(R.id.tvMainSalam);
            // The greeting gets its animation during create, so its presence shows that the
            // fade-in was set up.
            assertNotNull(salam.getAnimation());
            return salam.getText().toString();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void greetingFollowsTheHourTable() {
        // Checks both ends of the first band, 0 and 11, and then the first hour of each later band
        // as these assertions give them.
        assertEquals("سبحان الله", greetingAt(0));
        assertEquals("سبحان الله", greetingAt(11));
        assertEquals("الحمد لله", greetingAt(12));
        assertEquals("لا اله الا الله", greetingAt(17));
        assertEquals("الله أكبر", greetingAt(22));
        assertEquals("لاحولة ولاقوة الابالله", greetingAt(23));
    }

    /**
     * Clicks the view with this id and returns the intent it started, or null when it started
     * nothing.
     */
    private Intent clicked(int id) {
        MainActivity home = home();
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void quranButtonOpensTheQuranList() {
        assertEquals(List_Gouran.class.getName(), clicked(R.id.but_guran).getComponent().getClassName());
    }

    @Test
    public void anashidButtonOpensTheAnashidList() {
        assertEquals(List_Anashed.class.getName(), clicked(R.id.but_anashed).getComponent().getClassName());
    }

    @Test
    public void moreButtonOpensTheStoreSearchInABrowser() {
        Intent more = clicked(R.id.but_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The store search address is compared as a raw string, so its space has to match exactly.
        assertEquals("https://play.google.com/store/search?q=pub:Example Developer", more.getDataString());
    }

    @Test
    public void shareButtonOffersATextShareOfTheAppsLink() {
        Intent chooser = clicked(R.id.but_shar);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("شارك التطبيق", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the SEND intent as EXTRA_INTENT, which is where the type, subject
        // and text are read from.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("القرآن الكريم بصوت اسلام صبحي", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end is checked, so any text placed before the app's store link is left free.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.valsavan.islam_subhe"));
    }

    @Test
    public void nativeAdShowsItsAssetsAndHidesTheMissingOnes() {
        MainActivity home = home();
        // Inflated with no parent; the cast expects the layout's root to be a UnifiedNativeAdView.
        UnifiedNativeAdView view = (UnifiedNativeAdView)
                home.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
        Drawable icon = new ColorDrawable();
        // A hand-made ad whose body, price and advertiser are null, so the test sees these three
        // views hidden while the rest are filled.
        home.mapUnifiedNativeAdToLayout(new UnifiedNativeAd() {
            public String getHeadline() { return "headline"; }
            public String getBody() { return null; }
            public String getCallToAction() { return "install"; }
            // Image has a single method, so a lambda returning the same drawable instance is
            // enough to check the icon by identity.
            public Image getIcon() { return () -> icon; }
            public String getPrice() { return null; }
            public Double getStarRating() { return 4.0; }
            public String getStore() { return "store"; }
            public String getAdvertiser() { return null; }
        }, view);

        assertEquals("headline", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("install", ((Button) view.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("store", ((TextView) view.findViewById(R.id.ad_store)).getText().toString());
        // The Double star rating of 4.0 is expected on the RatingBar as the float 4.0, with no
        // tolerance.
        assertEquals(4.0f, ((RatingBar) view.findViewById(R.id.ad_rating)).getRating(), 0f);
        assertEquals(icon, ((ImageView) view.findViewById(R.id.ad_icon)).getDrawable());
        assertEquals(View.GONE, view.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_headline).getVisibility());
    }
}
