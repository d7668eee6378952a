/*
 * Picks one side-mode adapter for the whole process, once, when the class first loads, and
 * getAdapter hands that same instance to every caller; both branches set it, so it is never null.
 */
package com.huawei.hms.aggrpay.romadapter;

import com.huawei.hms.aggrpay.romadapter.honor.HonorRomAdapter;
import com.huawei.hms.aggrpay.romadapter.huawei.HuaweiRomAdapter;
import com.huawei.hms.aggrpay.util.RomUtil;
import com.huawei.hms.support.log.HMSLog;

/**
 * create rom adapter implement instance
 */
public abstract class RomAdapterFactory {
    private static RomAdapter adapter;

    static {
        // Honor devices passing the Magic UI 6.0 check get the Honor adapter; every other device,
        // including ones where detection fails, falls back to the Huawei adapter.
        if (RomUtil.isAboveHonorMagicUi600()) {
            setAdapter(new HonorRomAdapter());
            HMSLog.i("RomAdapter", "create new HonorRomAdapter");
        } else {
            setAdapter(new HuaweiRomAdapter());
            HMSLog.i("RomAdapter", "create new HuaweiRomAdapter");
        }
    }

    private static void setAdapter(RomAdapter romAdapter) {
        adapter = romAdapter;
    }

    /**
     * RomAdapter instance
     *
     * @return RomAdapter
     */
    public static RomAdapter getAdapter() {
        return adapter;
    }
}
