/*
 * Tests both players through Robolectric, each opened the way its list screen opens it: the list
 * is set up, a row is tapped and the player is built from the intent the tap started. Every media
 * source is reported as DURATION milliseconds long, so times, seeks and completions can be traced
 * exactly. Each player keeps its MediaPlayer in a static field that is replaced on next, previous
 * and completion, so the tests read it through a Supplier at each use. Main looper idling
 * completes seeks and plays completions, and a notification with id 1 marks whether something is
 * playing.
 */
package com.valsavan.islam_subhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The player jobs (P1 to P9), each run on both players as their list screens open them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlayerTest {
    /**
     * 125 000 ms is 2 minutes 5 seconds, which the player labels show as "2:5" with seconds left
     * unpadded.
     */
    static final int DURATION = 125_000;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> players() {
        // The suppliers read the static field at call time, so they see the new MediaPlayer after
        // a track change and not the released one.
        return Arrays.asList(
                new Object[]{List_Gouran.class, Sound_Guran.class, 55, (Supplier<MediaPlayer>) () -> Sound_Guran.sound},
                new Object[]{List_Anashed.class, Sound_Anashid.class, 11, (Supplier<MediaPlayer>) () -> Sound_Anashid.sound2});
    }

    private final Class<? extends List_Gouran> listClass;
    private final Class<? extends Activity> playerClass;
    private final int last;
    private final Supplier<MediaPlayer> sound;
    private List_Gouran list;
    private Activity player;

    public PlayerTest(Class<? extends List_Gouran> listClass, Class<? extends Activity> playerClass,
                      int items, Supplier<MediaPlayer> sound) {
        // Index of the last row: 54 for the Quran list and 10 for the anashid.
        this.last = items - 1;
        this.listClass = listClass;
        this.playerClass = playerClass;
        this.sound = sound;
    }

    @Before
    public void registerMedia() {
        // Registered before each test so that every player built from a raw resource reports
        // DURATION and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    /** Opens the player as the list screen does when row {@code index} is tapped. */
    private void open(int index) {
        list = Robolectric.buildActivity(listClass).setup().get();
        ListView rows = list.findViewById(R.id.list1);
        rows.performItemClick(null, index, index);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(playerClass.getName(), started.getComponent().getClassName());
        // The player is built from the list's own intent, so the index and JSON list it reads are
        // the ones the tap sent.
        player = Robolectric.buildActivity(playerClass, started).setup().get();
    }

    private void assertPlaying(int index) {
        assertTrue(sound.get().isPlaying());
        // Robolectric names a raw resource's media by its id.
        assertEquals(DataSource.toDataSource("android.resource://com.valsavan.islam_subhe/" + list.MP3Sounds[index]),
                shadowOf(sound.get()).getDataSource());
        assertEquals(list.Titles[index], text(R.id.tvTitle));
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when no notification with id 1 is posted, which is how the pause and end tests see
        // it removed.
        return shadowOf(manager).getNotification(1);
    }

    private int playButtonImage() {
        // getCreatedFromResId tells which drawable resource the play button's background was
        // loaded from, here play or stop.
        return shadowOf(player.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId();
    }

    private boolean animating() {
        // True only when both animated backgrounds run, the image and the list item, so stopping
        // just one counts as not animating.
        return ((AnimationDrawable) player.findViewById(R.id.imageanmition).getBackground()).isRunning()
                && ((AnimationDrawable) player.findViewById(R.id.li).getBackground()).isRunning();
    }

    /** The player's seek bar threads that are still running. */
    private long seekThreads() {
        // Counts live threads whose class is declared inside the player class, such as an
        // anonymous Thread subclass; a plain Thread running a Runnable is not counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getEnclosingClass() == playerClass).count();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which include seek completions and any UI
        // updates posted from other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
    }

    @Test
    public void opensOnTheChosenItemAndPlaysIt() {
        open(2);
        assertPlaying(2);
        assertEquals("2:5", text(R.id.tvTotalTime));
        // Just after opening, the current time is still within the first ten seconds, so one
        // unpadded digit follows "0:".
        assertTrue(text(R.id.tvCurrentTime).matches("0:[0-9]"));
        Notification posted = notification();
        assertEquals(list.Titles[2], posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" ( قيد التشغيل ) ", posted.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(((AdView) player.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void playButtonPausesAndResumes() {
        open(0);
        click(R.id.btn_play);
        assertFalse(sound.get().isPlaying());
        assertEquals(R.drawable.play, playButtonImage());
        assertFalse(animating());
        assertNull(notification());

        click(R.id.btn_play);
        assertTrue(sound.get().isPlaying());
        assertEquals(R.drawable.stop, playButtonImage());
        assertTrue(animating());
        assertNotNull(notification());

        // Each pause ends the thread that the last start began.
        click(R.id.btn_play);
        // After a pause, resume and pause again, no seek bar thread may still be alive.
        assertEquals(0, seekThreads());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        // Opening on the last row lets next wrap to row 0 and then previous wrap back to the last
        // row before stepping to last - 1.
        open(last);
        MediaPlayer old = sound.get();
        click(R.id.btnNext);
        assertPlaying(0);
        // The old MediaPlayer has to be released, which Robolectric reports as END, when next
        // swaps in a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        click(R.id.btnPrevious);
        assertPlaying(last);
        click(R.id.btnPrevious);
        assertPlaying(last - 1);
    }

    /** Clicks a button and returns where it asked the player to seek; the seek then completes. */
    private int seekBy(int id) {
        click(id);
        // Read before idle, since idling completes the seek and clears the pending target.
        int target = shadowOf(sound.get()).getPendingSeek();
        idle();
        return target;
    }

    @Test
    public void seekButtonsJumpFourSecondsWithinTheTrackAndPlayOn() {
        open(0);
        click(R.id.btn_play);
        int start = sound.get().getCurrentPosition();
        // Starting at about 0, forward asks for start + 4000, so 0 becomes 4000.
        assertEquals(start + 4000, seekBy(R.id.SeekForward));
        assertTrue(sound.get().isPlaying());
        int now = sound.get().getCurrentPosition();
        assertEquals(now - 4000, seekBy(R.id.SeekBackward));
        // The first back step returns to about the start; the second would go below zero and is
        // expected to stop at 0.
        assertEquals(0, seekBy(R.id.SeekBackward));

        // Puts the track at 124 000 ms, so a forward step to 128 000 must be held at the length,
        // 125 000.
        sound.get().seekTo(DURATION - 1000);
        idle();
        assertEquals(DURATION, seekBy(R.id.SeekForward));
    }

    @Test
    public void draggingTheSeekBarSeeksAndTheTimesFollow() throws Exception {
        open(0);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // Calls the listener as a user drag would, with fromUser true; 65 000 is taken as
        // milliseconds, which the labels show as "1:5".
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 65_000, true);
        assertEquals(65_000, shadowOf(sound.get()).getPendingSeek());
        // The player's polling thread moves the bar to the new position, and the labels follow.
        for (int i = 0; i < 50 && !text(R.id.tvCurrentTime).equals("1:5"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("1:5", text(R.id.tvCurrentTime));
        assertEquals("2:5", text(R.id.tvTotalTime));
    }

    @Test
    public void volumeBarSetsBothChannels() {
        open(0);
        ((SeekBar) player.findViewById(R.id.volumeBar)).setProgress(30);
        assertEquals(0.3f, shadowOf(sound.get()).getLeftVolume(), 0.001f);
        assertEquals(0.3f, shadowOf(sound.get()).getRightVolume(), 0.001f);
    }

    @Test
    public void completionPlaysTheNextItemAndStopsAfterTheLast() throws Exception {
        open(last - 1);
        MediaPlayer old = sound.get();
        // Advancing the main looper by the full length lets the shadow player reach its end and
        // fire the completion listener, which should move on to the last row.
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        assertPlaying(last);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertNotNull(notification());

        // A second full length ends the last row, and with no next row the player has to stop,
        // show the toast, drop the notification and show the play image.
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        assertEquals("انتهت جميع المقاطع", ShadowToast.getTextOfLatestToast());
        assertFalse(sound.get().isPlaying());
        assertNull(notification());
        assertEquals(R.drawable.play, playButtonImage());
    }

    @Test
    public void notificationOpensTheQuranListInANewTask() throws Exception {
        open(1);
        // Sending the content intent starts the activity from the application context, so it is
        // read from the application's shadow and not the player's.
        notification().contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(List_Gouran.class.getName(), opened.getComponent().getClassName());
        // Both flags are checked as bits, since the intent may carry other flags as well.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void closeAndMenuButtons() {
        open(0);
        click(R.id.butMenu);
        // The menu button opens About from the player just as it does from the lists.
        assertEquals(About.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        click(R.id.butfish);
        assertTrue(player.isFinishing());
    }
}
