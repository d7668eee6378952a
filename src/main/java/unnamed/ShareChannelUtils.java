/*
 * Encodes a poster bitmap as full-quality JPEG bytes, stores them through
 * Constants.setSignatureBytes, then opens the routed share page. The page gets a map holding a
 * share entity built from the poster's activity picture URL with empty card text, a card-show flag
 * and request code 7002. If the share data or its poster parameters are null, the method logs and
 * returns before any encoding or navigation.
 */
package unnamed;

import unnamed.LogManager.LogFacade;
import android.content.Context;
import android.graphics.Bitmap;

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

public class ShareChannelUtils {
    public static void sharePosterBitmap(Bitmap bitmap, ShareData shareData, Context context) {
        if (shareData == null) {
            LogFacade.logInfo("CommonShareChannelUtils", "share data is null");
            return;
        }
        PosterParam clientPosterParam = shareData.getClientPosterParam();
        if (clientPosterParam == null) {
            LogFacade.logInfo("CommonShareChannelUtils", "posterParam is null");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setProductUrl(clientPosterParam.getActivityPicUrl());
        shareEntity.setCardText("");
        hashMap.put("share", shareEntity);
        hashMap.put("cardShow", Boolean.TRUE);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // Resizes to the bitmap's own width and height. An OutOfMemoryError here or during
            // compression is only logged, and the share page still opens without new bytes being
            // stored.
            bitmap = BaseUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            Constants.setSignatureBytes(byteArrayOutputStream.toByteArray());
        } catch (OutOfMemoryError unused) {
            LogFacade.logInfo("CommonShareChannelUtils", "share poster sinaClickListener OutOfMemoryError");
        } finally {
            // Runs whether encoding succeeded or failed, so the stream is released on both paths.
            IOUtils.closeQuietly(byteArrayOutputStream);
            LogFacade.logInfo("CommonShareChannelUtils", "bit close");
        }
        hashMap.put("requestCode", 7002);
        IComponent navigation = VMRouter.navigation("/component_share/share");
        // If the route does not resolve to an IComponentShare, nothing is opened and no error is
        // reported.
        if (navigation instanceof IComponentShare) {
            ((IComponentShare) navigation).toSharePage(context, hashMap);
        }
    }
}
