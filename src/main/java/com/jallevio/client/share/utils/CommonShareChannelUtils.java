/*
 * Hands a poster to the app's share component. The poster image URL goes into a ShareEntity inside
 * a parameter map. The bitmap itself is re-encoded as JPEG and stored through
 * Constants.setSignatureBytes rather than placed in the map. The map is then passed to whatever
 * component is registered at the share route.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.logmaker.LogMaker;
import com.huawei.hms.utils.IOUtils;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 分享相关工具类
 *
 */
public class CommonShareChannelUtils {
    /**
     * Returns without sharing when ShareData or its PosterParam is null, logging which one was
     * missing.
     */
    public static void sharePoster(Bitmap bitmap, ShareData shareData, Context context) {
        if (shareData == null) {
            LogMaker.Companion.info("CommonShareChannelUtils", "share data is null");
            return;
        }
        PosterParam param = shareData.getClientPosterParam();
        if(param == null) {
            LogMaker.Companion.info("CommonShareChannelUtils", "posterParam is null");
            return;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        ShareEntity entity = new ShareEntity();
        entity.setProductUrl(param.getActivityPicUrl());
        entity.setCardText("");
        map.put("share", entity);
        map.put("cardShow", true);
        ByteArrayOutputStream output = null;
        try {
            // Resizes to the bitmap's own width and height, then compresses at JPEG quality 100;
            // an OutOfMemoryError while doing so is logged and the share page is still opened.
            Bitmap sinaBitmap = BaseUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            output = new ByteArrayOutputStream();
            sinaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            Constants.setSignatureBytes(output.toByteArray());
        } catch (OutOfMemoryError e) {
            LogMaker.Companion.info("CommonShareChannelUtils", "share poster sinaClickListener OutOfMemoryError");
        } finally {
            // The stream is closed whether or not encoding succeeded.
            IOUtils.closeQuietly(output);
            LogMaker.Companion.info("CommonShareChannelUtils", "bit close");
        }
        map.put("requestCode", 7002);
        IComponent component = VMRouter.navigation("/component_share/share");
        // If the route does not resolve to an IComponentShare, nothing is shared and nothing is
        // logged.
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).toSharePage(context, map);
        }
    }

}
