// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.upload.api;

import com.huawei.hms.network.file.api.Callback;

public abstract class FileUploadCallback extends Callback<BodyRequest, String> {
}
