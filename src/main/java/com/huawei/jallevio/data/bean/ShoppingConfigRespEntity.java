/*
 * Response entity that Android can send across a Parcel. The protected Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. The nullable Boolean success travels
 * as a single byte with three states. getCode and getMsg expose resultCode and info.
 */
package com.huawei.jallevio.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地址信息列表
 * 
 **/

public class ShoppingConfigRespEntity implements Parcelable {

    /**
     * Android's Parcel machinery looks up this public static field by name to rebuild instances
     * and arrays.
     */
    public static final Creator<ShoppingConfigRespEntity> CREATOR =
            new Creator<ShoppingConfigRespEntity>() {
                @Override
                public ShoppingConfigRespEntity createFromParcel(final Parcel in) {
                    return new ShoppingConfigRespEntity(in);
                }

                @Override
                public ShoppingConfigRespEntity[] newArray(final int size) {
                    return new ShoppingConfigRespEntity[size];
                }
            };

    private String tag;

    private Boolean success;

    private String info;

    private String resultCode;

    private ShoppingConfigEntity shoppingConfig;

    private List<ShoppingConfigEntity> shoppingConfg;

    private List<ShoppingConfigEntity> addressInfoList;

    private int from;

    public ShoppingConfigRespEntity() {
        super();
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding or moving a field on only
     * one side shifts every later read.
     */
    protected ShoppingConfigRespEntity(final Parcel in) {
        tag = in.readString();
        byte tmpSuccess = in.readByte();
        // Decodes the byte as 0 for null and 1 for true; 2, or any other nonzero value, gives
        // false.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        info = in.readString();
        resultCode = in.readString();
        // Passes ShoppingConfigEntity's class loader so the nested parcelable's class can be
        // resolved.
        shoppingConfig = in.readParcelable(ShoppingConfigEntity.class.getClassLoader());
        // Both lists are rebuilt through ShoppingConfigEntity.CREATOR; a list written as null
        // comes back null.
        shoppingConfg = in.createTypedArrayList(ShoppingConfigEntity.CREATOR);
        addressInfoList = in.createTypedArrayList(ShoppingConfigEntity.CREATOR);
        from = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero flags that the parcel carries no file descriptors.
        return 0;
    }

    public List<ShoppingConfigEntity> getAddressInfoList() {

        return addressInfoList;
    }

    public String getCode() {
        return resultCode;
    }

    public int getFrom() {
        return from;
    }

    public String getMsg() {
        return info;
    }

    public List<ShoppingConfigEntity> getShoppingConfg() {
        return shoppingConfg;
    }

    public ShoppingConfigEntity getShoppingConfig() {
        return shoppingConfig;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        // A null success, as in a default-constructed instance, reads as false.
        return success != null ? success : false;
    }

    public void setCode(final String code) {
        this.resultCode = code;
    }

    public void setFrom(final int from) {
        this.from = from;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(tag);
        // Writes null as 0, true as 1 and false as 2, so false round-trips as 2 and is read back
        // as false.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(info);
        dest.writeString(resultCode);
        dest.writeParcelable(shoppingConfig, flags);
        dest.writeTypedList(shoppingConfg);
        dest.writeTypedList(addressInfoList);
        dest.writeInt(from);
    }

}
