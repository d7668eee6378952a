/*
 * Lists login platforms, each carrying the short string that getName returns for it, such as "qq"
 * for TYPE_QQ.
 */
package tv.ixtavik.commentlib.enums;

/*! 登录平台类型 */
public enum MDPlatformType {
    /*! 微信 */
    TYPE_WEIXIN("weixin"),
    /*! 微博 */
    TYPE_WEIBO("weibo"),
    /*! QQ */
    TYPE_QQ("qq"),
    /*! 微信UNIONID */
    TYPE_WEIXIN_UINIONID("openwx"),
    /*! 钉钉 */
    TYPE_DINGDING("dingding"),
    /*! 指定 */
    TYPE_ASSIGN("assign");

    private String name;

    private MDPlatformType(String value) {
        name = value;
    }

    public String getName() {
        return name;
    }

}
