/*
 * Lays out a shuffled ChannelData list as a grid with an ad placeholder at a fixed interval, and
 * opens the video player when a thumbnail is tapped. getItemViewType picks ad or video from the
 * position alone, and onBindViewHolder turns a video position back into a list index by
 * subtracting the ad slots before it. getItemCount must agree with that mapping. The list
 * reference is shared with the caller, so the shuffle and add change the caller's list too.
 */
package gujarati.video.song.videosong.hd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import gujarati.video.song.videosong.hd.Model.ChannelData;
import gujarati.video.song.videosong.hd.VideoViewActvity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import navratri.garba.video.audio.song.videosong.hd.R;

/**
 * Grid adapter over ChannelData. Positions that are multiples of spancount (0, 5, 10, ...) get the
 * ad layout, and every other position gets a video tile, so each ad slot shifts the items after it.
 */
@Keep
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
         * onBindViewHolder.
         */
        public final int SET_GRID_ITEMS = 0;
        public final int SET_AD_POSITIONS = 1;
        private Context mContext;
        private List<ChannelData> dpList;


        public VideoListAdapter(Context context, List<ChannelData> dpList) {
            this.mContext = context;
            this.dpList = dpList;
            // Shuffles in place, so order changes with each new adapter; items appended later by
            // add keep their order.
            Collections.shuffle(this.dpList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than SET_GRID_ITEMS gets the ad layout, which is bound with no data.
            if (viewType != SET_GRID_ITEMS) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.startapp_ad, parent, false);
                return new AdViewHolder(v);

            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_item, null);
                return new VideoViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            try {
                switch (getItemViewType(position)) {
                    case SET_GRID_ITEMS:
                        VideoViewHolder viewHolder = (VideoViewHolder) holder;
                        // Position 1 maps to index 0, position 4 to 3, position 6 to 6 - 1 - 1 =
                        // 4, and position 11 to 11 - 2 - 1 = 8.
                        final ChannelData channel = dpList.get(position - position / spancount - 1);
                        String url = "http://img.youtube.com/vi/" + channel.getVideoId() + "/0.jpg";
                        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().dontAnimate())
                                .into(viewHolder.thumbnail);

                        viewHolder.viewCount.setText(channel.getViewCount());
                        viewHolder.title.setText(channel.getVideoTitle());
                        viewHolder.thumbnail
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Captures the channel bound at this position, so a
                                        // recycled holder gets a new listener on each bind.
                                        Intent intent = new Intent(mContext,
                                                VideoViewActvity.class);
                                        intent.putExtra("videoId",
                                                channel.getVideoId());
                                        mContext.startActivity(intent);
                                    }
                                });
                        break;

                    case SET_AD_POSITIONS:
                        break;
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public int getItemViewType(int position) {

            if (position % spancount == 0) {
                return SET_AD_POSITIONS;
            } else {
                return SET_GRID_ITEMS;
            }
        }


        /**
         * Returns min to max inclusive and needs max >= min; for max 5, min 2 it is nextInt(4) +
         * 2, so 2 to 5.
         */
        protected int getRandomIntInRange(int max, int min) {
            return mRandom.nextInt(max - min + 1) + min;
        }

        private Random mRandom = new Random();
        /**
         * Drives ad placement, the index mapping and getItemCount together; it must be at least 2,
         * or the count formula divides by zero.
         */
        public static final int spancount = 5;

        /**
         * For 5 items the count is 5 + 8 / 4 = 7, with ads at 0 and 5 and the fifth item at 6; an
         * empty list gives 0.
         */
        @Override
        public int getItemCount() {
            // One ad slot before every spancount - 1 items.
            return (dpList.size() + (dpList.size() + spancount - 2) / (spancount - 1));
        }

        /**
         * Redraws everything because ad slots shift with the new count.
         */
        public void add(ArrayList<ChannelData> items) {
            dpList.addAll(items);
            notifyDataSetChanged();
        }


        public final class VideoViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            TextView title, viewCount;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.thumbnail = itemView.findViewById(R.id.iv_photo);
                this.title = itemView.findViewById(R.id.title);
                this.viewCount = itemView.findViewById(R.id.viewCount);

            }
        }

        public final class AdViewHolder extends RecyclerView.ViewHolder {
            AdViewHolder(View itemView) {
                super(itemView);
            }

        }


    }
