/*
 * Column names for the honor channel table "honorContent"; ID repeats the "_id" name that the
 * implemented BaseColumns already defines.
 */
package com.huawei.jallevio.data.bean;

import android.provider.BaseColumns;

/**
 * Description: 荣耀频道表的列名
 */

public class HonorChannel implements BaseColumns {
    public static final String TAB_NAME = "honorContent";

    public static final String UPDATE_TIME = "updateTime";

    public static final String HONOR_JSON_CONTENT = "jsonContent";

    public static final String ID = "_id";

    public static final String STATUS = "status";

}
