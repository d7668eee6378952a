/*
 * Serializable carrier of the values handed to IComponentPullUp's jump methods: the kind of jump
 * (type), a target url, app id and name, a mini-program path, the texts for a popup and a toast,
 * and the showTips flag. Each field has a plain getter and setter with no checks. Any string may
 * be null, and showTips is false until set.
 */
package com.jallevio.client.framework.service.component.in.pullup;

import java.io.Serializable;

/**
 * 外拉参数
 *
 */
public class PullUpParams implements Serializable
{
    /**
     * A fixed serial id keeps serialized instances readable after compatible class changes. Change
     * it only to make old serialized forms unreadable on purpose.
     */
    private static final long serialVersionUID = -3483833672233455738L;

    private String type;

    private String url;

    private String appId;

    private String appName;

    private String popWindowMsg;

    private String toastMsg;

    private String path;

    private boolean showTips;

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getPopWindowMsg()
    {
        return popWindowMsg;
    }

    public void setPopWindowMsg(String popWindowMsg)
    {
        this.popWindowMsg = popWindowMsg;
    }

    public String getToastMsg()
    {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg)
    {
        this.toastMsg = toastMsg;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public boolean isShowTips()
    {
        return showTips;
    }

    public void setShowTips(boolean showTips)
    {
        this.showTips = showTips;
    }


    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
