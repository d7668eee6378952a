/*
 * Marks a load-more row. hasMore carries an int flag and type names the row kind; type defaults to
 * "moreDataView" unless the two-argument constructor replaces it.
 */
package com.huawei.jallevio.data.bean.discover;

/**
 * 加载更多实体类
 */
public class LoadMoreBean {

    public String type = "moreDataView";

    public int hasMore;

    public LoadMoreBean(int hasMore) {
        this.hasMore = hasMore;
    }

    public LoadMoreBean(int hasMore, String type) {
        // A null type is stored as given and replaces the default.
        this.type = type;
        this.hasMore = hasMore;
    }

    public int getHasMore() {
        return hasMore;
    }

    public String getType() {
        return type;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setType(String type) {
        this.type = type;
    }
}
