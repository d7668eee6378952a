/*
 * Serializable holder of a title, a back URL and an integer page index. The two-argument
 * constructor sets only title and backUrl, leaving pageIndex at zero until setPageIndex runs. The
 * empty constructor leaves all three unset.
 */
package com.jallevio.client.framework.entity;

import java.io.Serializable;

public class ToOtherApp implements Serializable
{
    private static final long serialVersionUID = 5064728669166608374L;
    private String title;
    private String backUrl;
    private int pageIndex;

    public ToOtherApp()
    {

    }

    public String getBackUrl()
    {
        return backUrl;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBackUrl(String backUrl)
    {
        this.backUrl = backUrl;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public ToOtherApp(String title, String backUrl)
    {
        super();
        this.title = title;
        this.backUrl = backUrl;
    }

}
