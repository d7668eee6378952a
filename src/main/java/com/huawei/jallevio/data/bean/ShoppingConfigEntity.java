/*
 * Models one delivery address with its region codes and names, two default markers and a
 * needL4Addr flag, and it can travel both by Java serialization and by Android Parcel. The Parcel
 * path is symmetric: writeToParcel writes the sixteen fields in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in that same order. Getters and setters are
 * plain, with no validation.
 */
package com.huawei.jallevio.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ShoppingConfigEntity: one delivery address of the user; parcelled inside ShoppingConfigRespEntity
 */
public class ShoppingConfigEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String consignee;

    private String mobile;

    private String phone;

    @SerializedName("default")
    private boolean defaultValue;

    /**
     * defaultFlag is a separate boolean from defaultValue; nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private boolean defaultFlag;

    private String address;

    private String street;

    private String streetName;

    private String province;

    private String provinceName;

    private String city;

    private String cityName;

    private String district;

    private String districtName;

    private String id;

    /**
     * A missing value reads false, and the Parcel carries that false as byte 0.
     */
    private boolean needL4Addr;

    /**
     * Parcelable types need this public static CREATOR; Android uses it to rebuild an instance
     * from a Parcel and to allocate typed arrays.
     */
    public static final Creator<ShoppingConfigEntity> CREATOR = new Creator<ShoppingConfigEntity>() {
        @Override
        public ShoppingConfigEntity createFromParcel(Parcel in) {
            return new ShoppingConfigEntity(in);
        }

        @Override
        public ShoppingConfigEntity[] newArray(int size) {
            return new ShoppingConfigEntity[size];
        }
    };

    public ShoppingConfigEntity() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ShoppingConfigEntity(Parcel in) {
        // Reads must follow writeToParcel exactly, because a Parcel carries no field names:
        // reading mobile before consignee, for example, would swap the two values, and one extra
        // or missing read shifts every later field.
        consignee = in.readString();
        mobile = in.readString();
        phone = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true, so the 1 written for
        // true comes back true and 0 comes back false.
        defaultValue = in.readByte() != 0;
        defaultFlag = in.readByte() != 0;
        address = in.readString();
        street = in.readString();
        streetName = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        district = in.readString();
        districtName = in.readString();
        id = in.readString();
        needL4Addr = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the constructor above; a new field must be written
        // here and read there at the same position.
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(phone);
        dest.writeByte((byte) (defaultValue ? 1 : 0));
        dest.writeByte((byte) (defaultFlag ? 1 : 0));
        dest.writeString(address);
        dest.writeString(street);
        dest.writeString(streetName);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(district);
        dest.writeString(districtName);
        dest.writeString(id);
        dest.writeByte((byte) (needL4Addr ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the Parcel holds no file descriptors, which matches the plain
        // strings and bytes written above.
        return 0;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDefault() {
        return defaultValue;
    }

    public void setDefault(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNeedL4Addr() {
        return needL4Addr;
    }

    public void setNeedL4Addr(boolean needL4Addr) {
        this.needL4Addr = needL4Addr;
    }
}
