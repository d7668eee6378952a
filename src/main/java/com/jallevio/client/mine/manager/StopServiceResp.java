package com.jallevio.client.mine.manager;

import com.huawei.jallevio.data.bean.BaseHttpResp;

/**
 * stopUserService result: SettingActivity reads its code.
 */
public class StopServiceResp extends BaseHttpResp {
}
