/*
 * Contract for page-keyed analytics tied to an image-pipeline ProducerContext. shouldLog answers
 * whether a page should be logged, and the log methods record pages, values, events and exceptions
 * with an optional extra string map. reset and setFlag change per-page state.
 */
package unnamed;

import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.Map;

import javax.annotation.Nullable;

public interface AnalyticsReporter {
  void logPage(ProducerContext producerContext, String page, @Nullable Map<String, String> extra);

  void reset(ProducerContext producerContext, String page);

  boolean shouldLog(ProducerContext producerContext, String page);

  void logValue(ProducerContext producerContext, String page, String key);

  void logEvent(ProducerContext producerContext, String	page,	@Nullable Map<String, String> extra);

  void logException(ProducerContext producerContext, String page, Throwable th, @Nullable Map<String, String> extra);

  void setFlag(ProducerContext producerContext, String page, boolean flag);
}
