/*
 * Runs the list screen tests twice through Robolectric, once for List_Gouran with 55 titles and
 * once for List_Anashed with 11, and checks the About screen that both lists open. Before every
 * test a fresh list activity is built and taken through setup, so each test starts on its own
 * resumed screen. The tap test also fills the static player fields of Sound_Guran and
 * Sound_Anashid, which a tap on either list is expected to stop.
 */
package com.valsavan.islam_subhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

/** The list screen jobs (L1 to L5) on both lists, and the About screen they open (A1). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListTest {

    /**
     * Each row holds the list class, the player class its rows open and its title count, in
     * constructor order; "{0}" names each run after its list class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> lists() {
        return Arrays.asList(new Object[]{List_Gouran.class, Sound_Guran.class, 55},
                new Object[]{List_Anashed.class, Sound_Anashid.class, 11});
    }

    private final Class<? extends List_Gouran> listClass;
    private final Class<? extends Activity> playerClass;
    private final int items;

    public ListTest(Class<? extends List_Gouran> listClass, Class<? extends Activity> playerClass, int items) {
        this.listClass = listClass;
        this.playerClass = playerClass;
        this.items = items;
    }

    private List_Gouran list;

    @Before
    public void openTheList() {
        // setup() runs create, start and resume, so the ListView and its adapter exist before any
        // test reads them.
        list = Robolectric.buildActivity(listClass).setup().get();
    }

    @Test
    public void showsEveryTitleInItsRow() {
        ListView rows = list.findViewById(R.id.list1);
        ListAdapter adapter = rows.getAdapter();
        assertEquals(items, adapter.getCount());
        for (int i = 0; i < items; i++) {
            // A null convertView makes the adapter build a fresh row; the cast expects each row to
            // be a bare TextView.
            TextView row = (TextView) adapter.getView(i, null, rows);
            assertEquals(list.Titles[i], row.getText().toString());
        }
    }

    /**
     * Gives a started player on a raw resource for a tap to stop; it needs a media info provider
     * registered first, as the tap test does before calling it.
     */
    private static MediaPlayer playing() {
        MediaPlayer player = MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.baraa);
        player.start();
        return player;
    }

    @Test
    public void tappingARowStopsBothPlayersAndOpensThePlayerOnIt() {
        // Every data source is reported as 60 seconds long with no preparation delay, so both
        // players can be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Sound_Guran.sound = playing();
        Sound_Anashid.sound2 = playing();
        ListView rows = list.findViewById(R.id.list1);
        // Taps position 3 with id 3 and no row view, as if the fourth title were touched.
        rows.performItemClick(null, 3, 3);

        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Sound_Guran.sound).getState());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Sound_Anashid.sound2).getState());
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(playerClass.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("sound_index", -1));
        // The whole list travels as JSON under "sound_list"; decoding it back checks that titles
        // and sounds keep their order and pairing.
        listitem[] sent = new Gson().fromJson(started.getStringExtra("sound_list"), listitem[].class);
        assertEquals(items, sent.length);
        for (int i = 0; i < items; i++) {
            assertEquals(list.Titles[i], sent[i].getTitle());
            assertEquals(list.MP3Sounds[i], sent[i].getSound());
        }
    }

    @Test
    public void closeButtonFinishesAndMenuButtonOpensAbout() {
        list.findViewById(R.id.butMenu).performClick();
        assertEquals(About.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.butfish).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void bannerIsAskedToLoad() {
        // The stub AdView only reports loading after loadAd has been called on it.
        assertTrue(((AdView) list.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void aboutShowsTheAppsName() {
        list.findViewById(R.id.butMenu).performClick();
        // Builds About from the very intent the list started, so the test covers the path the menu
        // button takes.
        About about = Robolectric.buildActivity(About.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
