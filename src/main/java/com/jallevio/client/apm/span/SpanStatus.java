package com.jallevio.client.apm.span;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 此类有三种状态 SUCCESS|DEADLINE_EXCEEDED|CANCELED
 * The resolution status of a span
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpanStatus {
    /**
     * The operation is success
     */
    String SUCCESS = "Success";

    /**
     * The operation is timeout
     */
    String DEADLINE_EXCEEDED = "Deadline Exceeded";

    /**
     * The operation is canceled
     */
    String CANCELED = "Canceled";
}
