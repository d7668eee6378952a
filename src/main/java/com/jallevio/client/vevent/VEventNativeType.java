/*
 * Holds the event names that the emitter classes pass to NativeVEventEmitter.send, plus the log
 * tag they share when they reject a null record. The fields are public, static and not final, so
 * any code can reassign them at runtime, and every later emit will then send the new value.
 */
package com.jallevio.client.vevent;

public class VEventNativeType {
    /**
     * Every emitter in the vevent packages logs its null-input error under this one tag, so
     * filtering the log on it shows all dropped events together.
     */
    public static String tag = "VEventNative";

    //login
    public static String loginEvent          = "event_login";

    //configuration
    public static String colorModeEvent      = "event_color_mode";

    //lifecycle
    public static String pageShowEvent       = "event_page_show";
    public static String pageLeaveEvent      = "event_page_leave";

    //network
    public static String refreshHostEvent    = "event_refresh_host";

    public static String networkStateEvent   = "event_network_state";

    //page
    public static String dpmStrategyEvent     = "event_dpm_strategy";
    public static String galleryFullCloseEvent     = "event_gallery_full_close";
    public static String closeViewEvent     = "event_close_view";
    public static String refreshPageEvent     = "event_refresh_page";
    public static String refreshViewEvent     = "event_refresh_view";

    //screen
    public static String windowSizeEvent = "event_window_size";

    //SSE
    public static String sseMessageEvent = "event_sse_message";
}
