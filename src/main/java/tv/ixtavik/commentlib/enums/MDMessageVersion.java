package tv.ixtavik.commentlib.enums;

/*! Message解析版本 */
public enum MDMessageVersion {
    /*! 第一版本 */
    VERSION_1,
    /*! 第二版本 */
    VERSION_2
}
