// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.upload.api;

import com.huawei.hms.network.file.api.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request that sends a body: form fields and file parts.
 */
public abstract class BodyRequest extends Request {
    private final Map<String, String> params;
    private final List<Map.Entry<String, FileEntity>> fileParams;

    BodyRequest(String url, Map<String, String> headers, Map<String, String> params,
        List<Map.Entry<String, FileEntity>> fileParams) {
        super(url, headers);
        this.params = Collections.unmodifiableMap(new HashMap<>(params));
        this.fileParams = Collections.unmodifiableList(new ArrayList<>(fileParams));
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<Map.Entry<String, FileEntity>> getFileParams() {
        return fileParams;
    }
}
