/*
 * Uploads one local image file as a multipart POST and publishes the reply on the default
 * EventBus. getData runs getHttpData synchronously. getHttpData builds the request, posts it and
 * turns the body into an UploadEntity. The position given to the constructor is stamped onto every
 * result, so a subscriber can tell which image the reply belongs to.
 */
package com.jallevio.client.localAlbum.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.localAlbum.entities.UploadEntity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class UploadImageRunnable extends BaseRunnable<UploadEntity> {
    private static final String PARAMETER_FILE = "file";// 图片文件
    private static final String USER_CLIENT = "userClient";
    private static final String USER_CLIENT_VALUE = "3";
    private static final String TAG = "UploadImageRunnable";
    private int position;
    private String path;

    public UploadImageRunnable(Context context, String path, int position) {
        super(context, ApiUrls.UPLOAD_IMAGE_URL);
        this.path = path;
        this.position = position;
    }

    private UploadEntity getHttpData() {
        UploadEntity entity;

        String tag = Utils.getCallerClazzName(TAG);
        RequestParams params = new RequestParams(this.url);
        // Builds the Cookie header as euid= followed by the value saved under "euid", with nothing
        // after the equals sign when nothing is saved. setUseCookie(false) below switches off the
        // request's own cookie use, which leaves this header.
        StringBuffer euid = new StringBuffer();
        euid.append("euid").append("=")
                .append(spManager.getString("euid", ""));
        params.setUseCookie(false);
        params.setHeader("Cookie", euid.toString());
        params.setMultipart(true);
        params.addBodyParameter(PARAMETER_FILE, new File(this.path));
        params.addParameter(USER_CLIENT, USER_CLIENT_VALUE);

        String result = BaseHttpManager.synPost(params, false, false,
                String.class, tag);

        // An empty or null body and a body Gson cannot parse both yield a blank entity with
        // isException set. Subscribers must check that flag before reading data.
        if (!TextUtils.isEmpty(result)) {
            try {
                entity = gson.fromJson(result, UploadEntity.class);
            } catch (JsonSyntaxException e) {
                entity = new UploadEntity();
                entity.setException(true);
                LogMaker.error(TAG, e.getMessage());
            }
        } else {
            entity = new UploadEntity();
            entity.setException(true);
        }
        // Set after parsing, so a position value in the server JSON cannot overwrite it.
        entity.setPosition(this.position);
        return entity;
    }

    @Override
    public void getData() {

        UploadEntity uploadEntity = getHttpData();
        // Posted whether the upload worked or not.
        EventBus.getDefault().post(uploadEntity);
    }

}
