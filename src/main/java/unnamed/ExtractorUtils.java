/*
 * Two helpers for Extractor: one returns its argument unchanged, and the other ignores its
 * argument and returns an empty immutable list.
 */
package unnamed;

import androidx.media3.extractor.Extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

/** Utility methods for {@link Extractor} instances. */
public final class ExtractorUtils {

  @SideEffectFree
  public static Extractor identity(Extractor extractor) {
    return extractor;
  }

  public static List getEmptyExtractorList(Extractor extractor) {
    return ImmutableList.of();
  }
}
