/*
 * Shows a short toast naming which storage or boot broadcast arrived, matching the action
 * case-insensitively; on boot it also reports whether external storage is mounted. It keeps no
 * state and does nothing else with these events.
 */
package gujarati.video.song.videosong.hd.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

public class OnMediaMountedReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Removal, unmount, bad removal and eject all share one message.
        if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_REMOVED)||
                action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED)||
                action.equalsIgnoreCase(Intent.ACTION_MEDIA_BAD_REMOVAL)||
                action.equalsIgnoreCase(Intent.ACTION_MEDIA_EJECT))
        {
            Toast.makeText(context, "getting my removed", Toast.LENGTH_SHORT).show();
        }

        if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED))
        {
            Toast.makeText(context, "getting my mounted", Toast.LENGTH_SHORT).show();
        }

        if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
        {
            Toast.makeText(context, "getting boot mounted", Toast.LENGTH_SHORT).show();

            // Only the boot branch reads the storage state; mount events rely on the action alone.
            String status = Environment.getExternalStorageState();

            if (status.equals(Environment.MEDIA_MOUNTED))
            {
                Toast.makeText(context, "getting sd card", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(context, "getting not sd card", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
