package com.jallevio.client.framework.inter;

/**
 * ILoginDialogStatus method
 */
public interface ILoginDialogStatus {
    /**
     * isDialogShowing method
     * @return boolean
     */
    boolean isDialogShowing();

}
