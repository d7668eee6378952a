/*
 * Runs one GET request off the main thread and, depending on requestFlag, turns the JSON reply
 * into view counts, vote counts or a single vote result. Callers configure the task with
 * setRequestFlag, putShowEntities, setContentKeyInfo and setVoteImageView before execute.
 * doInBackground fetches params[0] with the app's cookies and, for flags 2 and 4, patches the
 * shared ContentShowEntity objects in place; for flag 3 it parses a VoteEntity. onPostExecute
 * reports back on the main thread through ContentDataCallback with an updated list, a vote success
 * or a login prompt, or it shows a failure toast.
 */
package com.jallevio.client.discover.manager;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.discover.callback.ContentDataCallback;
import com.jallevio.client.discover.entities.ContentKeyInfo;
import com.jallevio.client.discover.entities.ContentShowEntity;
import com.jallevio.client.discover.entities.ViewMap;
import com.jallevio.client.discover.entities.VoteEntity;
import com.jallevio.client.discover.entities.VoteMap;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;

import java.util.List;

public class ContentChannelHttpsTask extends AsyncTask<String, Void, Object> {
    private static final String TAG = "ContentChannelHttpsClient";
    private ContentDataCallback contentDataCallback;
    /**
     * 2 means view counts, 3 means cast a vote and 4 means vote counts; any other value makes
     * doInBackground return the raw response string and onPostExecute do nothing.
     */
    private int requestFlag;
    private ContentKeyInfo contentKeyInfo;
    /**
     * Mutated in place from the background thread, so the objects the caller already holds receive
     * the new counts.
     */
    private List<ContentShowEntity> mContentShowEntities;

    public ContentChannelHttpsTask(ContentDataCallback contentDataCallback) {
        this.contentDataCallback = contentDataCallback;
    }

    ImageView voteImageView;

    /**
     * Writes view counts keyed by entity id into iconDesc: type 5 entries hold a list of
     * ContentKeyInfo, type 4 entries hold a single one. For type 5 an empty or missing count keeps
     * the old text; for type 4 the map value is written as is, even when it is null.
     */
    private void updateVoteMapToData(ViewMap viewMap) {
        for (ContentShowEntity contentShowEntity : mContentShowEntities) {
            if (5 == contentShowEntity.getType()) {
                List<ContentKeyInfo> contentKeyInfoList = (List<ContentKeyInfo>) contentShowEntity
                        .getShowEntity();
                if (!Utils.isListEmpty(contentKeyInfoList)) {
                    for (ContentKeyInfo entity : contentKeyInfoList) {
                        String dataStr = (String) viewMap.getViewCountMap().get(entity.getId());
                        if (!TextUtils.isEmpty(dataStr)) {
                            entity.setIconDesc(dataStr);
                        }
                    }
                }
            }
            else if (4 == contentShowEntity.getType()) {
                ContentKeyInfo entity = (ContentKeyInfo) contentShowEntity
                        .getShowEntity();
                entity.setIconDesc((String) viewMap.getViewCountMap().get(entity.getId()));
            }
        }
    }

    /**
     * For type 8 entries, copies the vote count into iconDesc and the voter's state into
     * voteStatus; Boolean.valueOf gives true only for "true" in any letter case, so any other
     * non-empty string marks the entry as not voted.
     */
    private void updateVoteMapToData(VoteMap voteMap) {
        for (ContentShowEntity contentShowEntity : mContentShowEntities) {
            if (8 == contentShowEntity.getType()) {
                ContentKeyInfo entity = (ContentKeyInfo) contentShowEntity
                        .getShowEntity();
                String dataStr = (String) voteMap.getVoteMap().get(entity.getId());
                if (!TextUtils.isEmpty(dataStr)) {
                    entity.setIconDesc(dataStr);
                }
                dataStr = (String) voteMap.getVoteUidMap().get(entity.getId());
                if (!TextUtils.isEmpty(dataStr)) {
                    entity.setVoteStatus(Boolean.valueOf(dataStr));
                }
            }
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        String jsonString;
        Object object;
        try {
            String callerClazzName = Utils.getCallerClazzName(TAG);
            // Blocking call; only params[0] is used, as the URL.
            jsonString = BaseHttpManager.synGet(params[0],
                    Utils.getCookies(JallevioApplication.getInstance()), String.class, callerClazzName);
            // Stays the result for flags outside 2 to 4.
            object = jsonString;
            Logger.i(TAG, "请求结果 " + jsonString);
            if (!Utils.isEmpty(jsonString)) {
                switch (requestFlag) {
                    case 2:
                        // 视图计数 更新实体类
                        ViewMap viewMap = (ViewMap) GsonUtils.fromJson(
                                jsonString, ViewMap.class);
                        if (viewMap != null) {
                            updateVoteMapToData(viewMap);
                        }
                        object = mContentShowEntities;
                        break;
                    case 3:
                        object = (VoteEntity) GsonUtils.fromJson(jsonString,
                                VoteEntity.class);
                        break;
                    case 4:
                        VoteMap voteMap = (VoteMap) GsonUtils.fromJson(jsonString,
                                VoteMap.class);
                        if (voteMap != null) {
                            updateVoteMapToData(voteMap);
                        }
                        object = mContentShowEntities;
                        break;
                }
            } else {
                object = null;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            object = null;
        }

        return object;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // For flags 2 and 4 the result is either null or mContentShowEntities itself, so both
        // branches pass the same list; the boolean tells the callback whether view counts (2) or
        // vote counts (4) were refreshed.
        switch (requestFlag) {
            case 2:
            case 4:
                if (contentDataCallback != null) {
                    // 如果是更新计数 更新计数后直接反回实体类
                    if (object == null) {
                        contentDataCallback.onShowEntitiesUpdated(mContentShowEntities,
                                2 == requestFlag);
                    } else {
                        // 如果有结果 需要更新 计数实体类
                        contentDataCallback.onShowEntitiesUpdated((List<ContentShowEntity>) object,
                                2 == requestFlag);
                    }
                }
                break;
            case 3:
                if (object != null) {
                    VoteEntity mVoteEntity = (VoteEntity) object;
                    // A missing target entity counts as a failed vote; only a failure with code
                    // "login" asks for a login instead of showing the toast, and a null response
                    // does nothing.
                    if (!mVoteEntity.isSuccess() || contentKeyInfo == null) {
                        if (mVoteEntity.getCode() != null && mVoteEntity.getCode().equals("login")) {
                            contentDataCallback.onNeedLogin();
                            return;
                        }
                        ToastUtils.getInstance().showShortToast(JallevioApplication.getInstance(), R.string.vote_fail);
                    } else {
                        // Marks the voted entity locally and shows the count the server returned,
                        // without fetching the list again.
                        contentKeyInfo.setVoteStatus(true);
                        contentKeyInfo.setIconDesc(mVoteEntity.getValue());
                        if (contentDataCallback != null && voteImageView != null) {
                            contentDataCallback.onVoteSuccess(voteImageView);
                        }
                    }
                }
                break;

        }
    }

    public void putShowEntities(List<ContentShowEntity> pContentShowEntities) {
        this.mContentShowEntities = pContentShowEntities;
    }

    public void setContentKeyInfo(ContentKeyInfo pContentKeyInfo) {
        this.contentKeyInfo = pContentKeyInfo;
    }

    public void setRequestFlag(int pRequestFlag) {
        this.requestFlag = pRequestFlag;
    }

    public void setVoteImageView(ImageView pVoteImageView) {
        this.voteImageView = pVoteImageView;
    }

}
