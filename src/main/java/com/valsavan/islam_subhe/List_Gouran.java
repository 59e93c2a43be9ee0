/*
 * Shows a list of surah titles, each paired by position with a raw audio resource, and opens a
 * player screen when a row is tapped. onCreate wires the exit and menu buttons, requests an
 * interstitial ad and a banner ad, builds the listitem collection from the two parallel arrays,
 * and attaches an adapter that inflates row_guran for each title. A tap stops two static players
 * held by other screens, sends the whole list as JSON with the tapped index to the player
 * activity, then shows the interstitial if it has finished loading.
 */
package com.valsavan.islam_subhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;

public class List_Gouran extends AppCompatActivity {

    ImageView butExit, butMenu;
    ListView list;
    /**
     * The list shows titles in this array's order, not by their numeric prefix, so a tapped row's
     * position is an index into this array.
     */
    String[] Titles = {"1 - سورة البَقَرَة - al-Baqarah", "4 - سورة النِّسَاء - Al-Nesaa", "8 - سورة الأعراف - al-A`raf", "9 - سورة التوبَة - AtTaubah ", "11 - سورة هُود - Hud", "12 - سورة يُوسُف - Yusuf", "13 - سورة الرَّعْد - ArRa'd", "14 - سورة إبراهِيم - Ibrahim", "15 - سورة الحِجْر - AlHijr", "16 - سورة النحل - AnNahl", "17 - سورة الإسْرَاء - Al-Isra", "18 - سورة الكهْف - al-Kahf", "20 - سورة طه - TaHa", "21 - سورة الأنبيَاء - AlAnbiya", "23 - سورة المُؤمنون - AlMu'minun", "24 - سورة النُّور - AnNur", "26 - سورة الشُّعَرَاء - AshShu'ara", "27 - سورة النَّمْل - AnNaml", "28 - سورة القَصَص - al-Qasas", "31 - سورة لقمَان - Luqman ", "32 - سورة السَّجدَة - as-Sajdah", "33 - سورة الأحزَاب - al-Ahzab", "34 - سورة سبأ - Saba'", "35 - سورة فاطر - Fatir", "36 - سورة يس - YaSin", "38 - سورة ص - Sad", "39 - سورة الزمر - az-Zumar", "41 - سورة فُصِّلَتْ- Fussilat", "42 - سورة الشُّورَى - ash-Shura", "44 - سورة الدخَان - AdDukhan", "46 - سورة الأحقاف - al-Ahqaf", "48 - سورة الفَتْح - al-Fath", "50 - سورة ق - Qaf", "51 - سورة الذاريات - ad-Dhariyat", "53 - سورة النَّجْم - AnNajm", "54 - سورة القَمَر - Qamar", "58 - سورة المجادلة - al-Mujadilah", "55 - سورة الرَّحمن - ar-Rahman", "56 - سورة الوَاقِعَة - AlWaqi'ah", "59 - سورة الحشر - AlHashr", "61 - سورة الصَّف - Al-Saf", "63 - سورة المنَافِقون - Al-Monafekon", "64 - سورة التغَابُن - at-Taghabun", "66 - سورة التحريم - AtTahrim", "67 - سورة الملك - AlMulk", "68 - سورة القَلَم - AlQalam", "70 - سورة المعَارج - al-Ma`arij", "72 - سورة الجِن - AlJinn ", "73 - سورة المُزَّمِّل - Al-Mozamil", "75 - سورة القيامة - al-Qiyamah", "76 - سورة الإنسان - AlInsan", "77 - سورة المُرسَلات - AlMursalat", "79 - سورة النّازعَات - AnNazi'at", "85 - سورة البرُوج - AlBuruj", "88 - سورة الغَاشِية - AlGhashiyah"} ;
    /**
     * Parallel to Titles: entry i is the audio for title i, so both arrays must stay the same
     * length (55 each) and in the same order, since the loop in onCreate reads MP3Sounds at every
     * Titles index.
     */
    int[] MP3Sounds = new int[] {R.raw.baraa, R.raw.nsaa, R.raw.aaraf, R.raw.tuba1, R.raw.hud2, R.raw.yousef, R.raw.raed, R.raw.brahem5, R.raw.hge6, R.raw.alnahl, R.raw.esrr, R.raw.khif, R.raw.taha9 ,  R.raw.anbiaa10, R.raw.momnon11, R.raw.nour12, R.raw.saraa, R.raw.nml7, R.raw.gss, R.raw.laaman13, R.raw.sgdaa, R.raw.ahzab,R.raw.sabaa,R.raw.fater,R.raw.yaseen14,R.raw.saad15,R.raw.zomer, R.raw.fuslt,R.raw.alsuraa,R.raw.dhan16,R.raw.ahaff, R.raw.alfteh, R.raw.aaf8, R.raw.zariat, R.raw.ngm17, R.raw.alamr18,R.raw.mgadela, R.raw.alrhman, R.raw.alwaaa19, R.raw.alhasar, R.raw.saff, R.raw.mnafgon, R.raw.tabinn, R.raw.tahrem20,R.raw.almolk, R.raw.alalm21,R.raw.mareg, R.raw.algn22, R.raw.mzmil, R.raw.giama,R.raw.ansan, R.raw.morslat23, R.raw.nazaat24, R.raw.broug25, R.raw.alasiah26};

    /**
     * Filled once in onCreate and serialized whole on each tap, so the player receives every item,
     * not only the tapped one.
     */
    ArrayList<listitem> listitems = new ArrayList<listitem>();
    /** The player screen that a tapped row opens. */
    Class<?> player = Sound_Guran.class;

    /* Ads */

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__gouran);

        butExit = findViewById(R.id.butfish);
        butMenu = findViewById(R.id.butMenu);

        /**Full Screen Ad */

        mInterstitialAd = new InterstitialAd(List_Gouran.this);
        // The interstitial is requested as the screen opens so it can load before the first row
        // tap; it is only shown later, in the click handler.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

/* Banner Ad */

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        // The banner is the adView from the layout, loaded with its own request.
        mAdView.loadAd(adRequestBanner);

        butExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing this activity returns to the activity beneath it in the back stack.
                List_Gouran.this.finish();
            }
        });

        butMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(List_Gouran.this, About.class);
                startActivity(intent);
            }
        });

        list = findViewById(R.id.list1);

        // designed for loop to add Sounds
        for (int i = 0; i < Titles.length; i++) {
            // For example, i = 0 pairs the al-Baqarah title with R.raw.baraa.
            listitems.add(new listitem(Titles[i], MP3Sounds[i]));
        }
        // The adapter gets the same Titles array, so row positions match indices in listitems.
        MyAdabter adabter = new MyAdabter(this, Titles);
        list.setAdapter(adabter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both players are static fields of other activity classes; stopping them first
                // keeps earlier audio from overlapping the newly chosen item.
                Sound_Guran.sound.stop();
                Sound_Anashid.sound2.stop();
                Gson gson = new Gson();
                // Gson writes each listitem's fields into one JSON array string, which can travel
                // in an Intent extra.
                String listsound = gson.toJson(listitems);
                Intent i = new Intent(List_Gouran.this, player);
                i.putExtra("sound_list", listsound);
                // The index is the row position, which equals the item's index in the serialized
                // list because both come from Titles in order.
                i.putExtra("sound_index", position);
                startActivity(i);

                /**Show Ad on Click Listsound */
                if (mInterstitialAd.isLoaded()){
                    // If the ad has not loaded yet, nothing is shown for this tap.
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Array adapter over the titles that uses the row_guran layout for each row.
     */
    class MyAdabter extends ArrayAdapter<String> {

        Context context;
        String[] myTitles;

        MyAdabter(Context context, String[] titles) {
            // Passing R.id.text1 names the TextView in row_guran that ArrayAdapter would fill with
            // each string.
            super(context, R.layout.row_guran, R.id.text1, titles);
            this.context = context;
            myTitles = titles;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; parent supplies layout params, and attachToRoot
            // is false because the ListView adds the returned row itself.
            View row = layoutInflater.inflate(R.layout.row_guran, parent, false);

            TextView myTitle = row.findViewById(R.id.text1);

            // Reads the activity's Titles array, the same array this adapter was built with.
            myTitle.setText(Titles[position]);

            return row;
        }

    }
}
