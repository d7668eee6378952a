/*
 * Holds a page of recommended discover content: two separate lists of DiscoverContentDetail, a
 * page count and a boolean flag. Nothing links the two lists, so code outside this class decides
 * which one a reader uses.
 */
package com.huawei.jallevio.data.bean.discover;

import java.util.List;
import java.io.Serializable;

/**
 * QueryRecommondListViewResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryRecommondListViewResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The boolean getter is named isFormVideoProduct; it reads false when never set.
     */
    private boolean formVideoProduct;

    private List<DiscoverContentDetail> result;

    private List<DiscoverContentDetail> contentDetail;

    /**
     * Reads 0 when unset.
     */
    private int pageCount;

    public boolean isFormVideoProduct() {
        return formVideoProduct;
    }

    public void setFormVideoProduct(boolean formVideoProduct) {
        this.formVideoProduct = formVideoProduct;
    }

    public List<DiscoverContentDetail> getResult() {
        return result;
    }

    public void setResult(List<DiscoverContentDetail> result) {
        this.result = result;
    }

    public List<DiscoverContentDetail> getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(List<DiscoverContentDetail> contentDetail) {
        this.contentDetail = contentDetail;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
