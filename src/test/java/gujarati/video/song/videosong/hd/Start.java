/*
 * Runs the app against a local YouTubeServer and prints each position of the first page, as "[ad
 * slot]" or as the tile's title and view count. It reuses MainActivityTest.firstPage, so it waits
 * for the first answer the same way.
 */
package gujarati.video.song.videosong.hd;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import gujarati.video.song.videosong.hd.Adapter.VideoListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import navratri.garba.video.audio.song.videosong.hd.R;
import youtube.YouTubeServer;

/**
 * Starts the app as its host would, against the stand-in YouTube server, and prints the tiles of
 * its first page: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        YouTubeServer server = new YouTubeServer(0);
        System.setProperty("youtube.url", server.url());
        // Sends the thumbnail requests through this server, as the JVM's HTTP proxy, so the images
        // load.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        MainActivity activity = MainActivityTest.firstPage();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder tile = activity.recyclerView.findViewHolderForAdapterPosition(i);
            // Ad slots have no title or view count views, so they print as a marker instead.
            if (tile instanceof VideoListAdapter.AdViewHolder) {
                System.out.println(i + ": [ad slot]");
            } else {
                System.out.println(i + ": " + ((TextView) tile.itemView.findViewById(R.id.title)).getText()
                        + " | " + ((TextView) tile.itemView.findViewById(R.id.viewCount)).getText());
            }
        }
        server.stop();
    }
}
