/*
 * Static helpers for the address module. They merge EditText input filters, build display text
 * from an address entity or a selected region, and show a modal error dialog whose only action is
 * an OK button.
 */
package com.jallevio.client.address.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.R;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CommonDialogBuilder;

/**
 * utilities used in address module
 * 地址工具类
 *
 */
public class AddressUtils {
    /**
     * 为 un-null 的 EditText 增加一组 un-null 的 InputFilter
     *
     * @param editText 文本输入框
     * @param filters  多个输入过滤器
     * @return 合并后的输入过滤器
     */
    public static InputFilter[] appendInputFilters(EditText editText, InputFilter[] filters) {
        // Any missing input returns an empty array, not the existing filters, so a caller that
        // applies the result would drop them.
        if (editText == null || filters == null || filters.length == 0) {
            return new InputFilter[0];
        }

        InputFilter[] oldFilters = editText.getFilters();
        // With no existing filters, the given array is returned unchanged, not copied.
        if (oldFilters == null || oldFilters.length == 0) {
            return filters;
        }

        // The existing filters come first and the new ones are appended. For example, 2 old and 3
        // new give an array of 5, with the old ones at indexes 0–1 and the new ones at 2–4. The
        // result is only returned and is not set on the EditText.
        InputFilter[] newFilters = new InputFilter[oldFilters.length + filters.length];

        int i;
        // copy old filters
        for (i = 0; i < oldFilters.length; i++) {
            newFilters[i] = oldFilters[i];
        }

        // copy new filters
        for (int j = 0; i < newFilters.length; i++, j++) {
            newFilters[i] = filters[j];
        }

        return newFilters;
    }

    /**
     * 将 ShoppingConfigEntity 转换成可视化的地址文字展示
     *
     * @param entity 地址实体
     * @return 转换后的字符
     */
    public static String getAddressDesc(ShoppingConfigEntity entity) {
        if (entity == null) {
            return "";
        }

        String streetName = entity.getStreetName();
        // Only the street is optional. When it is present it gets a trailing space so it stays
        // separate from the detail address.
        streetName = (streetName == null) ? "" : (streetName + " ");

        // The parts are joined with spaces, and "市" is added after the city name.
        return entity.getProvinceName() + " "
                + entity.getCityName() + "市 "
                + entity.getDistrictName() + " "
                + streetName
                + entity.getAddress();
    }

    /**
     * 将所选的地址转换为可视化的地址文字展示
     *
     * @param info 地址实体
     * @return 转换后的字符
     */
    public static String getAreaDesc(RegionInfo info) {
        if (info == null) {
            return "";
        }

        // Each missing part becomes an empty string, and the city adds "市 " only when it is
        // present. With only a province, the result is the province followed by two spaces.
        String province = info.getProvinceName() == null ? "" : info.getProvinceName();
        String city = info.getCityName() == null ? "" : (info.getCityName() + "市 ");
        String district = info.getDistrictName() == null ? "" : info.getDistrictName();
        String street = info.getStreetName() == null ? "" : info.getStreetName();

        return province + " "
                + city
                + district + " "
                + street;
    }

    /**
     * 显示错误框
     *
     * @param context  上下文
     * @param msg      提示内容
     * @param listener 监听器
     */
    public static void showErrorDialog(Context context, String msg, IActivityDialogShowChangeListener listener) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context, 14);
        builder.setMessage(msg);
        builder.setMinHeight(100);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setShowChangeListener(listener);

        Dialog dialog = builder.show();
        // This is set after show(), so the dialog can't be dismissed with back. Only the OK button
        // closes it.
        dialog.setCancelable(false);
    }
}
