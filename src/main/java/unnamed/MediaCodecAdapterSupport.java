package unnamed;

import androidx.annotation.RequiresApi;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

/**
 * A utility class which covers API-version dependent adapter calls.
 *
 */

public final class MediaCodecAdapterSupport {

    /**
     * Always returns false; neither the adapter nor the listener is read, so null is accepted for
     * either.
     */
    @RequiresApi(21)
    public static boolean allowsBufferCallback(MediaCodecAdapter mediaCodecAdapter, MediaCodecAdapter.OnBufferAvailableListener onBufferAvailableListener) {
        return false;
    }

}
