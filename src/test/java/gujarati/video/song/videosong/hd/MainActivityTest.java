/*
 * Runs MainActivity under Robolectric against a local YouTubeServer that each test starts on a
 * free port and reaches through the youtube.url property. The client posts every answer to the
 * main looper, so the tests poll with waitFor, which keeps idling that looper until a condition
 * holds. The paging cursor in PreferenceManager is static and shared across tests, so it is reset
 * before each one. The tests cover the first page, a failing answer, appending a search page,
 * falling back to the channel page, the tiles and their clicks, and the double back press.
 */
package gujarati.video.song.videosong.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import gujarati.video.song.videosong.hd.Adapter.VideoListAdapter;
import gujarati.video.song.videosong.hd.Model.ChannelData;
import gujarati.video.song.videosong.hd.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import navratri.garba.video.audio.song.videosong.hd.R;
import youtube.YouTubeServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private YouTubeServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports it.
        server = new YouTubeServer(0);
        System.setProperty("youtube.url", server.url());
        // Resets the static cursor to "so", the value meaning no token is stored, so one test's
        // token never steers the next test's loads.
        PreferenceManager.Setnextcursor("so");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("youtube.url");
        // Moves the proxy port off this server's port, which the tile test sets, so it doesn't
        // keep pointing at a server that has just stopped.
        System.setProperty("http.proxyPort", "9");
    }

    /** Runs the main looper until done, as the answers come back on another thread. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows ten seconds in all; each round checks the condition, sleeps 20 ms and runs
        // whatever the client has posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity firstPage() throws Exception {
        // setup() runs the activity through create, start and resume, which sends the first
        // request.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests treat a non-null adapter as the sign that the first answer has been handled.
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    private static void scrollToBottom(MainActivity activity) {
        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        // Asks for a scroll by the content's full height, which NestedScrollView clamps to its
        // lowest position, so the bottom of the grid is reached.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
    }

    @Test
    public void firstPageFillsTheGridAndStoresTheNextToken() throws Exception {
        MainActivity activity = firstPage();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.resultsLayout.getVisibility());
        // Eight videos, one of them without a view count, which is skipped, and two ad slots.
        assertEquals(9, activity.adapter.getItemCount());
        // The search has more than eight matches, so the server's page at offset 0 carries the
        // token "s" + (0 + 8), that is "s8".
        assertEquals("s8", PreferenceManager.Getnextcursor());
    }

    @Test
    public void aFailingAnswerShowsTheLoadingLayoutAndItsText() throws Exception {
        // The prefix turns the request path into /missing/results, which falls to the server's 404
        // branch with the body "Not found: /missing/results".
        System.setProperty("youtube.url", server.url() + "/missing");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure arrives asynchronously, so the test waits for its toast before checking the
        // layouts.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(View.GONE, activity.resultsLayout.getVisibility());
        // The toast shows the failing answer's body as the server sent it.
        assertEquals("Not found: /missing/results", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPage() throws Exception {
        final MainActivity activity = firstPage();
        scrollToBottom(activity);
        // The progress bar shows as soon as the scroll asks for more, before any answer comes
        // back.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The next page adds ten items to the nine of the first: 9 + 10 = 19.
        waitFor(() -> activity.adapter.getItemCount() == 19);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The token moves on by one page: offset 8 + 8 gives "s16", so the search has more than
        // sixteen matches.
        assertEquals("s16", PreferenceManager.Getnextcursor());
    }

    @Test
    public void withNoTokenTheNextLoadAddsTheChannelPage() throws Exception {
        final MainActivity activity = firstPage();
        final VideoListAdapter firstAdapter = activity.adapter;
        // Clearing the token makes the next load ask for the channel's videos page instead of
        // another search page.
        PreferenceManager.Setnextcursor("so");
        scrollToBottom(activity);
        assertEquals("Processing......", ShadowToast.getTextOfLatestToast());
        // The channel answer installs a new adapter instead of appending, so the test waits for
        // the adapter to change.
        waitFor(() -> activity.adapter != firstAdapter);
        assertEquals(18, activity.adapter.getItemCount());
        // The channel page starts at offset 0, so its next token is "c" + 8.
        assertEquals("c8", PreferenceManager.Getnextcursor());
    }

    @Test
    public void theGridShowsAdSlotsAndTilesThatOpenTheirVideo() throws Exception {
        // The thumbnails for img.youtube.com go through the JVM's HTTP proxy, so pointing the
        // proxy port here makes the server receive them.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        MainActivity activity = firstPage();
        // Runs the pending layout and binding so the view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.recyclerView;
        // Ad slots sit at positions 0 and 5, between the video tiles.
        assertTrue(grid.findViewHolderForAdapterPosition(0) instanceof VideoListAdapter.AdViewHolder);
        assertTrue(grid.findViewHolderForAdapterPosition(5) instanceof VideoListAdapter.AdViewHolder);
        List<String> shown = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Ad slots have no title view, so only video tiles add to the list, and in grid order
            // it must match the activity's channels one for one.
            View view = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            if (view != null) {
                shown.add(((TextView) view).getText().toString());
            }
        }
        for (ChannelData each : activity.channels) {
            titles.add(each.getVideoTitle());
        }
        assertEquals(titles, shown);
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        ChannelData channel = activity.channels.get(0);
        assertEquals(channel.getVideoTitle(), ((TextView) tile.findViewById(R.id.title)).getText().toString());
        assertEquals(channel.getViewCount(), ((TextView) tile.findViewById(R.id.viewCount)).getText().toString());
        final String thumbnail = "http://img.youtube.com/vi/" + channel.getVideoId() + "/0.jpg";
        // The server records each request URI, so the thumbnail load shows up there once the image
        // loader has fetched it.
        waitFor(() -> server.requests.contains(thumbnail));

        // Tapping the photo starts the player screen with that tile's video id.
        tile.findViewById(R.id.iv_photo).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActvity.class.getName(), started.getComponent().getClassName());
        assertEquals(channel.getVideoId(), started.getStringExtra("videoId"));

        // Adding one video grows the count by exactly one, from 9 to 10, with no new ad slot.
        activity.adapter.add(new ArrayList<>(Collections.singletonList(new ChannelData())));
        assertEquals(10, activity.adapter.getItemCount());
    }

    @Test
    public void backTwiceWithin2000msLeavesBothScreens() {
        // Both screens share the same rule: the first back only shows a toast, and only a second
        // back within 2000 ms finishes.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, VideoViewActvity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertEquals("Please click BACK again to EXITS", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // Letting 2001 ms pass makes the next back count as a first press again, so it only
            // shows the toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
