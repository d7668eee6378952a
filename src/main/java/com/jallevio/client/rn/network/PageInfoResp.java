/*
 * Holds a page layout response as a tree of plain objects. It carries a success flag and a code,
 * plus a list of pages; each page holds cards, optional bottom tabs and style strings, and each
 * card holds a layout and nested sub-cards of the same type. Fields are public and mutable, so
 * getters and direct field access see the same values. The only logic is Card.getRelatedPageId,
 * which parses the card's configInfo JSON again on every call.
 */
package com.jallevio.client.rn.network;

import com.jallevio.client.rn.utils.RnLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PageInfoResp
 *
 */
public class PageInfoResp {
    public boolean success;

    public String code;

    public List<PageInfo> pageInfos;

    public String getCode() {
        return code;
    }

    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * PageInfo
     *
     */
    public static class PageInfo {
        public String groupStyleChanges;

        public String pageName;

        public int pageType;

        public List<Card> cards;

        public String styleChange;
        /**
         * 页面风格
         */
        public String headerStyle;
        /**
         * 底部tab
         */
        public List<TabInfo> tabInfos;

        public List<PageInfoResp.Card> getCards() {
            return cards;
        }

        public String getGroupStyleChanges() {
            return groupStyleChanges;
        }

        public String getHeaderStyle() {
            return headerStyle;
        }

        public String getPageName() {
            return pageName;
        }

        public int getPageType() {
            return pageType;
        }

        public String getStyleChange() {
            return styleChange;
        }

        public List<PageInfoResp.TabInfo> getTabInfos() {
            return tabInfos;
        }

        public void setHeaderStyle(String headerStyle) {
            this.headerStyle = headerStyle;
        }
    }

    /**
     * Card
     *
     */
    public static class Card {
        public String cardType;

        public String configInfo;

        /**
         * 布局
         */
        public Layout layout;

        public String styleChange;
        /**
         * sub card
         */
        public List<Card> cards;

        /**
         * Returns -1 when configInfo is null or is not valid JSON, while optLong gives 0 when the
         * key is missing. For example, {"relatedPageId":42} yields 42, {} yields 0 and the text
         * abc yields -1, so 0 and -1 signal different failures.
         */
        public long getRelatedPageId() {
            long param;
            if (configInfo == null) {
                return -1L;
            }
            try {
                JSONObject object = new JSONObject(configInfo);
                param = object.optLong("relatedPageId");
            } catch (JSONException e) {
                RnLog.e("PageInfoResp", "getRelatedPageId err " + e.getMessage());
                param = -1L;
            }
            return param;
        }

        public String getCardType() {
            return cardType;
        }

        public List<PageInfoResp.Card> getCards() {
            return cards;
        }

        public Layout getLayout() {
            return layout;
        }

        public String getStyleChange() {
            return styleChange;
        }


        public void setLayout(PageInfoResp.Layout param) {
            this.layout = param;
        }

    }

    /**
     * Layout
     *
     */
    public static class Layout {
        public String layoutType;

        public String getLayoutType() {
            return layoutType;
        }


        public void setLayoutType(String param) {
            this.layoutType = param;
        }

    }

    /**
     * TabInfo
     *
     */
    public static class TabInfo {

        /**
         * The fields are private, and relatedPage is the only one readable from outside the class.
         */
        private int parentPageId;
        private String relatedPage;

        private String relatedPageType;

        private int tabId;

        private String tabName;

        public String getRelatedPage() {
            return relatedPage;
        }


    }
}
