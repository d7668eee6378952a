package com.jallevio.client.apm.processor;

import android.content.Context;

import com.jallevio.client.apm.event.SpanEvent;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.span.ISpan;

/**
 * assemble data inteface
 */
public interface IAssembleData {
    /**
     * assemble data
     * @param span {@link ISpan}
     * @param context {@link Context}
     * @param logger {@link ILogger}
     * @return data model
     */
    SpanEvent assemble(ISpan span, Context context, ILogger logger);
}
