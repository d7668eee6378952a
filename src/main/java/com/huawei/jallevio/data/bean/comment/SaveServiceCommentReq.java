/*
 * A request holder for delivery, attitude and package scores, their matching tag strings, an order
 * code and free-text content. Unlike its sibling beans here, it does not implement Serializable,
 * so it cannot travel through Java object serialization.
 */
package com.huawei.jallevio.data.bean.comment;

public class SaveServiceCommentReq {
    /**
     * The scores use Integer rather than int, so an unset score stays null and differs from an
     * explicit 0. Unboxing a null score into an int throws NullPointerException.
     */
    private Integer attitudeScore;
    private String attitudeTags;
    private Integer deliveryScore;
    private String deliverySpeedTags;
    private String orderCode;
    private Integer packageScore;
    private String packageTags;
    /**
     * Stored as given, with no length or emptiness check here.
     */
    private String questionContent;

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getDeliveryScore() {
        return this.deliveryScore;
    }

    public void setDeliveryScore(Integer deliveryScore) {
        this.deliveryScore = deliveryScore;
    }

    public void setDeliverySpeedTags(String deliverySpeedTags) {
        this.deliverySpeedTags = deliverySpeedTags;
    }

    public String getDeliverySpeedTags() {
        return this.deliverySpeedTags;
    }

    public Integer getAttitudeScore() {
        return this.attitudeScore;
    }

    public void setAttitudeScore(Integer attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public void setAttitudeTags(String attitudeTags) {
        this.attitudeTags = attitudeTags;
    }

    public String getAttitudeTags() {
        return this.attitudeTags;
    }

    public Integer getPackageScore() {
        return this.packageScore;
    }

    public void setPackageScore(Integer packageScore) {
        this.packageScore = packageScore;
    }

    public void setPackageTags(String packageTags) {
        this.packageTags = packageTags;
    }

    public String getPackageTags() {
        return this.packageTags;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionContent() {
        return this.questionContent;
    }
}
