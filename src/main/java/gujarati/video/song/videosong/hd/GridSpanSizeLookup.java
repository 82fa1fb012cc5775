/*
 * Gives each grid position its column span: positions that are multiples of
 * VideoListAdapter.spancount get largeSpan, the rest get 1, and largeSpan starts at 1.
 */
package gujarati.video.song.videosong.hd;

import android.support.v7.widget.GridLayoutManager;

import gujarati.video.song.videosong.hd.Adapter.VideoListAdapter;

final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    int largeSpan = 0;

    public GridSpanSizeLookup() {
        largeSpan = 1;
    }

    @Override
    public final int getSpanSize(int position) {
        if (position % VideoListAdapter.spancount == 0) {
            return largeSpan;
        } else {
            return 1;
        }
    }
}
