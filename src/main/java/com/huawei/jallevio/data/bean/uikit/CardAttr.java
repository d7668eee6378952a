/*
 * Stores display settings for a card: a background colour, an image proportion string, a display
 * position, an icon size, a separator interval, related-page strings and many show flags. Apart
 * from getPositionType, which turns the position string into a number, each method only reads or
 * writes one field. Every boolean defaults to false and the ints to 0, so a new object reports
 * false for each flag until its setters turn them on.
 */
package com.huawei.jallevio.data.bean.uikit;

public class CardAttr {

    private String bgColor;

    /**
     * Kept as a string; nothing here parses or validates it.
     */
    private String imgProportion;

    /**
     * Capitalised field name; it is read and written only through isOutOfStockTagShow and
     * setOutOfStockTagShow.
     */
    private boolean OutOfStockTagShow;

    private boolean separatorShow;

    /**
     * Plain int with no range check; 0 until set, and nothing here ties it to separatorShow.
     */
    private int separatorIntervalNum;

    private String displayPosition;

    private boolean shareIconShow;

    private boolean actionIconShow;

    private boolean subTitleShow;

    private boolean contentShow;

    private boolean voteIconShow;

    private boolean prodTagShow;

    private boolean originPriceShow;

    private boolean promotionShow;

    private boolean publishTimeShow;

    private boolean sourceShow;

    private boolean userAvatarShow;

    private boolean viewAmountShow;

    private boolean promotionTagShow;

    private boolean commentCountShow;

    private boolean iconShow;

    /**
     * Plain int with no unit or range enforced here; 0 until set.
     */
    private int iconSize;

    private boolean buyIconShow;

    private boolean mutiTagTagShow;

    /**
     * relatedPage and relatedPageType are stored independently; nothing checks that both are set
     * together.
     */
    private String relatedPage;

    private String relatedPageType;

    /**
     * Read and written only by isbNotJump and setbNotJump at the end of the class; no accessor
     * carries this field's own name, and it defaults to false.
     */
    private boolean bNeedJump;

    public boolean getActionIconShow() {
        return this.actionIconShow;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getDisplayPosition() {
        return this.displayPosition;
    }

    public int getIconSize() {
        return this.iconSize;
    }

    public String getImgProportion() {
        return this.imgProportion;
    }

    /**
     * Maps the display position string to a number: "lowerLeft" gives 1, "lowerMiddle" gives 2 and
     * "lowerRight" gives 3. Null and any other string give 2, so the middle value is the fallback.
     * The comparisons use String.equals and are case-sensitive, so "LowerLeft" or "lowerLeft "
     * with a trailing space both fall through to 2.
     */
    public int getPositionType() {
        // Reads through the getter rather than the field; this local shadows the field of the same
        // name.
        String displayPosition = getDisplayPosition();
        // Checked first because calling equals on null would throw NullPointerException.
        if (displayPosition == null) {
            return 2;
        }
        if (displayPosition.equals("lowerLeft")) {
            return 1;
        }
        if (displayPosition.equals("lowerMiddle")) {
            return 2;
        }
        if (displayPosition.equals("lowerRight")) {
            return 3;
        }
        // Reached for any unrecognised value, e.g. "upperLeft", giving the same 2 as the null
        // case.
        return 2;
    }

    public String getRelatedPage() {
        return this.relatedPage;
    }

    public String getRelatedPageType() {
        return this.relatedPageType;
    }

    public int getSeparatorIntervalNum() {
        return this.separatorIntervalNum;
    }

    public boolean isBuyIconShow() {
        return this.buyIconShow;
    }

    public boolean isCommentCountShow() {
        return this.commentCountShow;
    }

    public boolean isContentShow() {
        return this.contentShow;
    }

    public boolean isIconShow() {
        return this.iconShow;
    }

    public boolean isMutiTagTagShow() {
        return this.mutiTagTagShow;
    }

    public boolean isOriginPriceShow() {
        return this.originPriceShow;
    }

    public boolean isOutOfStockTagShow() {
        return this.OutOfStockTagShow;
    }

    public boolean isProdTagShow() {
        return this.prodTagShow;
    }

    public boolean isPromotionShow() {
        return this.promotionShow;
    }

    public boolean isPromotionTagShow() {
        return this.promotionTagShow;
    }

    public boolean isPublishTimeShow() {
        return this.publishTimeShow;
    }

    public boolean isSeparatorShow() {
        return this.separatorShow;
    }

    public boolean isShareIconShow() {
        return this.shareIconShow;
    }

    public boolean isSourceShow() {
        return this.sourceShow;
    }

    public boolean isSubTitleShow() {
        return this.subTitleShow;
    }

    public boolean isUserAvatarShow() {
        return this.userAvatarShow;
    }

    public boolean isViewAmountShow() {
        return this.viewAmountShow;
    }

    public boolean isVoteIconShow() {
        return this.voteIconShow;
    }

    public void setActionIconShow(boolean actionIconShow) {
        this.actionIconShow = actionIconShow;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBuyIconShow(boolean buyIconShow) {
        this.buyIconShow = buyIconShow;
    }

    public void setCommentCountShow(boolean commentCountShow) {
        this.commentCountShow = commentCountShow;
    }

    public void setContentShow(boolean contentShow) {
        this.contentShow = contentShow;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }

    public void setIconShow(boolean iconShow) {
        this.iconShow = iconShow;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setImgProportion(String imgProportion) {
        this.imgProportion = imgProportion;
    }

    public void setMutiTagTagShow(boolean mutiTagTagShow) {
        this.mutiTagTagShow = mutiTagTagShow;
    }

    public void setOriginPriceShow(boolean originPriceShow) {
        this.originPriceShow = originPriceShow;
    }

    public void setOutOfStockTagShow(boolean outOfStockTagShow) {
        this.OutOfStockTagShow = outOfStockTagShow;
    }

    public void setProdTagShow(boolean prodTagShow) {
        this.prodTagShow = prodTagShow;
    }

    public void setPromotionShow(boolean promotionShow) {
        this.promotionShow = promotionShow;
    }

    public void setPromotionTagShow(boolean promotionTagShow) {
        this.promotionTagShow = promotionTagShow;
    }

    public void setPublishTimeShow(boolean publishTimeShow) {
        this.publishTimeShow = publishTimeShow;
    }

    public void setRelatedPage(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public void setSeparatorIntervalNum(int separatorIntervalNum) {
        this.separatorIntervalNum = separatorIntervalNum;
    }

    public void setSeparatorShow(boolean separatorShow) {
        this.separatorShow = separatorShow;
    }

    public void setShareIconShow(boolean shareIconShow) {
        this.shareIconShow = shareIconShow;
    }

    public void setSourceShow(boolean sourceShow) {
        this.sourceShow = sourceShow;
    }

    public void setSubTitleShow(boolean subTitleShow) {
        this.subTitleShow = subTitleShow;
    }

    public void setUserAvatarShow(boolean userAvatarShow) {
        this.userAvatarShow = userAvatarShow;
    }

    public void setViewAmountShow(boolean viewAmountShow) {
        this.viewAmountShow = viewAmountShow;
    }

    public void setVoteIconShow(boolean voteIconShow) {
        this.voteIconShow = voteIconShow;
    }

    /**
     * Stores its argument in bNeedJump; isbNotJump below returns that same field unchanged, so a
     * value set here reads back as given.
     */
    public void setbNotJump(boolean bNotJump) {
        this.bNeedJump = bNotJump;
    }

    public boolean isbNotJump() {
        return this.bNeedJump;
    }
}
