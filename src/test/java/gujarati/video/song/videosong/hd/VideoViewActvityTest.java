/*
 * Opens the player screen with a videoId extra and checks what the player view shows once its
 * player is ready. That must be the tapped video, loaded from its start.
 */
package gujarati.video.song.videosong.hd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navratri.garba.video.audio.song.videosong.hd.R;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActvityTest {
    @Test
    public void theTappedVideoLoadsFromTheStartOnceThePlayerIsReady() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActvity.class)
                .putExtra("videoId", "garba000004");
        VideoViewActvity activity = Robolectric.buildActivity(VideoViewActvity.class, intent).setup().get();
        ViewGroup player = activity.findViewById(R.id.youtube_player_view);
        // The start time is a float, so zero prints as "0.0".
        assertEquals("Playing garba000004 from 0.0 s", ((TextView) player.getChildAt(0)).getText().toString());
    }
}
