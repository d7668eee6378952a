/*
 * Serializable bean holding the share text, title, description and images for an activity, plus an
 * int share-profit flag. It is a plain holder with no logic.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ActivityShareProfit implements Serializable{

    /**
     * Fixed so that serialized copies stay readable while the class changes in compatible ways.
     */
    private static final long serialVersionUID = 654185658097861870L;
    private String imagePath;
    /**
     * An int rather than a boolean. Its meaning is defined by whoever fills it, and it defaults to
     * 0 when it is never set.
     */
    private int isShareProfit;
    private String shareContent; //分享文案（缩略图）
    private String shareProfitDesc;
    private String shareProfitTitle; //分享文案（标题）
    private String smallRoutineImage; //缩略图


    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns the raw int flag unchanged; callers compare it themselves.
     */
    public int getIsShareProfit() {
        return isShareProfit;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareProfitDesc() {
        return shareProfitDesc;
    }

    public String getShareProfitTitle() {
        return shareProfitTitle;
    }

    public String getSmallRoutineImage() {
        return smallRoutineImage;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsShareProfit(int isShareProfit) {
        this.isShareProfit = isShareProfit;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareProfitDesc(String shareProfitDesc) {
        this.shareProfitDesc = shareProfitDesc;
    }

    public void setShareProfitTitle(String shareProfitTitle) {
        this.shareProfitTitle = shareProfitTitle;
    }

    public void setSmallRoutineImage(String smallRoutineImage) {
        this.smallRoutineImage = smallRoutineImage;
    }


}
