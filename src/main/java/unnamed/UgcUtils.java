/*
 * Static helpers for content creation screens: building a timestamped image file path, reading a
 * local video's duration, filling brace placeholders with a random digit, resolving a Uri to a
 * file path, opening the product search page with the current selection, and sending analytics
 * events. No method shares state with another. Each report method builds an ordered map of string
 * fields and passes it with an event id to HiAnalyticsControl.
 */
package unnamed;

import com.jallevio.client.framework.ugc.contants.UgcContants;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.SelectedPrdInfo;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class UgcUtils {
    /**
     * 创建存储图片的文件
     *
     * @return 存储图片的文件
     */
    public static File createImageFile() {
        // The folder is an images subfolder of the pictures path returned by
        // FileUtils.getExternalFilesPath.
        File storageDir = new File(
                FileUtils.getExternalFilesPath(JallevioFrameworkApplication.getInstance2(), Environment.DIRECTORY_PICTURES),
                "images");
        if (!storageDir.exists()) {
            // When the folder is missing and cannot be created, null is returned, so callers must
            // handle a null File.
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        // Only a File object is built and nothing is written. The name, of the form
        // img_yyyyMMdd_HHmmss.png, has second precision, so two calls within the same second
        // return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp;
        return new File(storageDir + File.separator + imageFileName + ".png");
    }

    /**
     * 获取视频时长
     *
     * @param file 视频文件
     * @return 视频时长
     */
    public static int getLocalVideoDuration(File file) {
        int duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getCanonicalPath());
                // The metadata is a millisecond string, and integer division truncates it to whole
                // seconds, so 2999 becomes 2. A missing value makes parseInt throw
                // NumberFormatException, which yields 0.
                duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                duration = duration / 1000;
            } finally {
                // Release runs in finally, so the retriever is freed whether or not reading
                // succeeds, before any catch below runs.
                retriever.release();
            }
        } catch (IOException e) {
            LogManager.Printer.error("getLocalVideoDuration", "getLocalVideoDuration IOException");
            duration = 0;
        } catch (NumberFormatException exception) {
            LogManager.Printer.error("getLocalVideoDuration", "getLocalVideoDuration NumberFormatException");
            duration = 0;
        } catch (RuntimeException exception) {
            // setDataSource throws IllegalArgumentException for a file it cannot open and
            // RuntimeException for one it cannot read as media.
            LogManager.Printer.error("getLocalVideoDuration", "getLocalVideoDuration RuntimeException");
            duration = 0;
        }
        return duration;
    }

    /**
     * 用0到9的随机数替换花括号占位符
     *
     * @param displayId displayId
     * @return displayId
     */
    public static String fillRandomPlaceholder(String displayId) {
        String fillUserId = displayId;
        if (BaseUtils.isNotEmpty(displayId)) {
            // nextInt() % 10 ranges from -9 to 9 because Java keeps the dividend's sign; negating
            // non-positive values maps the result to 0 to 9, so -7 becomes 7.
            int random = SecureRandomProvider.secureRandom().nextInt() % 10;
            if (random <= 0) {
                random = -random;
            }
            // Every {...} group, including empty braces, gets the same digit, so "a{x}b{}" with 4
            // becomes "a4b4". When BaseUtils.isNotEmpty rejects the id, it is returned unchanged.
            fillUserId = displayId.replaceAll("\\{([^}]*)\\}", String.valueOf(random));
        }
        return fillUserId;
    }

    /**
     * uri得到路径
     *
     * @param context   context
     * @param uri       uri
     * @return 路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path, the same as a file Uri.
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are looked up through getDataColumnPath with null as the fallback, so
            // the result may be null.
            path = getDataColumnPath(context, uri, null);
        } else {
            // Any other scheme yields null after an info log.
            path = null;
            LogManager.Printer.info("UGCUtils", "setLoading else");
        }
        return path;
    }
    /**
     * Reads the DATA column of the first row returned for the uri. The given path is returned
     * instead when BaseUtils.isTrustedProvider rejects the uri, the query throws
     * SecurityException, no cursor or no row comes back, or the column is absent.
     */
    public static String getDataColumnPath(Context context, Uri uri, String path) {
        if (!BaseUtils.isTrustedProvider(context, uri)) {
            return path;
        }
        String selection = null;
        String[] selectionArgs = null;
        Cursor cursor=null;

        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            // No selection or sort order is applied, so the provider decides which row comes
            // first.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
        } catch (SecurityException e) {
            LogManager.Printer.error("UGCUtils", "getString SecurityException");
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 for a missing column, which keeps the fallback path.
                if (pathIndex > -1) {
                    path = cursor.getString(pathIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * @param context          上下文
     * @param isFilterVideo    prdSelect参数
     * @param maxSelPrdSize    最大产品数量
     * @param prdList          已选产品数组
     * @param targetUniqueId   ugs传入参数
     */
    public static void openProductSearch(Context context,boolean isFilterVideo, int maxSelPrdSize,
                                         List<SelectedPrdInfo> prdList,String targetUniqueId) {
        // Builds a route URL whose query carries the filter flag, the limit, the current selection
        // as JSON and the target id, then hands it to PageUtils.navigateToRnSearch.
        com.google.gson.Gson gson = new Gson();
        //创建一个空的list
        List<SelectedPrdInfo> selectedPrdList = new ArrayList<>();
        //如果传递过来的list不为空，则把里面的值全部add到新创建的list
        if(!BaseUtils.isListEmpty(prdList)){
            // When BaseUtils.isListEmpty accepts prdList, the new list stays empty and serializes
            // as [].
            selectedPrdList.addAll(prdList);
        }
        //拼装跳转到搜索页的url
        String routeUrl = "jallevio://com.jallevio.client/home/rnSearch?prdSelect=" + isFilterVideo
                + "&maxSelPrdSize=" + maxSelPrdSize + "&prdArray=" + gson.toJson(selectedPrdList)+"&targetUniqueId="+targetUniqueId;
        PageUtils.navigateToRnSearch(context, routeUrl);
    }

    public static void reportSelectionClick(Context context, String from,Integer howManyAlreadyAdded) {
        // LinkedHashMap keeps insertion order, so click is always the first field; null arguments
        // are left out and counts are sent as strings.
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        reportMap.put("click", "1");
        if (from != null) {
            reportMap.put("from", from);
        }
        if(howManyAlreadyAdded!=null){
            reportMap.put("howManyAlreadyAdded",String.valueOf(howManyAlreadyAdded));
        }
        // Each report method sends under its own fixed event id, except reportEvent, which takes
        // the id from its caller.
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100510209", new HiAnalyticsContent(reportMap));
    }

    public static void reportDismissEvent(Context context, String dismissReason) {
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        reportMap.put("click", "1");
        if (dismissReason != null) {
            reportMap.put("dismissReason", dismissReason);
        }
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100510202", new HiAnalyticsContent(reportMap));
    }

    /**
     * Unlike the other report methods, this one adds no click field, so a call with all three
     * arguments null sends an empty map.
     */
    public static void reportAddOrReduce(Context context, String addOrReduce, Integer howManyChanged, Integer total) {
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        if (addOrReduce != null) {
            reportMap.put("addOrReduce", addOrReduce);
        }
        if (howManyChanged != null) {
            reportMap.put("howManyChanged", String.valueOf(howManyChanged));
        }
        if (total != null) {
            reportMap.put("total", String.valueOf(total));
        }
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100510210", new HiAnalyticsContent(reportMap));
    }

    public static void reportEvent(Context context, String videoOrPhoto, String dismissReason,String ID) {
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        reportMap.put("click", "1");
        if (videoOrPhoto != null) {
            reportMap.put("videoOrPhoto", videoOrPhoto);
        }
        if (dismissReason != null) {
            reportMap.put("dismissReason", dismissReason);
        }
        HiAnalyticsControl.reportHiAnalyticsValue(context, ID, new HiAnalyticsContent(reportMap));
    }

    public static void reportShowDialog(Context context, String showDialog) {
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        reportMap.put("click", "1");
        if (showDialog != null) {
            reportMap.put("showDialog", showDialog);
        }
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100510201", new HiAnalyticsContent(reportMap));
    }
    /**
     * Passes the int code to UgcContants.formatDuration and returns the string it produces.
     */
    public static String toLocalizedString(int code){
        return UgcContants.formatDuration(code);
    }
}
