/*
 * Holds one page of product comments as a CommentData payload, with a result code and info text.
 * It also carries fields describing the request the page answers: product id, likes-or-time
 * ordering, first request, tag query, statistics and an extra type. getTotalPages reads the page
 * count through the payload and falls back to 0.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.CommentData;

import com.jallevio.client.common.entities.ResponseBean;

public class RemarkCommentListEntity extends ResponseBean{


        private static final long serialVersionUID = -7129468170893327418L;
        private CommentData data;

        /**
         * request productid
         */
        private String requestPrdId;

        private boolean isRequestByLikesOrTime;

        /**
         * 返回码
         */
        private String resultCode;

        /**
         * 具体返回信息文本描述
         */
        private String info;

        /**
         * Starts at 1 rather than Java's default 0, so an entity whose setter is never called
         * reports type 1.
         */
        private int extraType = 1;
        private boolean isFirstReq;
        private boolean isTagQuery;
        private boolean needStatistics;

    /**
     * 获取总页数
     *
     * @return int
     */
    public int getTotalPages() {
        // Both nulls are checked because the payload may lack a page object; either case gives 0
        // instead of an exception. For example, data set but getPage() returning null yields 0.
        if (data == null || data.getPage() == null) {
            return 0;
        }
        return data.getPage().getTotalPage();
    }

        /**
         * 获取评论数据
         * 
         * @return 评论数据
         */
        public CommentData getData()
        {
            return data;
        }
        
        public int getExtraType()
        {
            return extraType;
        }

        /**
         * 获取具体返回信息文本描述
         * 
         * @return具体返回信息文本描述
         */
        public String getInfo()
        {
            return info;
        }

        /**
         * 返回码
         * 
         * @return String
         */
        public String getResultCode()
        {
            return resultCode;
        }
        
        /**
         * Reads the field isFirstReq, which is set through setFirstReq; getter, setter and field
         * all use different names.
         */
        public boolean isFirstRequest()
        {
            return isFirstReq;
        }
        
        public boolean isNeedStatistics()
        {
            return needStatistics;
        }

        public boolean isRequestByLikesOrTime()
        {
            return isRequestByLikesOrTime;
        }

        public boolean isTagQuery()
        {
            return isTagQuery;
        }

        /**
         * Named obtainRequestPrdId rather than getRequestPrdId, while the setter is
         * setRequestPrdId, so code that pairs getters with setters by name will not match them.
         */
        public String obtainRequestPrdId()
        {
            return requestPrdId;
        }

        /**
         * 设置评论数据
         * 
         * @param commentData commentData
         */
        public void setData(CommentData commentData)
        {
            this.data = commentData;
        }
        
        public void setExtraType(int extraType)
        {
            this.extraType = extraType;
        }
        
        public void setFirstReq(boolean isFirstReq)
        {
            this.isFirstReq = isFirstReq;
        }

        /**
         * 设置具体返回信息文本描述
         * 
         * @param info info
         */
        public void setInfo(String info)
        {
            this.info = info;
        }
        
        public void setNeedStatistics(boolean needStatistics)
        {
            this.needStatistics = needStatistics;
        }

        public void setRequestByLikesOrTime(boolean requestByLikesOrTime)
        {
            this.isRequestByLikesOrTime = requestByLikesOrTime;
        }

        /**
         * 设置请求商品id
         * @param requestPrdId id
         */
        public void setRequestPrdId(String requestPrdId) {
            this.requestPrdId = requestPrdId;
        }

        /**
         * 返回码
         * 
         * @param resultCode String
         */
        public void setResultCode(String resultCode)
        {
            this.resultCode = resultCode;
        }

        public void setTagQuery(boolean tagQuery)
        {
            this.isTagQuery = tagQuery;
        }


}
