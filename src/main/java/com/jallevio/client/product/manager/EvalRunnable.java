/*
 * Base runnable for comment tasks: run does nothing here, and package-level helpers cache comment
 * JSON per product in the app database, post CommentExceptionEntity errors on the EventBus and
 * check raw data. release only turns off error posting; the database helper keeps working after
 * it.
 */
package com.jallevio.client.product.manager;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.product.entities.CommentData;
import com.jallevio.client.product.entities.CommentExceptionEntity;
import com.jallevio.client.product.entities.ProductCommentContentEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvalRunnable implements Runnable {
    private final String TAG = getClass().getName();
    protected boolean canPostMsg = true;

    @Override
    public void run() {

    }

    /**
     * Upserts one cached row: it looks for a row with the same requestPrdId and updates it, or
     * else saves a new one. Any database error is logged and swallowed.
     */
    void getDataFromDb(String remarkPrdId, String jsonContent, CommentData commentData, String dbFlag) {
        try {
            List<ProductCommentContentEntity> allData =
                    JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).findAll();
            // Trim the oldest cached comments once the table grows too large
            if (allData != null && allData.size() > 500) {
                Logger.i(TAG, "REMARK_REQUESTCODE out of 100 to delete");
                JallevioApplication.getInstance().getDbManager().delete(allData.subList(0, 100));
            }
            ProductCommentContentEntity commentContent = new ProductCommentContentEntity();
            // Without commentData the row is keyed by remarkPrdId. Otherwise it is keyed by
            // commentData's pid, and the lookup below uses the same key.
            if (null == commentData) {
                commentContent.setRequestPrdId(remarkPrdId);
            } else {
                commentContent.setRequestPrdId(String.valueOf(commentData.getPid()));
            }
            ProductCommentContentEntity currentData =
                    JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).
                            where("requestPrdId", "=", commentContent.getRequestPrdId()).findFirst();
            // updateTime is set to the current time on every write.
            commentContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
            commentContent.setJsonContent(jsonContent);
            commentContent.setStatus(dbFlag);
            // Copying the existing id makes update replace that row instead of adding a duplicate.
            if (currentData != null) {
                commentContent.setId(currentData.getId());
                JallevioApplication.getInstance().getDbManager().update(commentContent);
                Logger.i(TAG, "REMARK_REQUESTCODE update into db 2=" + remarkPrdId);
            } else {
                JallevioApplication.getInstance().getDbManager().save(commentContent);
                Logger.i(TAG, "REMARK_REQUESTCODE save into db 2=" + remarkPrdId);
            }
        } catch (Exception e) {
            Logger.e(TAG, "REMARK_REQUESTCODE save into db error 2=" + e.toString());
        }
    }

    void postErrorMsg(int errorCode, int requestCode) {
        CommentExceptionEntity entity = new CommentExceptionEntity();
        entity.setSuccess(false);
        entity.setLoadNextPage(false);
        // Only an errorCode of 0 with a requestCode other than 1 or 2 allows the next page to
        // load: errorCode 0 with requestCode 3 does, errorCode 5 never does.
        if (errorCode == 0 && 1 != requestCode && 2 != requestCode) {
            entity.setLoadNextPage(true);
        }
        entity.setErrorCode(errorCode);
        if (canPostMsg) {
            EventBus.getDefault().post(entity);
        }
    }

    void release() {
        canPostMsg = false;
    }

    /**
     * Null or at most four characters gives false; longer text passes only if it contains "app",
     * so "apple" is true but "app" alone is false.
     */
    boolean checkData(String data) {
        if (data != null && data.length() > 4) {
            return data.contains("app");
        }
        return false;
    }
}
