/*
 * Sends the user's address operations to the server: each method builds one AddressRequest named
 * after the server method, adds its params and posts it through RequestSender, so results reach
 * the caller only through the given callback. Create and update share withFields, which copies the
 * form fields of the address into the request.
 */
package com.jallevio.client.address.manager;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.inter.IAddressModel;

import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * The addresses of the user on the server: each call sends one AddressRequest and hands its
 * ShoppingConfigRespEntity to the callback.
 */
public class AddressModel implements IAddressModel {
    @Override
    public void getAddressList(RequestCallback callback) {
        RequestSender.post(new AddressRequest("getAddressList"), callback);
    }

    @Override
    public void deleteAddress(ShoppingConfigEntity address, RequestCallback callback) {
        // The address must not be null, since its id is read here; a null id is simply left out,
        // because addParam drops null values.
        RequestSender.post(new AddressRequest("deleteAddress").addParam("id", address.getId()), callback);
    }

    @Override
    public void setDefaultAddress(String addressId, boolean isDefault, RequestCallback callback) {
        RequestSender.post(new AddressRequest("setDefaultAddress").addParam("id", addressId)
                .addParam("defaultFlag", isDefault), callback);
    }

    @Override
    public void createAddress(ShoppingConfigEntity address, RequestCallback callback) {
        RequestSender.post(withFields(new AddressRequest("createAddress"), address), callback);
    }

    @Override
    public void updateAddress(ShoppingConfigEntity address, RequestCallback callback) {
        // An update sends the same fields as a create plus the id of the address to change.
        RequestSender.post(withFields(new AddressRequest("updateAddress"), address).addParam("id", address.getId()),
                callback);
    }

    /**
     * Each getter's value is added under a key of the same name; a null value, such as an unset
     * phone, is dropped by addParam and so is not sent at all.
     */
    private static AddressRequest withFields(AddressRequest request, ShoppingConfigEntity address) {
        return request.addParam("consignee", address.getConsignee())
                .addParam("mobile", address.getMobile())
                .addParam("phone", address.getPhone())
                .addParam("province", address.getProvince())
                .addParam("provinceName", address.getProvinceName())
                .addParam("city", address.getCity())
                .addParam("cityName", address.getCityName())
                .addParam("district", address.getDistrict())
                .addParam("districtName", address.getDistrictName())
                .addParam("street", address.getStreet())
                .addParam("streetName", address.getStreetName())
                .addParam("address", address.getAddress())
                .addParam("defaultFlag", address.isDefaultFlag());
    }
}
