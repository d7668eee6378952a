/*
 * Keys and integer codes for passing player label, URL and state, plus the playing-time interval.
 */
package tv.ixtavik.commentlib.broadcast;

/**
 * 播放器状态广播
 */

public class PlayConstant {
    public static final String PLAY_LABEL = "play_label";
    public static final String PLAY_URL = "play_url";
    public static final String PLAY_STATE = "play_state";
    public static final String PLAY_STATE_ACTION = "play_state_action";
    /**
     * 10 * 1000 = 10000 ms, which is ten seconds.
     */
    public static final int PLAYING_TIME_INTERVAL = 10 * 1000; // ms
    /**
     * The three state codes are distinct negative numbers, so compare against these constants
     * rather than literals.
     */
    public static final int PLAYER_PAUSE = -1111;
    public static final int PLAYER_PLAYING = -2222;
    public static final int PLAYER_STOP = -3333;
}
