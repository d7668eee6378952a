/*
 * Holds integer codes for comment message kinds: normal 10, anonymous 11, official 60.
 */
package tv.ixtavik.commentlib.enums;

public class MDCommentMessageType {
    /*! 普通类型消息 */
    public static final int NORMAL = 10;

    /*! 匿名类型消息 */
    public static final int ANONYMOUS = 11;

    /*! 官方类型消息 */
    public static final int OFFICIAL = 60;
}
