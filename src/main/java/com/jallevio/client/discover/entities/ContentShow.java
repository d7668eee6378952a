/*
 * Plain, non-serializable result object that gathers what a content screen shows. It holds display
 * entries for phone and for tablet layouts, a response code, paging, two separate show-more flags,
 * and two string lists named for votes and view counts. Every field is set and read only through
 * accessors, and the lists are stored and returned as given.
 */
package com.jallevio.client.discover.entities;

import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.huawei.jallevio.data.bean.Page;

import java.util.List;

public class ContentShow {
    /**
     * Entries are of the imported ContentShowEntity type, not the same-named class in this
     * package, because a single-type import shadows the package member.
     */
    private List<ContentShowEntity> contentShowEntityList;

    /**
     * 平板数据
     */
    private List<ContentShowEntity> contentShowEntityPadList;

    /**
     * Defaults to 0 until setResponseCode is called.
     */
    private int responseCode;

    private Page page;

    /**
     * The getter is isShowMore and the setter setShowMore, so bean tools see the property as
     * showMore; it is independent of moreGoodStuff.
     */
    private boolean isShowMore;
    private boolean moreGoodStuff;
    private List<String> voteCidList;
    private List<String> viewCountCidList;

    public List<ContentShowEntity> getContentShowEntityList() {
        return contentShowEntityList;
    }

    public List<ContentShowEntity> getContentShowEntityPadList() {
        return contentShowEntityPadList;
    }

    public Page getPage() {
        return page;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<String> getViewCountCidList() {
        return viewCountCidList;
    }

    public List<String> getVoteCidList() {
        return voteCidList;
    }

    public boolean isMoreGoodStuff() {
        return moreGoodStuff;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setContentShowEntityList(
            List<ContentShowEntity> contentShowEntityList) {
        this.contentShowEntityList = contentShowEntityList;
    }

    public void setContentShowEntityPadList(
            List<ContentShowEntity> contentShowEntityPadList) {
        this.contentShowEntityPadList = contentShowEntityPadList;
    }

    public void setMoreGoodStuff(boolean moreGoodStuff) {
        this.moreGoodStuff = moreGoodStuff;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public void setViewCountCidList(List<String> viewCountCidList) {
        this.viewCountCidList = viewCountCidList;
    }

    public void setVoteCidList(List<String> voteCidList) {
        this.voteCidList = voteCidList;
    }
}
