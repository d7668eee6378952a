package com.jallevio.client.privacy.entities;

import com.huawei.jallevio.data.bean.BaseHttpResp;

/**
 * saveSaleInfo result read by NotifyPushMsgRequest: only its success flag is used.
 */
public class NotifyPushMsgResult extends BaseHttpResp {
}
