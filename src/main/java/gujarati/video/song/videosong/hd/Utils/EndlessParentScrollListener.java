package gujarati.video.song.videosong.hd.Utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages a grid that a NestedScrollView scrolls: a scroll down that reaches the bottom of the
 * scroll view's content runs the paging rules of EndlessRecyclerViewScrollListener.
 */
public abstract class EndlessParentScrollListener extends EndlessRecyclerViewScrollListener
        implements NestedScrollView.OnScrollChangeListener {

    public EndlessParentScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY
                && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            onScrolled(null, scrollX - oldScrollX, scrollY - oldScrollY);
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
