/*
 * Serializable bean with the same share texts and images as ActivityShareProfit, minus the
 * share-profit flag and plus a poster template image link. It is a plain holder with no logic.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ActivityShareProfitInfoBean implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the class changes in compatible ways.
     */
    private static final long serialVersionUID = -1023208276335702233L;
    private String imagePath;
    private String posterTemplateImage; // 海报生成所需 图片链接
    private String shareContent; //分享文案（缩略图）
    private String shareProfitDesc; // 分享内容
    private String shareProfitTitle; //分享文案（标题）
    private String smallRoutineImage; //缩略图

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Null until set, so poster generation must check it before loading the image.
     */
    public String getPosterTemplateImage() {
        return posterTemplateImage;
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

    public void setPosterTemplateImage(String posterTemplateImage) {
        this.posterTemplateImage = posterTemplateImage;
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
