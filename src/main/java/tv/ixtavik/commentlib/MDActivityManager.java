/*
 * Fetches activity base info, popularity counts and multi-track stream data over HTTP for the
 * activity id held in MDConfig, and reports each result through the caller's callback. One shared
 * instance holds a time-limited response cache and the view-data scaling values saved by
 * activityInfo, which getUPV later reads. getLiveAddress chains the calls: activity info first,
 * from cache or network, then the stream address and the video list, chosen by the
 * list_live_status flag. destroy clears the cache and state and drops the instance, so the next
 * getInstance builds a fresh one.
 */
package tv.ixtavik.commentlib;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.activitymanager.MDActivityViewDataEntity;
import tv.ixtavik.commentlib.entity.activitymanager.MDLiveEntity;
import tv.ixtavik.commentlib.listener.MDCallback;
import tv.ixtavik.commentlib.listener.MDLiveAddressCallback;
import tv.ixtavik.commentlib.utils.MDApiCacheManager;
import tv.ixtavik.commentlib.utils.MDRequestHttp;

public class MDActivityManager extends MDBaseManager {

    /**
     * 基础人气
     */
    private MDActivityViewDataEntity viewData;
    /**
     * 缓存
     */
    private MDApiCacheManager cacheManager;
    /**
     * 单例
     */
    private static volatile MDActivityManager instance;
    /**
     * 锁
     */
    private static final byte[] lock = new byte[0];

    private MDActivityManager(){}

    /**
     * The check and the creation both run while holding lock, so one instance and one cache exist
     * at a time. After destroy, the next call creates new ones.
     */
    public static MDActivityManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                synchronized (lock) {
                    instance = new MDActivityManager();
                    instance.cacheManager = new MDApiCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 直播频道信息
     */
    public void activityInfo(final MDCallback listener) {
        // An empty activity id reports CODE_SDK_INIT_ERROR through the listener and sends no
        // request.
        if (TextUtils.isEmpty(MDConfig.getActivityId())) {
            throwException(listener, MDErrorCode.CODE_SDK_INIT_ERROR);
            return;
        }

        // The key includes the activity id, so switching activities never returns another
        // activity's cached info.
        final String cacheKey = "API_ACTIVITYINFO_" + MDConfig.getActivityId();
        if (cacheManager != null) {
            Object cached = cacheManager.getCache(cacheKey);
            // A hit hands back the data JSON string stored below, the same shape as a network
            // result. It is delivered before this method returns.
            if (cached != null) {
                if (listener != null) {
                    listener.onSuccess(cached);
                }
                return;
            }
        }

        //获取活动相关信息
        MDRequestHttp.getHttpRequest(String.format("https://liveapi.vendor.example/v2/micro-act/view/base_info?act_id=%s", MDConfig.getActivityId()), new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestFailed(Exception e) {
                if (listener != null) {
                    listener.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void requestSuccess(JSONObject json) {
                try {
                    // errcode 1000 means success. Any other code goes to the listener with the
                    // server msg. A missing errcode or msg throws JSONException, which is reported
                    // as CODE_SDK_DATA_ERROR.
                    int code = json.getInt("errcode");
                    if (code != 1000) {
                        String msg = json.getString("msg");
                        MDBaseManager.throwException(listener, code, "获取频道信息失败：" + msg);
                    } else {
                        JSONObject data = json.getJSONObject("data");
                        viewData = MDActivityViewDataEntity.jsonToEntity(data.optJSONObject("view_data"));
                        if (cacheManager != null) {
                            // Cached for 1000 ms, so a getLiveAddress that follows within a second
                            // reuses this response instead of requesting again.
                            cacheManager.setCache(cacheKey, data.toString(), 1 * 1000);
                        }
                        if (listener != null) {
                            listener.onSuccess(data.toString());
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError(new MDException(MDErrorCode.CODE_SDK_DATA_ERROR));
                    }
                }
            }
        });
    }

    /**
     * 获取人气数据
     */
    public void getUPV(final MDCallback listener) {
        if (TextUtils.isEmpty(MDConfig.getActivityId())) {
            throwException(listener, MDErrorCode.CODE_SDK_INIT_ERROR);
            return;
        }
        // Popularity needs a login token. Without one, CODE_LOGIN_UNINITIALIZED_ERROR is reported
        // and no request is made.
        if (TextUtils.isEmpty(MDRequestHttp.getToken())) {
            if (listener != null) {
                listener.onError(new MDException(MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR));
            }
            return;
        }
        //获取用户人气
        MDRequestHttp.getHttpRequest(String.format("https://vendor.example/analytics/api/activity/upv?page=/activity/%s", MDConfig.getActivityId()), new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestFailed(Exception e) {
                if (listener != null) {
                    listener.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void requestSuccess(JSONObject json) {
                try {
                    int code = json.getInt("errcode");
                    if (code != 1000) {
                        String msg = json.getString("msg");
                        MDBaseManager.throwException(listener, code, "获取UPV失败：" + msg);
                    } else {
                        // optLong yields 0 when a count is absent.
                        long pv = json.optLong("pv");
                        long uv = json.optLong("uv");
                        JSONObject result = new JSONObject();
                        // With view num type 1, each count becomes ceil(basic + raw × multiple).
                        // For example, basic 100, multiple 2 and pv 3 give 106. Otherwise the raw
                        // counts pass through unchanged.
                        if (viewData != null && viewData.getViewNumType() == 1) {
                            result.put("pv", Math.ceil(viewData.getViewNumBasic() + pv * viewData.getViewNumMultiple()));
                            result.put("uv", Math.ceil(viewData.getViewNumBasic() + uv * viewData.getViewNumMultiple()));
                        } else {
                            result.put("pv", pv);
                            result.put("uv", uv);
                        }

                        if (listener != null) {
                            listener.onSuccess(result.toString());
                        }
                    }
                } catch (JSONException e) {
                    // JSON failures here are reported with CODE_SDK_REQUEST_ERROR.
                    if (listener != null) {
                        listener.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR));
                    }
                }
            }
        });
    }

    /**
     * 获取多轨拉流地址以及相关直播列表信息
     */
    public void getLiveAddress(final MDLiveAddressCallback liveCallback) {
        // Activity id and token are both required before anything is fetched. Each failure reports
        // its own code and stops.
        if (TextUtils.isEmpty(MDConfig.getActivityId())) {
            if (liveCallback != null) {
                liveCallback.onError(new MDException(MDErrorCode.CODE_SDK_INIT_ERROR));
            }
            return;
        } else if (TextUtils.isEmpty(MDRequestHttp.getToken())) {
            if (liveCallback != null) {
                liveCallback.onError(new MDException(MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR));
            }
            return;
        }

        activityInfo(new MDCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The token is checked again once activity info arrives, so a token cleared in
                    // the meantime still yields CODE_LOGIN_UNINITIALIZED_ERROR.
                    if (TextUtils.isEmpty(MDRequestHttp.getToken())) {
                        if (liveCallback != null) {
                            liveCallback.onError(new MDException(MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR));
                        }
                        return;
                    }

                    JSONObject resultJson = new JSONObject(result.toString()).optJSONObject("act_info") ;
                    // Status 1 means multi-track: the address goes to onListLiveAddress, and the
                    // video list only drives subscribeStream. Status 0 also delivers the list
                    // through onLiveAddress and reports its errors. Any other value only
                    // subscribes streams.
                    final int optInt = resultJson.optInt("list_live_status",0);
                    // The id is read as an integer and turned into a string. A missing id gives
                    // "0", which becomes the list request path and cache key.
                    String activityId = String.valueOf(resultJson.optInt("id",0));
                    if(optInt == 1) {
                        fetchLiveAddress(new MDCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                if (liveCallback != null) {
                                    liveCallback.onListLiveAddress(result.toString());
                                }
                            }

                            @Override
                            public void onError(MDException e) {
                                if (liveCallback != null) {
                                    liveCallback.onError(e);
                                }
                            }
                        });
                    }


                    // This runs for every status, right after the address fetch is started, so
                    // both requests may be pending at once.
                    fetchLiveList(activityId, new MDCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Only a List result is used. A null or other result is ignored
                            // without calling the callback.
                            if (liveCallback != null && result != null && result instanceof List) {
                                List<MDLiveEntity> data = (List<MDLiveEntity>) result;
                                for (MDLiveEntity entity : data) {
                                    liveCallback.subscribeStream(entity.getStream());
                                }
                                if(optInt == 0) {
                                    liveCallback.onLiveAddress(data);
                                }
                            }
                        }

                        @Override
                        public void onError(MDException e) {
                            // List errors reach the caller only in status 0, so a failed list
                            // never adds an error in multi-track mode.
                            if (liveCallback != null && optInt == 0) {
                                liveCallback.onError(e);
                            }
                        }
                    });
                } catch (JSONException e) {
                    if (liveCallback != null) {
                        liveCallback.onError(new MDException(MDErrorCode.CODE_SDK_DATA_ERROR.getCode(), e.getMessage()));
                    }
                }
            }

            @Override
            public void onError(MDException e) {
                if (liveCallback != null) {
                    liveCallback.onError(e);
                }
            }
        });
    }

    /**
     * 获取多轨拉流地址
     */
    private void fetchLiveAddress(final MDCallback listener) {
        // Keyed by the configured activity id, while fetchLiveList keys by the id read from
        // act_info.
        final String cacheKey = "API_GETLISTLIVE_" + MDConfig.getActivityId();
        if (cacheManager != null) {
            Object cached = cacheManager.getCache(cacheKey);
            // A cached address is returned without a request only when there is a listener to
            // receive it.
            if (cached != null && listener != null) {
                listener.onSuccess(cached.toString());
                return;
            }
        }

        //直播流地址
        MDRequestHttp.getHttpRequest(String.format("https://vendor.example/activity/v1/watch/%s/list_live/addr", MDConfig.getActivityId()), new MDRequestHttp.HttpRequestCallback() {

            @Override
            public void requestFailed(Exception e) {
                if (listener != null) {
                    listener.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void requestSuccess(JSONObject json) {
                try {
                    int code = json.getInt("errcode");
                    if (code != 1000) {
                        String msg = json.optString("msg", "");
                        MDBaseManager.throwException(listener, code, "获取拉流地址失败：" + msg);
                    } else {
                        JSONObject data = json.optJSONObject("data");
                        // optString gives an empty string when address is absent. That empty
                        // string is cached and delivered as a success.
                        String result = data.optString("address");
                        if (cacheManager != null) {
                            cacheManager.setCache(cacheKey, result, 5 * 1000);//缓存5s
                        }
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        // JSON failures in both stream fetches report CODE_SDK_LIVE_ADDRESS_ERROR
                        // rather than a data error.
                        listener.onError(new MDException(MDErrorCode.CODE_SDK_LIVE_ADDRESS_ERROR));
                    }
                }
            }
        });
    }

    /**
     * 获取多轨拉流直播列表
     */
    private void fetchLiveList(String activityId, final MDCallback listener) {
        final String cacheKey = "API_GETLIVE_" + activityId;
        if (cacheManager != null) {
            Object cached = cacheManager.getCache(cacheKey);
            if (cached != null) {
                if (listener != null) {
                    listener.onSuccess(cached);
                }
                return;
            }
        }

        //多轨拉流直播列表
        MDRequestHttp.getHttpRequest(String.format("https://vendor.example/activity/v1/%s/videos", activityId), new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestFailed(Exception e) {
                if (listener != null) {
                    listener.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void requestSuccess(JSONObject json) {
                try {
                    int code = json.getInt("errcode");
                    if (code != 1000) {
                        String msg = json.optString("msg", "");
                        MDBaseManager.throwException(listener, code, msg);
                    } else {
                        // The parsed List itself is cached, not a string, which is why
                        // getLiveAddress checks instanceof List on cache hits as well.
                        List<MDLiveEntity> result = MDLiveEntity.jsonToEntityList(json.optJSONArray("data"));
                        if (cacheManager != null) {
                            cacheManager.setCache(cacheKey, result, 5 * 1000);//缓存5s
                        }
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError(new MDException(MDErrorCode.CODE_SDK_LIVE_ADDRESS_ERROR));
                    }
                }

            }
        });
    }

    /**
     * 销毁单例
     */
    public void destroy() {
        // Runs under the same lock as getInstance. A caller still holding the old reference keeps
        // an object with no cache or view data, so its calls always hit the network.
        synchronized (lock) {
            if (cacheManager != null) {
                cacheManager.destroy();
                cacheManager = null;
            }
            viewData = null;
            instance = null;
        }
    }
}
