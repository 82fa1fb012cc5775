/*
 * Plays one video whose id comes from the launching intent's "videoId" extra, in a
 * YouTubePlayerView that starts loading it once the player reports it is ready; back needs a
 * second press within two seconds.
 */
package gujarati.video.song.videosong.hd;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.Toast;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import gujarati.video.song.videosong.hd.Utils.PreferenceManager;

import navratri.garba.video.audio.song.videosong.hd.R;

public class VideoViewActvity extends AppCompatActivity {
    /**
     * Stays empty when the intent has no extras; if extras exist but lack the key, getString
     * returns null and that null is what gets loaded.
     */
    String videoId="";
    boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoId=extras.getString("videoId");
        }

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registered as a lifecycle observer so the player view receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                // Loading waits for onReady on the initialized player; playback starts at 0
                // seconds.
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        initializedYouTubePlayer.loadVideo(VideoViewActvity.this.videoId, 0f);
                    }
                });
            }
        }, true);
    }

    @Override
    public void onBackPressed() {
        // Same two-press exit as MainActivity: the first press calls setBackAds and shows the
        // toast, and the flag resets after 2000 ms.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            PreferenceManager.setBackAds(getApplicationContext());
            this.backPressedOnce = true;
            SpannableStringBuilder snackbarText = new SpannableStringBuilder("Please click BACK again to EXITS");
            snackbarText.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0);
            Toast.makeText(this, snackbarText, Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }
}
