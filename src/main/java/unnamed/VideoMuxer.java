/*
 * Sends muxed samples to a temporary file named "in_" plus the target's name, in the target's
 * directory. On release, MP4Stream.convert turns that file into the target. Calls must go open,
 * then addTrack for each track, then writeSampleData, then release. The muxer starts lazily on the
 * first sample, so every track must be added before then.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.jallevio.client.discovernew.util.videocompression.MP4Stream;

import java.io.File;
import java.nio.ByteBuffer;

public class VideoMuxer {
    public File inputFile;
    public MediaMuxer muxer;
    public File outputFile;
    public boolean started;

    public VideoMuxer open(File file) throws Exception {
        this.inputFile = new File(file.getParent(), "in_" + file.getName());
        this.outputFile = file;
        // Format 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4.
        this.muxer = new MediaMuxer(this.inputFile.getPath(), 0);
        this.started = false;
        return this;
    }

    public void release(boolean z) {
        // Releasing first finishes the temporary file before the conversion reads it.
        this.muxer.release();
        mergeFiles();
    }

    public boolean writeSampleData(int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, boolean z) throws Exception {
        if (!this.started) {
            this.muxer.start();
            this.started = true;
        }
        if (!this.started) {
            return false;
        }
        this.muxer.writeSampleData(i, byteBuffer, bufferInfo);
        return true;
    }

    public int addTrack(MediaFormat mediaFormat, boolean z) throws Exception {
        return this.muxer.addTrack(mediaFormat);
    }

    public final void mergeFiles() {
        MP4Stream.convert(this.inputFile, this.outputFile);
    }
}
