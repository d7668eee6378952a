package com.jallevio.client.framework.exo;

/**
 * ProgressManager
 */
public abstract class ProgressManager {
    /**
     * saveProgress
     *
     * @param url String
     * @param progress long
     */
    public abstract void saveProgress(String url, long progress);

    /**
     * getSavedProgress
     *
     * @param url String
     * @return long
     */
    public abstract long getSavedProgress(String url);
}
