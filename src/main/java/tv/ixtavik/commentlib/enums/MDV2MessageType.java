package tv.ixtavik.commentlib.enums;

//v2协议中具体的消息类型
public class MDV2MessageType {
    /*! 文本消息 */
    public static final String TXT_MSG = "MD:TxtMsg";
    /*! 语音消息 */
    public static final String VOICE_MSG = "MD:VoiceMsg";
    /*! 图片消息 */
    public static final String IMG_MSG = "MD:ImgMsg";
    /*! 通知消息（用户通知） */
    public static final String USER_NTF = "MD:UserNtf";
    /*! 视频消息 */
    public static final String VIDEO_MSG = "MD:VideoMsg";
    /*! 文件消息 */
    public static final String FILE_MSG = "MD:FileMsg";
    /*! 命令消息 */
    public static final String CMD_NTF = "MD:CmdNtf";
}
