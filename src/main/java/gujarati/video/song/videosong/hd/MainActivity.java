/*
 * Fetches video lists as JSON, turns each video entry into a ChannelData in the shared channels
 * list, and shows them in a three-column grid inside a nested scroll view. onCreate builds the
 * views, attaches the endless-scroll listener, then makes the first search request. Each success
 * handler stores the next continuation token with PreferenceManager.Setnextcursor, or "so" when
 * there is none, and the scroll handler reads that token to choose between a first-page request
 * and a continuation request. The visibility helpers switch between the loading and results panes,
 * and onBackPressed asks for a second press within two seconds before leaving.
 */
package gujarati.video.song.videosong.hd;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.c.a.a.a_2;
import com.c.a.a.f;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import gujarati.video.song.videosong.hd.Adapter.VideoListAdapter;
import gujarati.video.song.videosong.hd.Model.ChannelData;
import gujarati.video.song.videosong.hd.Utils.EndlessParentScrollListener;
import gujarati.video.song.videosong.hd.Utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import navratri.garba.video.audio.song.videosong.hd.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Pane shown while a first page loads; the success handlers hide it and reveal resultsLayout.
     */
    RelativeLayout loadingLayout;
    RelativeLayout resultsLayout;
    /**
     * Small spinner used only for continuation requests, so the results already shown stay visible
     * while more load.
     */
    ProgressBar progressBar;
    /**
     * Created anew each time a first-page response is parsed; the continuation handler only
     * notifies it and depends on it having been set by then.
     */
    VideoListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Shared by all success handlers and never cleared in this class, so every parsed page is
     * appended after the earlier ones, including a first page fetched again from the scroll
     * handler.
     */
    ArrayList<ChannelData> channels = new ArrayList<>();
    /**
     * Set by the first back press and reset by a delayed task 2000 ms later; a second press while
     * it is true leaves the activity.
     */
    boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_main);
        loadingLayout = this.findViewById(R.id.rl1);
        resultsLayout = this.findViewById(R.id.rl2);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.pb);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // paging is driven by the outer scroll view's listener below rather than by the
        // RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns; the span lookup decides how many of them each position takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        // Captured so the anonymous listener and callbacks can pass the activity as a Context,
        // where this would mean the inner object.
        final MainActivity activity = MainActivity.this;
        // The listener is built from the grid's layout manager; onLoadMore receives a page number
        // and a total item count, which this handler does not use.
        scrollView.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
            @Override
            public final void onLoadMore(int page, int totalItemsCount) {
                // Any exception thrown while choosing or starting a request is swallowed by the
                // empty catch at the end of this method, so that scroll event loads nothing.
                try {
                    // "so" means no continuation token is stored
                    if (PreferenceManager.Getnextcursor().equalsIgnoreCase("so"))
                    {
                        // With no stored token, the scroll load goes back to a first page, using
                        // the query1 string resource itself as the URL and reading a channel
                        // browse layout rather than search results.
                        String channelUrl=getString(R.string.query1);
                        showLoadingLayout();
                        a_2 okHttpProvider = new a_2();
                        okHttpProvider.a("x-youtube-client-version","2.20181003");
                        okHttpProvider.a("x-youtube-client-name","1");
                        okHttpProvider.a(channelUrl, new f() {
                            @Override
                            public void a(JSONArray responseArray) {
                                if (responseArray != null) {
                                    hideLoadingLayout();
                                    showResultsLayout();
                                    try {
                                        // Element 1 of the returned array holds the payload; an
                                        // array shorter than two, or any key missing on the path
                                        // below, raises JSONException, which is only printed after
                                        // the panes have already been switched, leaving the list
                                        // unchanged.
                                        JSONObject output = responseArray.getJSONObject(1);
                                        JSONObject response = output.getJSONObject("response");
                                        // Browse responses: the second tab (index 1) holds the
                                        // section list, and the grid inside its first section
                                        // carries both the video items and the continuation data.
                                        JSONArray sections = response.getJSONObject("contents")
                                                .getJSONObject("twoColumnBrowseResultsRenderer")
                                                .getJSONArray("tabs")
                                                .getJSONObject(1)
                                                .getJSONObject("tabRenderer")
                                                .getJSONObject("content")
                                                .getJSONObject("sectionListRenderer")
                                                .getJSONArray("contents");

                                        JSONArray items = sections.getJSONObject(0).getJSONObject("itemSectionRenderer")
                                                .getJSONArray("contents")
                                                .getJSONObject(0)
                                                .getJSONObject("gridRenderer")
                                                .getJSONArray("items");


                                        // Same path as items, stopping one level up so the grid's
                                        // continuations can be read.
                                        JSONObject gridRenderer=sections.getJSONObject(0).getJSONObject("itemSectionRenderer")
                                                .getJSONArray("contents")
                                                .getJSONObject(0)
                                                .getJSONObject("gridRenderer");
                                        // A token is stored only when continuations exists and is
                                        // not JSON null; otherwise "so" is stored, so the next
                                        // scroll load repeats this first-page request.
                                        if (gridRenderer.has("continuations")&&!gridRenderer.isNull("continuations")) {
                                            String next_cursor=gridRenderer.getJSONArray("continuations").getJSONObject(0).
                                                    getJSONObject("nextContinuationData").getString("continuation");
                                            PreferenceManager.Setnextcursor(next_cursor);

                                        }
                                        else {
                                            PreferenceManager.Setnextcursor("so");

                                        }
                                        // Each item is parsed in its own try, so one that lacks a
                                        // field such as viewCountText is skipped and the loop goes
                                        // on with the next.
                                        for (int i = 0; i < items.length(); i++) {
                                            try {
                                                JSONObject item = items.getJSONObject(i);
                                                JSONObject video = item.getJSONObject("gridVideoRenderer");
                                                String videoId=video.getString("videoId");
                                                JSONObject j9=video.getJSONObject("title");
                                                JSONObject j10=video.getJSONObject("publishedTimeText");
                                                JSONObject j11=video.getJSONObject("viewCountText");
                                                String videoName=j9.getString("simpleText");
                                                String publishText=j10.getString("simpleText");
                                                String v=j11.getString("simpleText");
                                                ChannelData channelData = new ChannelData();
                                                channelData.setVideoId(videoId);
                                                channelData.setVideoTitle(videoName);
                                                channelData.setViewCount(v);
                                                channelData.setPublishTime(publishText);
                                                channels.add(channelData);
                                            } catch (Exception e) {
                                            }
                                        }
                                        // channels is assigned at declaration and never set to
                                        // null in this class, so this block always runs; it
                                        // replaces any current adapter with a new one over the
                                        // same list, which rebinds the whole grid.
                                        if (channels!=null)
                                        {
                                            adapter = new VideoListAdapter(activity, channels);
                                            recyclerView.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void a(String responseString, Throwable throwable) {
                                // Hides the loading layout again and keeps the results shown.
                                // String.valueOf shows "null" when there is no response text.
                                hideLoadingLayout();
                                showResultsLayout();
                                Toast.makeText(activity, String.valueOf(responseString), Toast.LENGTH_SHORT).show();
                            }
                        });

                        // This toast appears whenever this branch starts a request, whatever the
                        // callback later reports.
                        Toast.makeText(MainActivity.this,"Processing......",Toast.LENGTH_SHORT).show();

                    }
                    else {
                        // With a stored token, this branch asks for the next page of the query2
                        // search and shows only the spinner.
                        String next_cursor= PreferenceManager.Getnextcursor();
                        progressBar.setVisibility(View.VISIBLE);
                        String query=activity.getString(R.string.query2);
                        a_2 okHttpProvider = new a_2();
                        okHttpProvider.a("x-youtube-client-version","2.20181003");
                        okHttpProvider.a("x-youtube-client-name","1");
                        // The token is sent twice; for a token T the URL ends with
                        // &pbj=1&ctoken=T&continuation=T.
                        String nextUrl = "https://www.youtube.com/results?" + "search_query=" + query + "&pbj=1" + "&ctoken=" + next_cursor + "&continuation=" + next_cursor;
                        okHttpProvider.a(nextUrl, new f() {
                            @Override
                            public void a(JSONArray responseArray) {
                                if (responseArray != null) {
                                    try {
                                        progressBar.setVisibility(View.GONE);
                                        JSONObject output = responseArray.getJSONObject(1);
                                        JSONObject response = output.getJSONObject("response");
                                        // Continuation pages put their entries under
                                        // continuationContents.itemSectionContinuation instead of
                                        // the contents path used for first pages.
                                        JSONObject continuation = response.getJSONObject("continuationContents");
                                        JSONObject itemSectionContinuation = continuation.getJSONObject("itemSectionContinuation");
                                        JSONArray cArray = itemSectionContinuation.getJSONArray("contents");
                                        // As in the other handlers, the stored token is replaced
                                        // before the entries are read, or set to "so" when none is
                                        // given, which sends the next scroll load to the
                                        // first-page branch.
                                        if (itemSectionContinuation.has("continuations")&&!itemSectionContinuation.isNull("continuations")) {
                                            String next_cursor=itemSectionContinuation.getJSONArray("continuations").getJSONObject(0).
                                                    getJSONObject("nextContinuationData").getString("continuation");
                                            PreferenceManager.Setnextcursor(next_cursor);

                                        }
                                        else {
                                            PreferenceManager.Setnextcursor("so");

                                        }
                                        // Read before appending: with a count of 20 before and 35
                                        // after, notifyItemRangeInserted(20, 15) is called. If no
                                        // adapter has been set yet, this call throws
                                        // NullPointerException, which the catch below takes after
                                        // the token has already been stored and the spinner
                                        // hidden.
                                        int oldCount = adapter.getItemCount();
                                        for (int i = 0; i < cArray.length(); i++) {
                                            try {
                                                JSONObject j = cArray.getJSONObject(i);
                                                // Only entries with a non-null videoRenderer become
                                                // ChannelData; every other entry is passed over.
                                                if (j.has("videoRenderer") && !j.isNull("videoRenderer")) {
                                                    JSONObject video = cArray.getJSONObject(i).getJSONObject("videoRenderer");
                                                    String videoId=video.getString("videoId");
                                                    JSONObject j9=video.getJSONObject("title");
                                                    JSONObject j10=video.getJSONObject("publishedTimeText");
                                                    JSONObject j11=video.getJSONObject("viewCountText");
                                                    String videoName=j9.getString("simpleText");
                                                    String publishText=j10.getString("simpleText");
                                                    String v=j11.getString("simpleText");
                                                    ChannelData channelData = new ChannelData();
                                                    channelData.setVideoId(videoId);
                                                    channelData.setVideoTitle(videoName);
                                                    channelData.setViewCount(v);
                                                    channelData.setPublishTime(publishText);
                                                    channels.add(channelData);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        adapter.notifyItemRangeInserted(oldCount, adapter.getItemCount() - oldCount);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void a(String responseString, Throwable throwable) {
                                Toast.makeText(activity, "Fail", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }

                }
                catch (Exception e)
                {

                }
            }
        });
        // The first page is a search for the query2 string resource; the loading pane stays up
        // until a callback switches the panes.
        String query = getString(R.string.query2);
        showLoadingLayout();
        a_2 okHttpProvider = new a_2();
        okHttpProvider.a("x-youtube-client-version","2.20181003");
        okHttpProvider.a("x-youtube-client-name","1");
        okHttpProvider.a(" https://www.youtube.com/results?search_query=" + query + "&pbj=1", new f() {
            @Override
            public void a(JSONArray responseArray) {
                if (responseArray != null) {
                    hideLoadingLayout();
                    showResultsLayout();
                    try {
                        JSONObject output = responseArray.getJSONObject(1);
                        JSONObject response = output.getJSONObject("response");
                        // Search responses nest the sections under
                        // twoColumnSearchResultsRenderer.primaryContents, and only the first
                        // section is read.
                        JSONArray sections = response.getJSONObject("contents")
                                .getJSONObject("twoColumnSearchResultsRenderer")
                                .getJSONObject("primaryContents")
                                .getJSONObject("sectionListRenderer")
                                .getJSONArray("contents");

                        JSONObject itemSection = sections.getJSONObject(0).getJSONObject("itemSectionRenderer");
                        JSONArray items = itemSection.getJSONArray("contents");
                        // The token found here decides whether the first scroll-triggered load
                        // continues this search or falls back to the query1 first page.
                        if (itemSection.has("continuations")&&!itemSection.isNull("continuations")) {
                            String next_cursor=itemSection.getJSONArray("continuations").getJSONObject(0).
                                    getJSONObject("nextContinuationData").getString("continuation");
                            PreferenceManager.Setnextcursor(next_cursor);

                        }
                        else {
                            PreferenceManager.Setnextcursor("so");

                        }
                        for (int i = 0; i < items.length(); i++) {
                            try {
                                JSONObject item = items.getJSONObject(i);
                                // Same per-entry rule as the continuation handler: entries without
                                // a non-null videoRenderer are skipped.
                                if (item.has("videoRenderer") && !item.isNull("videoRenderer")) {
                                    JSONObject video = item.getJSONObject("videoRenderer");
                                    String videoId=video.getString("videoId");
                                    JSONObject j9=video.getJSONObject("title");
                                    JSONObject j10=video.getJSONObject("publishedTimeText");
                                    JSONObject j11=video.getJSONObject("viewCountText");
                                    String videoName=j9.getString("simpleText");
                                    String publishText=j10.getString("simpleText");
                                    String v=j11.getString("simpleText");
                                    ChannelData channelData = new ChannelData();
                                    channelData.setVideoId(videoId);
                                    channelData.setVideoTitle(videoName);
                                    channelData.setViewCount(v);
                                    channelData.setPublishTime(publishText);
                                    channels.add(channelData);
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (channels!=null)
                        {
                            // The grid gets an adapter only here or in the scroll handler's
                            // first-page branch, so continuation loads rely on one of these having
                            // run.
                            adapter = new VideoListAdapter(activity, channels);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(String responseString, Throwable throwable) {
                showLoadingLayout();
                hideResultsLayout();
                Toast.makeText(activity, String.valueOf(responseString), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * These helpers use View.GONE rather than INVISIBLE, so a hidden pane also gives up its space
     * in the layout.
     */
    final void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    final void showResultsLayout() {
        resultsLayout.setVisibility(View.VISIBLE);
    }

    final void hideResultsLayout() {
        resultsLayout.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // First press: PreferenceManager.setBackAds is called with the application context, the
        // flag is set and an enlarged toast is shown; a second press before the delayed reset
        // passes on to the default back handling.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            PreferenceManager.setBackAds(getApplicationContext());
            this.backPressedOnce = true;
            SpannableStringBuilder snackbarText = new SpannableStringBuilder("Please click BACK again to EXITS");
            // The RelativeSizeSpan covers the whole string, from 0 to its length, and draws it at
            // 1.35 times the normal text size.
            snackbarText.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0);
            Toast.makeText(this, snackbarText, Toast.LENGTH_LONG).show();
            // The Handler is created on the main thread here, so the reset runs there 2000 ms
            // later and the flag is only touched on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }
}
