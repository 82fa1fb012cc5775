/*
 * Drives EndlessRecyclerViewScrollListener with a three-column grid laid out at 300 by 1000 px,
 * recording each page number it asks to load. Each step sets the item count, lays the grid out
 * with a chosen position in view and sends a downward scroll of 10 px.
 */
package gujarati.video.song.videosong.hd.Utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {
    /** Ten rows of three 100 px tall items show at once. */
    private RecyclerView grid;
    private int itemCount;
    /**
     * The page numbers passed to onLoadMore, in call order, so the tests can check both how many
     * loads there were and their numbers.
     */
    private final List<Integer> pages = new ArrayList<>();
    private EndlessRecyclerViewScrollListener listener;

    @Before
    public void setUp() {
        grid = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager layoutManager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
        listener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
    }

    /** Sets the item count, lays the grid out with the given position in view, and scrolls. */
    private void scroll(int count, int position) {
        itemCount = count;
        grid.getAdapter().notifyDataSetChanged();
        // The requested position only takes effect at the next layout, so measure and layout must
        // come after it for the visible range to be current when onScrolled runs.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 1000);
        // A positive dy stands for a scroll down; the listener is called directly, not by the
        // grid.
        listener.onScrolled(grid, 0, 10);
    }

    @Test
    public void loadsOnceTheEndComesWithinTwiceTheSpanCountAndAgainOnlyAfterGrowth() {
        scroll(60, 0);
        // With position 29 in view, the end of 60 items is still far off, so neither step loads.
        scroll(60, 29);
        assertEquals(0, pages.size());
        // The last visible item is 53 (row 18 of 20); 53 + 6 > 60.
        scroll(60, 53);
        // Whichever of the last two steps triggers the load, the count stays at one while the item
        // count holds at 60.
        scroll(60, 59);
        assertEquals(1, pages.size());
        // Only a larger item count lets the next load through, and its page number moves on to 2.
        scroll(63, 62);
        assertEquals(2, pages.size());
        assertEquals(2, (int) pages.get(1));
    }

    @Test
    public void startsOverWhenTheCountShrinksOrTheStateIsReset() {
        scroll(30, 29);
        // The count shrinks from 30 to 10, so paging starts over and the next load reports page 1
        // again.
        scroll(10, 9);
        scroll(12, 11);
        assertEquals(2, pages.size());
        assertEquals(1, (int) pages.get(1));
        // After a reset, the same count of 12 loads again, and again as page 1.
        listener.resetState();
        scroll(12, 11);
        assertEquals(3, pages.size());
        assertEquals(1, (int) pages.get(2));
    }
}
