/*
 * Plays a list of audio tracks passed in by the launching screen, one at a time, through a single
 * static MediaPlayer. onCreate reads a start index and a JSON list of title and sound pairs from
 * the intent extras and starts the first track. The play, next, previous and completion paths all
 * go through play_sound, which starts the player when it is idle and pauses it when it is playing.
 * On each track change the seek thread is stopped, then the player is released and replaced. While
 * a track plays, a notification names it.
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

public class Sound_Guran extends AppCompatActivity {

    // مفاتيح التحكم الرئيسية
    private final static int STEP_VALUE = 4000;
    /**
     * One shared player. Every track change releases it and replaces it with a new
     * MediaPlayer.create result.
     */
    public static MediaPlayer sound = new MediaPlayer();
    /** The thread that moves seekBar while the shared player plays; one is kept, like the player. */
    private static Thread seekThread;
    /**
     * Its background tells the state: the stop drawable while playing, the play drawable while
     * paused or finished.
     */
    Button btn_play;
    /**
     * Max is the track duration in milliseconds and progress is the playback position in
     * milliseconds, so a dragged progress value can go straight to seekTo.
     */
    private SeekBar seekBar;
    /**
     * Its progress is divided by 100 to give the player volume, and play_sound reads it again so
     * that each newly created player keeps the chosen level.
     */
    private SeekBar volumeBar;
    TextView tvTitle, tvCurrentTime, tvTotalTime;
    ImageView butExit, butMenu, btnNext, btnPrevious, SeekForward, SeekBackward;
    /**
     * Frame animations taken from the backgrounds of animationImage and animationLayout. They are
     * restarted when playback starts and stopped on pause.
     */
    AnimationDrawable animation, animation2;
    ImageView animationImage;
    LinearLayout animationLayout;
    /**
     * Title text animation, started with playback and cleared on pause.
     */
    Animation animTv;

    // اعلانات

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    // مفتاح اعلان اشعار
    public static NotificationManager notificationManager;
    /**
     * One id serves every track, so each notify replaces the previous notification and a single
     * cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * The same id names the channel created on Android O and later and the channel the builder
     * posts to, so the two must stay equal.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";

    // مفتاح الفهرسة
    int sound_index;


    // ملفات الصوت الافتراضية
    private int[] MP3Sounds = new int[]{
            R.raw.baraa,
            R.raw.nsaa,
            R.raw.aaraf,
            R.raw.tuba1,
            R.raw.hud2,
            R.raw.yousef,
            R.raw.raed,
            R.raw.brahem5,
            R.raw.hge6,
            R.raw.alnahl,
            R.raw.esrr,
            R.raw.khif,
            R.raw.taha9,
            R.raw.anbiaa10,
            R.raw.momnon11,
            R.raw.nour12,
            R.raw.saraa,
            R.raw.nml7,
            R.raw.gss,
            R.raw.laaman13,
            R.raw.sgdaa,
            R.raw.ahzab,
            R.raw.sabaa,
            R.raw.fater,
            R.raw.yaseen14,
            R.raw.saad15,
            R.raw.zomer,
            R.raw.fuslt,
            R.raw.alsuraa,
            R.raw.dhan16,
            R.raw.ahaff,
            R.raw.alfteh,
            R.raw.aaf8,
            R.raw.zariat,
            R.raw.ngm17,
            R.raw.alamr18,
            R.raw.mgadela,
            R.raw.alrhman,
            R.raw.alwaaa19,
            R.raw.alhasar,
            R.raw.saff,

            R.raw.mnafgon,
            R.raw.tabinn,
            R.raw.tahrem20,
            R.raw.almolk,
            R.raw.alalm21,
            R.raw.mareg,
            R.raw.algn22,
            R.raw.mzmil,
            R.raw.giama,
            R.raw.ansan,
            R.raw.morslat23,
            R.raw.nazaat24,
            R.raw.broug25,
            R.raw.alasiah26,

    };
    /**
     * Default titles, overwritten in onCreate at the positions the received list covers. The shown
     * title and the notification title are read from listitems, not from this array.
     */
    String[] Titles = {
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0628\u064e\u0642\u064e\u0631\u064e\u0629",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u0650\u0651\u0633\u064e\u0627\u0621",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0623\u0639\u0631\u0627\u0641",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u0648\u0628\u064e\u0629",
            "\u0633\u0648\u0631\u0629 \u0647\u064f\u0648\u062f",
            "\u0633\u0648\u0631\u0629 \u064a\u064f\u0648\u0633\u064f\u0641",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0631\u064e\u0651\u0639\u0652\u062f",
            "\u0633\u0648\u0631\u0629 \u0625\u0628\u0631\u0627\u0647\u0650\u064a\u0645",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062d\u0650\u062c\u0652\u0631",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u062d\u0644",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0625\u0633\u0652\u0631\u064e\u0627\u0621",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0643\u0647\u0652\u0641",
            "\u0633\u0648\u0631\u0629 \u0637\u0647",

            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0623\u0646\u0628\u064a\u064e\u0627\u0621",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u064f\u0624\u0645\u0646\u0648\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u064f\u0651\u0648\u0631",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0634\u064f\u0651\u0639\u064e\u0631\u064e\u0627\u0621",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u064e\u0651\u0645\u0652\u0644",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0642\u064e\u0635\u064e\u0635",
            "\u0633\u0648\u0631\u0629 \u0644\u0642\u0645\u064e\u0627\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0633\u064e\u0651\u062c\u062f\u064e\u0629",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0623\u062d\u0632\u064e\u0627\u0628",
            "\u0633\u0648\u0631\u0629 \u0633\u0628\u0623",
            "\u0633\u0648\u0631\u0629 \u0641\u0627\u0637\u0631",
            "\u0633\u0648\u0631\u0629 \u064a\u0633 ",



            "\u0633\u0648\u0631\u0629 \u0635",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0632\u0645\u0631",
            "\u0633\u0648\u0631\u0629 \u0641\u064f\u0635\u0650\u0651\u0644\u064e\u062a\u0652",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0634\u064f\u0651\u0648\u0631\u064e\u0649",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062f\u062e\u064e\u0627\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0623\u062d\u0642\u0627\u0641",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0641\u064e\u062a\u0652\u062d",
            "\u0633\u0648\u0631\u0629 \u0642",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0630\u0627\u0631\u064a\u0627\u062a",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u064e\u0651\u062c\u0652\u0645",

            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0642\u064e\u0645\u064e\u0631",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u062c\u0627\u062f\u0644\u0629",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0631\u064e\u0651\u062d\u0645\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0648\u064e\u0627\u0642\u0650\u0639\u064e\u0629",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062d\u0634\u0631",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0635\u064e\u0651\u0641",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u0646\u064e\u0627\u0641\u0650\u0642\u0648\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u063a\u064e\u0627\u0628\u064f\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u062d\u0631\u064a\u0645",

            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u0644\u0643",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0642\u064e\u0644\u064e\u0645",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u0639\u064e\u0627\u0631\u062c",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u062c\u0650\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u064f\u0632\u064e\u0651\u0645\u0650\u0651\u0644",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0642\u064a\u0627\u0645\u0629",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0625\u0646\u0633\u0627\u0646",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u064f\u0631\u0633\u064e\u0644\u0627\u062a",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0646\u0651\u0627\u0632\u0639\u064e\u0627\u062a",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u0628\u0631\u064f\u0648\u062c",
            "\u0633\u0648\u0631\u0629 \u0627\u0644\u063a\u064e\u0627\u0634\u0650\u064a\u0629",


    };


    /**
     * Replaced in onCreate by the list decoded from the intent. Its size, not the length of the
     * arrays, decides where next and previous wrap around.
     */
    ArrayList<listitem> listitems = new ArrayList<listitem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sound_guran);

        //اعلان ملئ الشاشة
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        //أعلان صفحة
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
        // The banner that loads is the one declared in the layout. It is looked up by id and given
        // its own fresh request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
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

        // القوائم
        butExit = findViewById(R.id.butfish);
        butMenu = findViewById(R.id.butMenu);


        animationImage = findViewById(R.id.imageanmition);
        animationLayout =findViewById(R.id.li);

        animationImage = findViewById(R.id.imageanmition);

        //اضف حدث نقر إلى زر الإغلاق
        butExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //اضف حدث نقر إلى زر القائمة
        butMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Sound_Guran.this, About.class);
                startActivity(intent);
            }
        });


        // These checks stop early if the layout lacks either view, because both backgrounds are
        // set and cast to AnimationDrawable below.
        if (animationImage == null) {
            throw new AssertionError();
        }
        if (animationLayout == null) {
            throw new AssertionError();
        }

        // Both drawables must be frame-animation resources, or the AnimationDrawable casts that
        // follow would throw.
        animationImage.setBackgroundResource(R.drawable.anmition);
        animationLayout.setBackgroundResource(R.drawable.anmition2);
        animationImage.setVisibility(View.VISIBLE);
        animationLayout.setVisibility(View.VISIBLE);

        //هذان الكائنان المطلوبان
        //باستخدام الدرج المحدب كرسوم متحركة
        animation = (AnimationDrawable) animationImage.getBackground();
        animation2 = (AnimationDrawable) animationLayout.getBackground();

        //للتحرك النصي
        animTv = AnimationUtils.loadAnimation(this, R.anim.anim_tv);
        tvTitle.startAnimation(animTv);

        // The extras must carry sound_index and sound_list, a JSON array whose objects match
        // listitem's Title and sound fields, since Gson fills them by field name.
        Bundle bun = getIntent().getExtras();
        sound_index = bun.getInt("sound_index");
        String listString = bun.getString("sound_list");
        listitems = new Gson().fromJson(listString, new TypeToken<List<listitem>>() {
        }.getType());

        // Copies the received entries over the defaults by position. With a list of 3, slots 0 to
        // 2 change and the rest keep their default resources.
        for (int i = 0; i < listitems.size(); i++) {
            MP3Sounds[i] = listitems.get(i).getSound();
            Titles[i] = listitems.get(i).getTitle();
        }

        // A freshly created player is not playing, so play_sound takes its start branch and
        // playback begins as soon as the screen opens.
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);


        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call toggles playback: play_sound pauses when the player is playing and
                // resumes it when paused.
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

                // Moves 4000 ms ahead, clamped to the end. At position 10000 with a duration of
                // 60000 the target is 14000. At 58000 the sum 62000 exceeds the duration, so the
                // target becomes 60000.
                int position = sound.getCurrentPosition();
                if ((position + STEP_VALUE) > sound.getDuration()) {
                    // void seekTo (int ms)
                    // Parameters
                    // ms: the offset in milliseconds from the start to seek to
                    position = sound.getDuration();
                } else {
                    position = position + STEP_VALUE;
                }

                // The player is paused, moved, then started, so pressing this while paused also
                // resumes playback. That is why the button is switched to the stop drawable.
                sound.pause();

                sound.seekTo(position);

                sound.start();
                btn_play.setBackgroundResource(R.drawable.stop);
            }
        });

        SeekBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = sound.getCurrentPosition();

                // Moves 4000 ms back, clamped at the start. From 10000 the target is 6000. From
                // 3000 the difference is negative, so the target is 0.
                if ((position - STEP_VALUE) < 0) {
                    position = 0;
                } else {
                    position = position - STEP_VALUE;
                }
                sound.pause();
                // void seekTo (int ms)
                // Parameters
                // ms: the offset in milliseconds from the start to seek to
                sound.seekTo(position);
                btn_play.setBackgroundResource(R.drawable.stop);
                sound.start();
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only drags by the user move the player. Progress set by the seek thread arrives
                // with fromUser false and only refreshes the time labels.
                if (fromUser) {
                    sound.seekTo(progress);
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
            public void onProgressChanged(SeekBar volumeBar, int progressValue, boolean fromUser) {
                // Maps progress to the 0 to 1 volume scale, for example 50 becomes 0.5f, applied
                // equally to the left and right channels.
                float volume = (float) progressValue / 100;
                sound.setVolume(volume, volume);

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

    // تشغيل الأغنية التالية
    private void playNextSong() {

        // Advances with wraparound. With 55 items, index 54 goes back to 0.
        if (sound_index < (listitems.size() - 1)) {
            sound_index = sound_index + 1;
        } else {

            sound_index = 0;
        }

        // سيتم إيقاف المشغل
        stopSeekThread();
        // The seek thread has already been joined, so it cannot read the player while it is
        // stopped and released. A new player for the new index then takes its place.
        sound.stop();
        sound.release();

        //ندعوه لإعادة تهيئة الكائن
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);

        // play_sound has just started the fresh player, so this normally takes the first branch,
        // re-syncing the button, animations and title with playback.
        if (sound.isPlaying()) {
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

    // playPreviousSong يستخدم هذا الأسلوب عند النقر على إصدار أقدم
    //  الزر ، أي ، زر سابق
    private void playPreviousSong() {

        // Steps back with wraparound. Index 3 becomes 2, and index 0 jumps to listitems.size() -
        // 1.
        if (sound_index > 0) {
            sound_index = sound_index - 1;
        } else {
            //إذا كان فهرس الأغنية هو 0 ، فقم بتعيينه لفهرس مؤشر العنصر الأخير
            sound_index = listitems.size() - 1;
        }
        //أولاً ، نحتاج إلى إيقاف المشغل
        stopSeekThread();
        sound.stop();
        sound.release();
        //ندعوه لإعادة تهيئة الكائن
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);
    }

    /**
     * Toggles the shared player for the track at index. It then shows that track's title and
     * times, and attaches the completion handler to the current player. Callers that switch tracks
     * must already have replaced sound with the new player.
     */
    void play_sound(final int index) {

        // An idle player (new, paused or finished) is started. A playing one is paused.
        if (!sound.isPlaying()) {

            btn_play.setBackgroundResource(R.drawable.stop);
            //عرض Seek bar
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    // The duration is read once from the player current at thread start. The loop
                    // ends when the position reaches it or when the thread is interrupted.
                    int duration = sound.getDuration();
                    int current_pos = 0;
                    seekBar.setMax(duration);
                    while (current_pos < duration) {
                        try {
                            // Polls every 100 ms. Each setProgress fires onProgressChanged with
                            // fromUser false, which keeps the current-time label moving.
                            sleep(100);
                            current_pos = sound.getCurrentPosition();
                            seekBar.setProgress(current_pos);

                        } catch (InterruptedException e) {
                            // Pause and track changes end it.
                            return;
                        }

                    }
                }
            };

            // Each frame animation is stopped first if it is running, so it restarts from its
            // first frame.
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
            sound.setVolume(volumeBar.getProgress() / 100f, volumeBar.getProgress() / 100f);
            sound.start();
            tvTitle.startAnimation(animTv);
            // The previous thread is stopped and joined before the new one is stored and started,
            // so at most one thread polls the shared player.
            stopSeekThread();
            seekThread = thread;
            thread.start();

            // Posted only on the start branch; the pause branch cancels it.
            showNotification(index);

        } else {

            // Pausing interrupts the seek thread, so the bar stays put until play_sound starts a
            // new thread.
            sound.pause();
            stopSeekThread();
            btn_play.setBackgroundResource(R.drawable.play);
            animation.stop();
            animation2.stop();
            tvTitle.clearAnimation();
            cancelNotification();
        }

        // Both branches refresh the title from listitems and recompute the time labels for the
        // current player.
        tvTitle.setText(listitems.get(index).getTitle());
        SoundTime();

        // The listener is set again on every call because each track change creates a new player
        // that has none.
        sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // After the last track, playback stops instead of wrapping. A finished player
                // reports not playing, so the else branch shows the play drawable and stops the
                // animations.
                if (sound_index == (listitems.size() - 1)) {

                    Toast.makeText(Sound_Guran.this, "\u0627\u0646\u062a\u0647\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0642\u0627\u0637\u0639", Toast.LENGTH_SHORT).show();

                    cancelNotification();

                    if (sound.isPlaying()) {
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
                } else {
                    // Any earlier track hands over to the next one in the same order as
                    // playNextSong: join the thread, release the player, create a new one, then
                    // call play_sound.
                    if (sound_index < (listitems.size() - 1)) {
                        sound_index = sound_index + 1;
                    } else {

                        sound_index = 0;
                    }
                    //سيتم إيقاف المشغل
                    stopSeekThread();
                    sound.stop();
                    sound.release();

                    //ندعوه لإعادة تهيئة الكائن
                    sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
                    play_sound(sound_index);
                }

            }
        });

    }

    /** Ends the seek bar thread and waits for it, so that it no longer reads the player. */
    private static void stopSeekThread() {
        // Interrupting wakes the thread from sleep, so it returns. join then blocks the caller
        // until it has exited. The reference is kept, and joining a thread that has already
        // finished returns at once.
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
     * Used on pause and when the last track finishes.
     */
    private void cancelNotification() {
        // Cancels by the shared id, removing whatever showNotification posted last.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Posts or replaces the notification titled with the track at index. Tapping it opens
     * List_Gouran.
     */
    private void showNotification(final int index) {

        // إنشاء قناة إعلام
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // إعداد القناة (للأجهزة > = Oreo)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every track start. Creating a channel whose id already exists leaves
            // the existing channel as it is.
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "My Notifications",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // إنشاء إخطار
        Intent intent = new Intent(this, List_Gouran.class);

        // Tapping opens List_Gouran as the root of a new, cleared task. FLAG_CANCEL_CURRENT
        // replaces any earlier pending intent for this request code.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder = new
                NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(listitems.get(index).getTitle())
                .setContentText(" ( \u0642\u064a\u062f \u0627\u0644\u062a\u0634\u063a\u064a\u0644 ) ")
                .setContentIntent(pendingIntent);


        // إصدار الإخطار
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    /**
     * Sets the bar's max to the duration and formats both times as minutes:seconds without zero
     * padding. A duration of 185000 ms gives 185 s, shown as 3:5. A progress of 65000 gives 1:5.
     */
    private void SoundTime() {
        seekBar.setMax(sound.getDuration());
        int totalTime = seekBar.getMax() / 1000;
        int minute = totalTime / 60;
        int second = totalTime % 60;
        int pos = seekBar.getProgress() / 1000;
        int min = pos / 60;
        int sec = pos % 60;
        tvTotalTime.setText("" + minute + ":" + second);
        tvCurrentTime.setText("" + min + ":" + sec);

    }


    /**
     * Only delegates; nothing here stops or releases the static player, so playback may continue
     * after the screen closes.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

}
