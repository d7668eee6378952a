package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class UploadImageRunnable extends BaseRunnable {
    private static final String TAG = "UploadImageRunnable";

    private static final String PARAMETER_FILE = "file";

    private static final String USER_CLIENT = "userClient";

    private static final String USER_CLIENT_VALUE = "3";

    private String path;
    private int position;

    /**
     * @param context 应用上下文
     * @param path 路径
     * @param position 位置
     */
    public UploadImageRunnable(Context context, String path, int position) {
        super(context, URLConstants.REMARK_URL_NEW + "csrf/comment/uploadImage.json");
        this.path = path;
        this.position = position;
    }

    @Override
    public void getData() {
        UploadEntity entity = getHttpData();
        EventBus.getDefault().post(entity);
    }

    /**
     * 获取数据
     * @return 数据
     */
    private UploadEntity getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams requestParams = new RequestParams(url);
        StringBuffer temp = new StringBuffer();
        temp.append("euid").append("=").append(spManager.getString("euid", ""));
        requestParams.setUseCookie(false);
        requestParams.setHeader("Cookie", temp.toString());
        requestParams.setMultipart(true);
        requestParams.addBodyParameter(PARAMETER_FILE, new File(path));
        requestParams.addParameter(USER_CLIENT, USER_CLIENT_VALUE);
        String httpResult = BaseHttpManager.synPost(requestParams, false, false, String.class, caller);

        UploadEntity entity;
        if (!TextUtils.isEmpty(httpResult)) {
            try {
                entity = gson.fromJson(httpResult, UploadEntity.class);
            } catch (JsonSyntaxException exception) {
                entity = new UploadEntity();
                entity.setException(true);
                Logger.e(TAG, exception.getMessage());
            }
        } else {
            entity = new UploadEntity();
            entity.setException(true);
        }
        entity.setPosition(position);
        return entity;
    }
}
