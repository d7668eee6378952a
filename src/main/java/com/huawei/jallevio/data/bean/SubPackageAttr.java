/*
 * Mutable, cloneable model of one sub-package option: names, sbom codes, prices, photo data, shop,
 * delivery mode, the original attribute lists, a checked flag and the list of selected attribute
 * titles. Prices fall back in a chain: getPrice uses the original price when price is empty, and
 * getOriginalPrice returns "0" when that is empty too. The instance owns selectedSkuAttrText; both
 * setSelectedSkuAttrText overloads change it in place and never replace it. clone makes a shallow
 * copy, so copies share that list and both attribute lists with the original.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

public class SubPackageAttr implements Serializable, Cloneable {
    private static final long serialVersionUID = 4259323381679094723L;

    //销售属性说明
    private String attrName;
    //份组名称
    private String sbomName;
    //份组编码
    private String sbomCode;
    private String price;
    //是否按仓库销售信息
    private int isSaleByWare;
    //原价
    private String originalPrice;
    // 图片名称
    private String photoName;
    // 图片路径
    private String photoPath;
    //属性值标题列表
    private ArrayList<String> selectedSkuAttrText = new ArrayList<>();
    private String shopCode;
    private String deliveryMode;
    private String sbomId;
    private List<SkuAttrValue> gbomAttrListOriginal;

    private List<GbomAttr> gbomAttrListOriginalGift;
    private boolean isChecked;

    /**
     * Replaces the entry at position, or appends when position equals the size. Example: [a, b]
     * with position 1 and "c" removes b and gives [a, c]; position 2 gives [a, b, c]. Position 3
     * would make ArrayList.add throw IndexOutOfBoundsException, and so would any negative
     * position.
     */
    public void setSelectedSkuAttrText(int position, String saleName) {
        if (selectedSkuAttrText.size() > position) {
            selectedSkuAttrText.remove(position);
        }
        selectedSkuAttrText.add(position, saleName);
    }

    /**
     * Object.clone copies field values only, so the clone and the original share
     * selectedSkuAttrText and both attribute lists. A change made through setSelectedSkuAttrText
     * on either one is seen by both. If super.clone throws, the error is logged and a new empty
     * instance is returned instead of null.
     */
    @Override
    public SubPackageAttr clone() {
        SubPackageAttr attr = null;
        try {
            Object object = super.clone();
            if (object instanceof SubPackageAttr) {
                attr = (SubPackageAttr) object;
            }
        } catch (CloneNotSupportedException e) {
            LogManager.Logger.logError("SubPackageAttr", "CloneNotSupportedException");
        }
        if (attr == null) {
            attr = new SubPackageAttr();
        }
        return attr;
    }

    /**
     * Copies the argument's elements into the owned list. The identity check matters: passing this
     * object's own list, as returned by getSelectedSkuAttrText, would otherwise clear it first and
     * then add nothing back. The argument must not be null.
     */
    public void setSelectedSkuAttrText(ArrayList<String> selectedSkuAttrText) {
        if (this.selectedSkuAttrText == selectedSkuAttrText) {
            return;
        }
        this.selectedSkuAttrText.clear();
        this.selectedSkuAttrText.addAll(selectedSkuAttrText);
    }

    public String getAttrName() {
        return attrName;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public List<SkuAttrValue> getGbomAttrListOriginal() {
        return gbomAttrListOriginal;
    }

    public List<GbomAttr> getGbomAttrListOriginalGift() {
        return gbomAttrListOriginalGift;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    /**
     * Returns "0" for a null or empty value without storing it, so the field itself stays as it
     * was.
     */
    public String getOriginalPrice() {
        if (TextUtils.isEmpty(originalPrice)) {
            return "0";
        }
        return originalPrice;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Example: price "" with originalPrice null gives "0"; price null with originalPrice "99"
     * gives "99"; price "80" gives "80" whatever originalPrice holds.
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return getOriginalPrice();
        }
        return price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public String getSbomName() {
        return sbomName;
    }

    public ArrayList<String> getSelectedSkuAttrText() {
        return selectedSkuAttrText;
    }

    public String getShopCode() {
        return shopCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setGbomAttrListOriginal(List<SkuAttrValue> gbomAttrListOriginal) {
        this.gbomAttrListOriginal = gbomAttrListOriginal;
    }

    public void setGbomAttrListOriginalGift(List<GbomAttr> gbomAttrListOriginalGift) {
        this.gbomAttrListOriginalGift = gbomAttrListOriginalGift;
    }

    public void setIsSaleByWare(int isSaleByWare) {
        this.isSaleByWare = isSaleByWare;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
