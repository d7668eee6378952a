package com.jallevio.client.framework.data;

import java.io.Serializable;

/**
 * Common base of the server answers (ads, campaigns, categories, logistics): they are kept and handed
 * on serialized.
 */
public abstract class AbstractMessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
