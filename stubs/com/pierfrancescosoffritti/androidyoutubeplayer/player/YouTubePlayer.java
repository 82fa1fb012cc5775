/*
 * Stand-in for the YouTube player of android-youtube-player, which is not served here: loading a
 * video shows its id and start time on the player view's screen.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final TextView screen;

    YouTubePlayer(TextView screen) {
        this.screen = screen;
    }

    public void addListener(YouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        screen.setText("Playing " + videoId + " from " + startSeconds + " s");
    }
}
