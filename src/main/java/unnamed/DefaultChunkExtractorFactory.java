/*
 * Chunk extractor factory, shared through the single INSTANCE, that builds MediaParser-based
 * extractors for Media3 chunked playback.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.TrackOutput;

import java.util.List;

public final class DefaultChunkExtractorFactory implements ChunkExtractor.Factory {

  public static final DefaultChunkExtractorFactory INSTANCE = new DefaultChunkExtractorFactory();

  @Override
  public ChunkExtractor createProgressiveMediaExtractor(
      int primaryTrackType,
      Format representationFormat,
      boolean enableEventMessageTrack,
      List<Format> closedCaptionFormats,
      TrackOutput additionalEmsgTrackOutput,
      PlayerId playerId) {
    // Every argument, including the player id and the extra emsg track output, is passed on
    // unchanged; this class makes no choice of its own.
    return MediaParserChunkExtractor.a(
        primaryTrackType,
        representationFormat,
        enableEventMessageTrack,
        closedCaptionFormats,
        additionalEmsgTrackOutput,
        playerId);
  }
}
