/*
 * Holds one video of the results grid as four plain strings that are filled through setters. The
 * tests read the id, title and view count back to check each tile's text, its thumbnail request
 * and the video it opens.
 */
package gujarati.video.song.videosong.hd.Model;

/**
 * One video of the results grid.
 */
public class ChannelData {
    private String videoId;
    private String videoTitle;
    /**
     * Stays null when the answer has no viewCountText; the first-page test expects such a video to
     * be left out of the grid.
     */
    private String viewCount;
    private String publishTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
