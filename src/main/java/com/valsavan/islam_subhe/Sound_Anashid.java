/*
 * Plays a list of bundled audio tracks that arrives as JSON in the launching intent, with
 * play/pause, next/previous, 4-second skips, a seek bar, a volume bar, frame animations and ads.
 * onCreate decodes the list into listitems and copies it over the built-in MP3Sounds and Titles
 * arrays. It then creates the shared static player and hands control to play_sound, which toggles
 * between playing and paused. Starting playback launches one background thread that copies the
 * player position into the seek bar and posts a notification; pausing ends that thread and cancels
 * the notification. On a track change the seek thread is ended, then the old player is stopped and
 * released before a new one is created, and the completion listener moves on until the last track.
 */
package com.valsavan.islam_subhe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Sound_Anashid extends AppCompatActivity {

    /**
     * Frame animations taken from the backgrounds of animationImage and animationLayout; they run
     * while a track plays and are stopped on pause.
     */
    AnimationDrawable animation, animation2;


    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Position of the current track in listitems, MP3Sounds and Titles; next, previous and
     * completion wrap it within listitems.size().
     */
    int sound_index;
    ArrayList<listitem> listitems = new ArrayList<>();

    /**
     * Default titles at the same positions as MP3Sounds; onCreate overwrites the first
     * listitems.size() entries with the titles from the intent.
     */
    String[] Titles = {
            "سأقبل ياخالقي ",
            "مالي وقفت على القبور",
            "كل القلوب الى الحبيب تميل",
            "الى عرفات سنمضي غداُ",
            "يانفس توبي فإن الموت قد حان",
            "سوف نبقى هنا",
            "نعمك يا عظيم",
            "انشودة يا هلال",
            "إلهى بمن ارتجـــى",
            "دعاء اللهم نسالك المعافاة",
            "تكبيرات العيد",
    };

    /**
     * Raw resource IDs for the tracks, parallel to Titles; MediaPlayer.create reads the ID at
     * sound_index, so these entries must match listitems position by position.
     */
    private int[] MP3Sounds = {
            R.raw.saabl,
            R.raw.maliw,
            R.raw.alalob,
            R.raw.arfat,
            R.raw.yanfs,
            R.raw.sofa,
            R.raw.yazim,
            R.raw.hilal,
            R.raw.artagi,
            R.raw.douaa,
            R.raw.aeed
    };

    /**
     * Static, so all instances of this activity share one player; each track change releases it
     * and assigns a newly created one.
     */
    public static MediaPlayer sound2 = new MediaPlayer();
    /** The thread that moves seekBar while the shared player plays; one is kept, like the player. */
    private static Thread seekThread;
    Button btn_play;
    TextView tvTitle, tvCurrentTime, tvTotalTime;
    ImageView btnNext, btnPrevious, butExit, butMenu, SeekForward, SeekBackward, animationImage;
    LinearLayout animationLayout;

    private SeekBar seekBar, volumeBar;
    /**
     * Skip distance in milliseconds, the unit of getCurrentPosition and seekTo, so each skip moves
     * 4 seconds.
     */
    private static final int STEP_VALUE = 4000;

    Animation animTv;

    /**
     * One fixed ID, so each new track replaces the same notification and cancelNotification can
     * cancel it.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";
    /**
     * Fetched again from the system service before each show or cancel, so it is never read before
     * being set.
     */
    public static NotificationManager notificationManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound__nashid);



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


       AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Find the Google mobile ads banner adview in the layout.
        mAdView = findViewById(R.id.adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btn_play = findViewById(R.id.btn_play);
        seekBar = findViewById(R.id.seekBar);
        volumeBar = findViewById(R.id.volumeBar);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        SeekForward = findViewById(R.id.SeekForward);
        SeekBackward = findViewById(R.id.SeekBackward);
        tvTitle = findViewById(R.id.tvTitle);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        butExit = findViewById(R.id.butfish);
        butMenu = findViewById(R.id.butMenu);
        animationImage = findViewById(R.id.imageanmition);

        animationLayout = findViewById(R.id.li);
        animationImage = findViewById(R.id.imageanmition);

        butExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }

        });

        butMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Sound_Anashid.this, About.class);
                startActivity(intent);
            }
        });


        assert animationImage != null;
        assert animationLayout != null;
                animationImage.setBackgroundResource(R.drawable.anmition);
        animationLayout.setBackgroundResource(R.drawable.anmition2);
        animationImage.setVisibility(View.VISIBLE);
        animationLayout.setVisibility(View.VISIBLE);

        // These casts need the background drawables set above to be frame animation lists, or they
        // throw ClassCastException.
        animation = (AnimationDrawable) animationImage.getBackground();
        animation2 = (AnimationDrawable) animationLayout.getBackground();
        // animate the title TextView
        animTv = AnimationUtils.loadAnimation(this, R.anim.anim_tv);
        tvTitle.startAnimation(animTv);


        // The launching intent must carry extras, or reading from b throws NullPointerException.
        Bundle b = getIntent().getExtras();

        // getInt returns 0 when the key is absent, so playback then starts from the first track.
        sound_index = b.getInt("sound_index");

        String myJSONList = b.getString("sound_list");
        Gson gson = new Gson();
        listitems = gson.fromJson(myJSONList,
                new TypeToken<List<listitem>>() {
                }.getType());

        // Copies each item's sound ID and title to the same index, so MP3Sounds[i] plays
        // listitems.get(i); entries past the list length keep their defaults.
        for (int i = 0; i < listitems.size(); i++) {
            MP3Sounds[i] = listitems.get(i).getSound();
            Titles[i] = listitems.get(i).getTitle();
        }

        // The player must exist before play_sound, which checks isPlaying; a newly created player
        // is not playing, so play_sound takes its start branch.
        sound2 = MediaPlayer.create(this, MP3Sounds[sound_index]);
        play_sound(sound_index);

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button pauses or resumes, because play_sound checks whether the player
                // is playing.
                play_sound(sound_index);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNextSong();
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPreviousSong();
            }
        });

        SeekForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 10,000 ms the target is 14,000 ms, clamped to the duration when that
                // is shorter; playback resumes even if it was paused, hence the stop icon.
                int currentPosition = sound2.getCurrentPosition();
                int seekForwardTime = currentPosition + STEP_VALUE;
                if (seekForwardTime > sound2.getDuration()) {
                    seekForwardTime = sound2.getDuration();
                }
                sound2.pause();
                sound2.seekTo(seekForwardTime);
                sound2.start();
                btn_play.setBackgroundResource(R.drawable.stop);

            }
        });

        SeekBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: at 2,500 ms the target is -1,500 ms, clamped to 0 so seekTo never gets
                // a negative position.
                int currentPosition = sound2.getCurrentPosition();
                int seekBackwardTime = currentPosition - STEP_VALUE;
                if (seekBackwardTime < 0) {
                    seekBackwardTime = 0;
                }
                sound2.pause();
                sound2.seekTo(seekBackwardTime);
                btn_play.setBackgroundResource(R.drawable.stop);
                sound2.start();
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The seek thread's setProgress calls also reach this listener with fromUser
                // false; only a drag moves the player, while both cases refresh the time labels.
                if (fromUser) {

                    sound2.seekTo(progress);
                }

                SoundTime();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Maps progress to a player gain, for example 50 gives 0.5 on both channels.
                float volume = progressValue / 100.0F;
                sound2.setVolume(volume, volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        animation.start();
    }

    /**
     * Wraps past the end: with 11 items, index 10 becomes 0.
     */
    private void playNextSong() {

        if (sound_index < (listitems.size() - 1)) {
            sound_index = sound_index + 1;

        } else {
            sound_index = 0;
        }

        // The old player is stopped and released before the reference is replaced by the new
        // track's player.
        stopSeekThread();
        sound2.stop();
        sound2.release();
        // The new player is not playing yet, so play_sound starts it.
        sound2 = MediaPlayer.create(this, MP3Sounds[sound_index]);
        play_sound(sound_index);

        // play_sound has normally just started the player, so this branch repeats its UI setup;
        // the else branch covers a player that did not start.
        if (sound2.isPlaying()) {


            btn_play.setBackgroundResource(R.drawable.stop);
            animationImage.setVisibility(View.VISIBLE);
            if (animation.isRunning()) {
                animation.stop();
            }
            animation.start();

            animationLayout.setVisibility(View.VISIBLE);
            if (animation2.isRunning()) {
                animation2.stop();
            }
            animation2.start();


            tvTitle.startAnimation(animTv);

        } else {

            btn_play.setBackgroundResource(R.drawable.play);

            animation.stop();
            animation2.stop();

            tvTitle.clearAnimation();
        }
    }

    /**
     * Wraps before the start: index 0 becomes listitems.size() - 1.
     */
    private void playPreviousSong() {

        if (sound_index > 0) {
            sound_index = sound_index - 1;
        } else {
            sound_index = listitems.size() - 1;
        }

        stopSeekThread();
        sound2.stop();
        sound2.release();
        sound2 = MediaPlayer.create(this, MP3Sounds[sound_index]);
        play_sound(sound_index);
    }


    /**
     * Toggles the current player: if it is idle it starts playback, animations, the seek thread
     * and the notification; if it is playing it pauses and reverses each of these. Each call also
     * refreshes the title and time labels and sets a new completion listener on the player.
     */
    void play_sound(final int sound_index) {
        if (!sound2.isPlaying()) {

            btn_play.setBackgroundResource(R.drawable.stop);


            // Polls the position every 100 ms and pushes it to the seek bar until it reaches the
            // duration, or until a pause or a track change interrupts it.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Reads the static player when the thread runs; no other code replaces sound2
                    // without first joining this thread, so it reads the player it was started
                    // for.
                    int totaltime = sound2.getDuration();
                    seekBar.setMax(totaltime);

                    int currentTime = 0;
                    // Ends when the position reaches the duration. An interrupt that arrives
                    // between sleeps leaves the flag set, so the next sleep throws at once and the
                    // thread returns.
                    while (currentTime < totaltime) {
                        try {
                            sleep(100);
                            currentTime = sound2.getCurrentPosition();
                            seekBar.setProgress(currentTime);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            };


            animationImage.setVisibility(View.VISIBLE);
            if (animation.isRunning()) {
                animation.stop();
            }
            animation.start();

            animationLayout.setVisibility(View.VISIBLE);
            if (animation2.isRunning()) {
                animation2.stop();
            }
            animation2.start();

            // Keeps the lowered volume on a new track's player.
            sound2.setVolume(volumeBar.getProgress() / 100.0F, volumeBar.getProgress() / 100.0F);
            sound2.start();

            tvTitle.startAnimation(animTv);

            // Ends any earlier seek thread before storing this one, so only one thread writes to
            // seekBar.
            stopSeekThread();
            seekThread = thread;
            thread.start();
            showNotification(sound_index);

        } else {
            // Pause keeps the position, so a later play_sound resumes from where it stopped.
            sound2.pause();
            stopSeekThread();

            btn_play.setBackgroundResource(R.drawable.play);

            animation.stop();
            animation2.stop();

            tvTitle.clearAnimation();

            cancelNotification();
        }

        // Reads the title from listitems, so sound_index must lie within the list.
        tvTitle.setText(listitems.get(sound_index).getTitle());


        // Refreshes both labels right away instead of waiting for the next progress change.
        SoundTime();


        // Set again on each call; each new player gets its listener when play_sound is first
        // called for it.
        sound2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // On the last track playback stops instead of wrapping: a toast is shown and the
                // notification removed.
                if (Sound_Anashid.this.sound_index==listitems.size() -1 ){
                    Toast.makeText(Sound_Anashid.this, "انتهت جميع المقاطع", Toast.LENGTH_SHORT).show();
                    cancelNotification();

                    // A finished player normally reports not playing, so the else branch resets
                    // the button, animations and title.
                    if (sound2.isPlaying()) {


                        btn_play.setBackgroundResource(R.drawable.stop);

                        animationImage.setVisibility(View.VISIBLE);
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                        animation.start();

                        animationLayout.setVisibility(View.VISIBLE);
                        if (animation2.isRunning()) {
                            animation2.stop();
                        }
                        animation2.start();


                        tvTitle.startAnimation(animTv);

                    } else {

                        btn_play.setBackgroundResource(R.drawable.play);

                        animation.stop();
                        animation2.stop();

                        tvTitle.clearAnimation();
                    }
                }


                else {
                    // Advances by one, the same step as playNextSong.
                    if (Sound_Anashid.this.sound_index < (listitems.size() - 1)) {
                        Sound_Anashid.this.sound_index = Sound_Anashid.this.sound_index + 1;

                    } else {
                        Sound_Anashid.this.sound_index = 0;
                    }

                    // Same order as a manual track change: end the seek thread, stop and release
                    // the old player, then create and start the next one.
                    stopSeekThread();
                    sound2.stop();
                    sound2.release();
                    sound2 = MediaPlayer.create(Sound_Anashid.this, MP3Sounds[Sound_Anashid.this.sound_index]);
                    play_sound(Sound_Anashid.this.sound_index);

                }

            }
        });

    }

    /** Ends the seek bar thread and waits for it, so that it no longer reads the player. */
    private static void stopSeekThread() {
        // seekThread stays null until the first playback. Joining a thread that has already
        // finished returns at once, and interrupting a sleeping thread wakes it right away, so the
        // UI thread blocks only briefly.
        if (seekThread != null) {
            seekThread.interrupt();
            try {
                seekThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same fixed ID as showNotification, so it removes the notification that was posted
     * last.
     */
    private void cancelNotification() {
        notificationManager =
                (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void showNotification(int sound_index) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the notification channel (if necessary)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance, so the channel shows the notification without a sound.
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "My Notifications",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        // Create an intent to open the list screen when the notification is clicked
        Intent intent = new Intent(this, List_Gouran.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 before a new
        // one is built.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher) // Set the notification icon
                .setContentTitle(listitems.get(sound_index).getTitle()) // Set the notification title
                .setContentText(" ( قيد التشغيل ) ") // Set the notification text
                .setContentIntent(pendingIntent); // Set the pending intent

        // Show the notification
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Sets the seek bar maximum to the player's duration in milliseconds and formats both labels
     * from the seek bar. Example: 215,000 ms gives 215 s, shown as 3:35; a progress of 65,000 ms
     * shows 1:5, since seconds are not zero-padded.
     */
    private void SoundTime() {
        seekBar.setMax(sound2.getDuration());

        int sound2TotalTimeSeconds = seekBar.getMax() / 1000;
        int sound2TotalTimeMinutes = sound2TotalTimeSeconds / 60;
        int sound2TotalTimeSecondsPart = sound2TotalTimeSeconds % 60;

        // Takes the current time from the seek bar's progress, not from the player, so the label
        // follows the last value the seek thread or the user set.
        int currentPosition = seekBar.getProgress() / 1000;
        int currentMinutes = currentPosition / 60;
        int currentSecondsPart = currentPosition % 60;

        tvTotalTime.setText(sound2TotalTimeMinutes + ":" + sound2TotalTimeSecondsPart);
        tvCurrentTime.setText(currentMinutes + ":" + currentSecondsPart);
    }

    @Override
    public void onBackPressed() {

super.onBackPressed();

    }



}
