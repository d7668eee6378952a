/*
 * Factory that builds a SpanEvent from task control, context and log sink.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.apm.event.SpanEvent;

public interface SpanEventFactory {
    SpanEvent createSpanEvent(TaskControl taskControl, Context context, LogSink logSink);
}
