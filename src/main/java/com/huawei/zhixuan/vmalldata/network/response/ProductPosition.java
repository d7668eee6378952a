/*
 * Describes one product slot shown in a recommendation list: prices, a promotion time window,
 * promotion wording, display flags, ordering and photo location. Most members only store and
 * return values. Two add logic: getPicUrl builds an image address from a caller-supplied base and
 * the stored path and name, optionally inserting the size segment from RequestUrl. getPriceMode
 * replaces an empty mode with the string "0" so callers always receive a value.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;

public class ProductPosition {
    /**
     * Prices are plain doubles, so sums or comparisons of them carry binary floating-point
     * rounding; none of them is checked for range.
     */
    private double originPrice;
    private int isCustomImage;
    /**
     * beginDate and endDate are longs that stay 0 until set, and nothing here checks that begin
     * comes before end.
     */
    private long beginDate;
    private long endDate;
    private String skuName;
    private String tag;
    private String timerPromWord;
    private int orderNum;
    private String contentName;
    private String priceMode;
    private boolean isSupportTimerProm;
    private String displayPhotoPath;
    private long productId;
    private String skuCode;
    private String displayPhotoName;
    private int isShowPrice;
    private String displayMicroPromWord;
    private double eomsDefPrice;
    private double unitPrice;
    private String displayPromWord;

    public long getBeginDate() {
        return beginDate;
    }

    public String getContentName() {
        return contentName;
    }

    public String getDisplayMicroPromWord() {
        return displayMicroPromWord;
    }

    public String getDisplayPhotoName() {
        return displayPhotoName;
    }

    public String getDisplayPhotoPath() {
        return displayPhotoPath;
    }

    public String getDisplayPromWord() {
        return displayPromWord;
    }

    public long getEndDate() {
        return endDate;
    }

    public double getEomsDefPrice() {
        return eomsDefPrice;
    }

    /**
     * The accessor pair is named IsCustomImag while the field is isCustomImage, so any code or
     * mapping that goes through the accessors must use the shorter name.
     */
    public int getIsCustomImag() {
        return isCustomImage;
    }

    public int getIsShowPrice() {
        return isShowPrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    /**
     * The address is built purely by string concatenation in the order base, path, [size segment],
     * name, with no separators added. Slashes must therefore already sit at the end of baseUrl and
     * displayPhotoPath. A null path or name turns into the text "null" inside the result.
     */
    public String getPicUrl(String baseUrl, boolean original) {
        String url;
        if (original) {
            // Example: base "img/", path "p/", name "a.png" gives "img/p/a.png".
            url = baseUrl + displayPhotoPath + displayPhotoName;
        } else {
            // The same inputs get RequestUrl.SEARCH_IMAGE_SIZE placed between path and name,
            // giving "img/p/" + segment + "a.png".
            url = baseUrl + displayPhotoPath + RequestUrl.SEARCH_IMAGE_SIZE + displayPhotoName;
        }
        return url;
    }

    public String getPriceMode() {
        // Whenever StringUtils.isEmpty reports the mode as empty, "0" is returned in its place, so
        // callers never see an empty price mode from this getter.
        if (StringUtils.isEmpty(priceMode)) {
            return "0";
        }
        return priceMode;
    }

    public long getProductId() {
        return productId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTag() {
        return tag;
    }

    public String getTimerPromWord() {
        return timerPromWord;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public boolean isSupportTimerProm() {
        return isSupportTimerProm;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setDisplayMicroPromWord(String displayMicroPromWord) {
        this.displayMicroPromWord = displayMicroPromWord;
    }

    public void setDisplayPhotoName(String displayPhotoName) {
        this.displayPhotoName = displayPhotoName;
    }

    public void setDisplayPhotoPath(String displayPhotoPath) {
        this.displayPhotoPath = displayPhotoPath;
    }

    public void setDisplayPromWord(String displayPromWord) {
        this.displayPromWord = displayPromWord;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEomsDefPrice(double eomsDefPrice) {
        this.eomsDefPrice = eomsDefPrice;
    }

    public void setIsCustomImag(int isCustomImag) {
        this.isCustomImage = isCustomImag;
    }

    public void setIsShowPrice(int isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSupportTimerProm(boolean supportTimerProm) {
        isSupportTimerProm = supportTimerProm;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimerPromWord(String timerPromWord) {
        this.timerPromWord = timerPromWord;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
