// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.download.api;

import com.huawei.hms.network.file.api.Callback;

import java.io.File;

public abstract class FileRequestCallback extends Callback<GetRequest, File> {
}
