/*
 * Stand-in for android-youtube-player's listener, which is not served here.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {
    void onReady();
}
