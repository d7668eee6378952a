/*
 * Models a nested response tree: a result code and success flag over a list of pages, each page
 * holding a name and cards, each card holding lists of data sources, and each data source holding
 * ad or product entries that end in image URL and photo name pairs. Every level is a static nested
 * class implementing Serializable, so an outer instance can be serialized whole when its list
 * objects are serializable too. No level computes or checks anything; all members are plain
 * accessors.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PageInfoListAsyncBean
 *
 */
public class PageInfoListAsyncBean implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize into this class.
     */
    private static final long serialVersionUID = -2079338959501302602L;
    private String code;
    /**
     * Stays null when never set, so callers iterating it need to check first.
     */
    private List<PageInfosBean> pageInfos;
    private boolean success;

    public String getCode() {
        return this.code;
    }

    public List<PageInfosBean> getPageInfos() {
        return this.pageInfos;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageInfos(List<PageInfosBean> pageInfos) {
        this.pageInfos = pageInfos;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so instances carry no hidden reference to an outer bean and can be created on their
     * own.
     */
    public static class PageInfosBean implements Serializable {

        private String pageName;

        private List<CardsBean> cards;

        public List<CardsBean> getCards() {
            return this.cards;
        }

        public String getPageName() {
            return this.pageName;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        /**
         * Each card carries three data source lists of the same element type, held independently;
         * nothing here picks between them or keeps them in sync.
         */
        public static class CardsBean implements Serializable {

            private String cardId;

            private String cardType;

            private String styleChange;

            private List<DataSourceListBean> dataSourceList;

            /**
             * Held separately from dataSourceList; an unset list stays null rather than falling
             * back to another one.
             */
            private List<DataSourceListBean> padCDataSourceList;

            private List<DataSourceListBean> padVDataSourceList;

            public String getCardId() {
                return this.cardId;
            }

            public String getCardType() {
                return this.cardType;
            }

            public List<DataSourceListBean> getDataSourceList() {
                return this.dataSourceList;
            }

            public List<DataSourceListBean> getPadCDataSourceList() {
                return this.padCDataSourceList;
            }

            public List<DataSourceListBean> getPadVDataSourceList() {
                return this.padVDataSourceList;
            }

            public String getStyleChange() {
                return this.styleChange;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setDataSourceList(List<DataSourceListBean> dataSourceList) {
                this.dataSourceList = dataSourceList;
            }

            public void setPadCDataSourceList(List<DataSourceListBean> padCDataSourceList) {
                this.padCDataSourceList = padCDataSourceList;
            }

            public void setPadVDataSourceList(List<DataSourceListBean> padVDataSourceList) {
                this.padVDataSourceList = padVDataSourceList;
            }

            public void setStyleChange(String styleChange) {
                this.styleChange = styleChange;
            }

            /**
             * Both ads and product may be set at once; dataSourceType is stored as text and this
             * class does not use it to choose between them.
             */
            public static class DataSourceListBean implements Serializable {

                private String dataSourceType;

                private AdsBean ads;

                private ProductBean product;

                public AdsBean getAds() {
                    return this.ads;
                }

                public String getDataSourceType() {
                    return this.dataSourceType;
                }

                public ProductBean getProduct() {
                    return this.product;
                }

                public void setAds(AdsBean ads) {
                    this.ads = ads;
                }

                public void setDataSourceType(String dataSourceType) {
                    this.dataSourceType = dataSourceType;
                }

                public void setProduct(ProductBean product) {
                    this.product = product;
                }

                /**
                 * ProductBean and AdsBean have the same shape, a single list of DataInfosBean, so
                 * one entry type serves both branches.
                 */
                public static class ProductBean implements Serializable {

                    private List<DataInfosBean> dataInfos;

                    public List<DataInfosBean> getDataInfos() {
                        return this.dataInfos;
                    }

                    public void setDataInfos(List<DataInfosBean> dataInfos) {
                        this.dataInfos = dataInfos;
                    }

                }

                public static class AdsBean implements Serializable {

                    private List<DataInfosBean> dataInfos;

                    public List<DataInfosBean> getDataInfos() {
                        return this.dataInfos;
                    }

                    public void setDataInfos(List<DataInfosBean> dataInfos) {
                        this.dataInfos = dataInfos;
                    }

                }

                /**
                 * Leaf of the tree: an image URL and a photo name, both plain strings with no
                 * format check.
                 */
                public static class DataInfosBean implements Serializable {
                    private String imgUrl;

                    private String photoName;

                    public String getImgUrl() {
                        return this.imgUrl;
                    }

                    public String getPhotoName() {
                        return this.photoName;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public void setPhotoName(String photoName) {
                        this.photoName = photoName;
                    }

                }
            }
        }
    }
}
