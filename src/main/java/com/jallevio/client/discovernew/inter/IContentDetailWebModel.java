/*
 * Model contract for a content detail page: fetch the detail through a callback and record that
 * the content was viewed.
 */
package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.Callback;

/**
 * @Description: discover detail web model
 */

public interface IContentDetailWebModel {
    void queryContentDetail(String contentId, Callback listener);

    void addContentViewRead(String contentId);
}
