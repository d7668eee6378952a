// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

/**
 * Whether a transfer was taken (SUCCESS), and the codes that a stopped transfer reports in its
 * Response.
 */
public class Result {
    public static final int SUCCESS = 0;
    public static final int PAUSE = 1;
    public static final int CANCEL = 2;
    static final int REFUSED = -1;

    private final int code;

    Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
