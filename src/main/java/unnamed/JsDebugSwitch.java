package unnamed;

/**
 * JsDebugSwitch
 *
 */
public interface JsDebugSwitch {
    /**
     * setRemoteJSDebugEnabled method to switch the JS Debug
     *
     * @param isEnabled boolean to set if the JS Debug enabled
     */
    void setRemoteJSDebugEnabled(boolean isEnabled);

    /**
     * isRemoteJsDebugAvailable method to judge whether JS Debug is available
     *
     * @return whether JS Debug is available
     */
    boolean isRemoteJsDebugAvailable();

    /**
     * isRemoteJsDebugEnabled method to judge whether JS Debug is enabled or not
     *
     * @return whether JS Debug is enabled
     */
    boolean isRemoteJsDebugEnabled();
}
