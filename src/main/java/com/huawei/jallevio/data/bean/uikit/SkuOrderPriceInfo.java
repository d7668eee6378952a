/*
 * Holds the price data for one SKU order line and carries it across Android Parcels. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. The two amounts
 * travel as Serializable objects, and the text fields and portal list travel as strings. The price
 * getters turn a missing amount into zero, so callers never get a null price from them.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 价格信息
 */
public class SkuOrderPriceInfo extends BaseUIData implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * the requested size with every slot null.
     */
    public static final Parcelable.Creator<SkuOrderPriceInfo> CREATOR = new Parcelable.Creator<SkuOrderPriceInfo>(){

        @Override
        public SkuOrderPriceInfo createFromParcel(Parcel source) {
            return new SkuOrderPriceInfo(source);
        }

        @Override
        public SkuOrderPriceInfo[] newArray(int size) {
            return new SkuOrderPriceInfo[size];
        }
    };

    private BigDecimal orderPrice;
    private BigDecimal unitPrice;
    private String sbomPromoWord;
    private String sbomMicroPromoWord;
    private String promotionWord;
    //促销标签
    private String promoLabel;
    private String sbomCode;
    private String priceMode;
    private List<String> salePortals;

    /**
     * The read order must match writeToParcel field for field, or every later value shifts into
     * the wrong field. The instanceof test is false for a null read, so an amount written as null
     * leaves its field null, and its getter then returns zero.
     */
    protected SkuOrderPriceInfo(Parcel in) {
        Object orderPriceValue = in.readSerializable();
        if (orderPriceValue instanceof BigDecimal) {
            this.orderPrice = (BigDecimal) orderPriceValue;
        }
        Object unitPriceValue = in.readSerializable();
        if (unitPriceValue instanceof BigDecimal) {
            this.unitPrice = (BigDecimal) unitPriceValue;
        }
        this.sbomPromoWord = in.readString();
        this.sbomMicroPromoWord = in.readString();
        this.promotionWord = in.readString();
        this.promoLabel = in.readString();
        this.sbomCode = in.readString();
        this.priceMode = in.readString();
        this.salePortals = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BigDecimal getOrderPrice() {
        // A fresh zero is built on each call when no amount is set. Compare the result with
        // compareTo rather than equals, because BigDecimal.equals also compares scale, so 0 and
        // 0.00 are not equal.
        return orderPrice == null ? new BigDecimal(0) : orderPrice;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice == null ? new BigDecimal(0) : unitPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeSerializable(this.orderPrice);
        dest.writeSerializable(this.unitPrice);
        dest.writeString(this.sbomPromoWord);
        dest.writeString(this.sbomMicroPromoWord);
        dest.writeString(this.promotionWord);
        dest.writeString(this.promoLabel);
        dest.writeString(this.sbomCode);
        dest.writeString(this.priceMode);
        dest.writeStringList(this.salePortals);
    }
}
