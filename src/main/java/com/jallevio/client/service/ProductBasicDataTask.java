/*
 * Runs one product-detail request off the main thread, where requestFlag chooses both the endpoint
 * and the entity class the reply is parsed into. doInBackground checks the network, builds the URL
 * from makeUrl and requestMap, and fetches it with HttpFetcher. It then parses and validates the
 * body through getResponse and stamps a response code and the request flag. onPostExecute hands
 * the result to the ITaskDataCallBack on the main thread.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jallevio.client.service.callback.ITaskDataCallBack;
import com.jallevio.client.storage.entities.ProductBasicInfoEntity;
import com.jallevio.client.storage.entities.ProductBundleInfosEntity;
import com.jallevio.client.storage.entities.ProductRelatedEntity;
import com.jallevio.client.storage.entities.ProductSkuImgEntity;
import com.jallevio.client.storage.entities.ProductSkuRealInventoryEntity;
import com.jallevio.client.storage.entities.ResponseBean;
import com.jallevio.client.utils.CheckGenericUtil;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 商品详情页异步线程
 */
public class ProductBasicDataTask extends AsyncTask<Integer, Void, ResponseBean> {
    private static final String TAG = "ProductBasicDataTask";
    /**
     * Chooses the endpoint in makeUrl and the entity class in getResponse. The handled values are
     * 0, 1, 2, 3 and 111.
     */
    private int requestFlag;
    /**
     * Query parameters. The initial empty map is replaced by the constructor's argument.
     */
    private HashMap<String, String> requestMap = new HashMap<String, String>();
    private Context mContext;
    /**
     * Receives the result on the main thread. It may be null, and then the result is dropped.
     */
    private ITaskDataCallBack mCallBack;

    /**
     * The map is stored by reference, so changes made to it before the task runs change the
     * request.
     */
    public ProductBasicDataTask(Context context, int flag, HashMap<String, String> map, ITaskDataCallBack cb) {
        Logger.i(TAG, "ProductBasicDataTask");
        mContext = context;
        requestFlag = flag;
        this.mCallBack = cb;
        requestMap = map;

    }

    @Override
    protected ResponseBean doInBackground(Integer... params) {
        // The Integer params are not used; everything comes from the constructor.
        Logger.i(TAG, "ProductBasicDataTask doInBackground");
        // Starts as a plain ResponseBean, and that plain bean is what is returned in the
        // no-network, empty-body and IOException cases.
        ResponseBean response = new ResponseBean();

        // Response codes set here: 2 for no network, 1 for an empty body, 0 for a parsed body. On
        // IOException 1 is set, as for an empty body.
        if(!Utils.isNetworkConnected(mContext)) {
            // This early return skips setRequestFlag, so the no-network bean carries no flag from
            // this task.
            response.setResponseCode(2);
            return response;
        }

        // The endpoint for requestFlag is combined with requestMap by Utils.makePrdUrl.
        String url = Utils.makePrdUrl(makeUrl(), requestMap);
        Logger.i(TAG, "url = " + url);

        try {
            String result = new HttpFetcher(url).fetch(false);

            if (!Utils.isEmpty(result)) {
                // getResponse swaps in the typed entity, or an empty one of that class when
                // parsing or the check fails, so code 0 is set on that path too. It returns null
                // only for an unknown flag.
                response = getResponse(result);
                if (null != response) {
                    response.setResponseCode(0);
                }
                Logger.i(TAG, "ProductBasicDataTask doInBackground OK");
            } else {
                response.setResponseCode(1);
            }
        } catch (IOException e) {
            Logger.e(TAG, "IOException :" + e.toString());
            response.setResponseCode(1);
        }
        // response is null here only for a flag outside the five handled values, and then
        // onPostExecute skips the callback.
        if (null != response) {
            response.setRequestFlag(requestFlag);
        }
        return response;
    }

    @Override
    protected void onPostExecute(ResponseBean result) {
        super.onPostExecute(result);
        // onPostExecute runs on the main thread. The callback is called only when both it and the
        // result are non-null.
        if (null != mCallBack && null != result) {
            Logger.i(TAG, "ProductBasicDataTask onPostExecute");
            mCallBack.postResult(result);
        }

    }

    /**
     * Returns true once the task has run to the end or has been cancelled, even if a cancelled
     * task is still running in the background.
     */
    public boolean isFinished() {
        return getStatus() == Status.FINISHED || isCancelled();
    }

    /**
     * Flag 111 uses a different host from flags 0 to 3, and any other flag returns null.
     */
    private String makeUrl() {
        String relativeUrl = null;
        switch (requestFlag) {
            case 0:
                relativeUrl = "https://mw.shop.example/product/getPrdInfoNew.json";
                break;
            case 1:
                relativeUrl = "https://mw.shop.example/product/getRelatedProducts.json";
                break;
            case 2:
                relativeUrl = "https://mw.shop.example/product/getPrdCombInfoNew.json";
                break;
            case 3:
                relativeUrl = "https://mw.shop.example/product/getPrdPhotos.json";
                break;
            case 111:
                relativeUrl = "https://www.shop.example/product/realInventory.json";
                break;

            default:
                break;
        }

        return relativeUrl;
    }

    /**
     * 根据请求的 FLAG，返回对应的实体
     *
     * @param result
     * @return ResponseBase
     * @Title: getResponse
     */
    private ResponseBean getResponse(String result) {
        // Works in two passes. The first parses with Gson and validates with the matching
        // CheckGenericUtil method, dropping the result if the check fails. The second puts an
        // empty entity of the same class in place of a null result. For example, flag 3 with a
        // body that fails checkProductSkuImgEntity returns a new ProductSkuImgEntity.
        ResponseBean response = null;
        try {
            Gson gson = new Gson();
            switch (requestFlag) {
                case 0:
                    response = gson.fromJson(result, ProductBasicInfoEntity.class);
                    if (null != response) {
                        if (response instanceof ProductBasicInfoEntity) {
                            boolean checkOk = CheckGenericUtil.checkProductBasicInfoEntity((ProductBasicInfoEntity) response);
                            if (!checkOk) {
                                response = null;
                            }
                        }
                    }
                    break;
                case 1:
                    response = gson.fromJson(result, ProductRelatedEntity.class);
                    if (null != response) {
                        if (response instanceof ProductRelatedEntity) {
                            boolean checkOk = CheckGenericUtil.checkProductRelatedEntity((ProductRelatedEntity) response);
                            if (!checkOk) {
                                response = null;
                            }
                        }
                    }
                    break;
                case 2:
                    response = gson.fromJson(result, ProductBundleInfosEntity.class);
                    if (null != response) {
                        if (response instanceof ProductBundleInfosEntity) {
                            boolean checkOk = CheckGenericUtil.checkProductBundleInfosEntity((ProductBundleInfosEntity) response);
                            if (!checkOk) {
                                response = null;
                            }
                        }
                    }
                    break;
                case 3:
                    response = gson.fromJson(result, ProductSkuImgEntity.class);
                    if (null != response) {
                        if (response instanceof ProductSkuImgEntity) {
                            boolean checkOk = CheckGenericUtil.checkProductSkuImgEntity((ProductSkuImgEntity) response);
                            if (!checkOk) {
                                response = null;
                            }
                        }
                    }
                    break;
                case 111:
                    response = gson.fromJson(result, ProductSkuRealInventoryEntity.class);
                    if (null != response) {
                        if (response instanceof ProductSkuRealInventoryEntity) {
                            boolean checkOk = CheckGenericUtil.checkProductSkuRealInventoryEntity((ProductSkuRealInventoryEntity) response);
                            if (!checkOk) {
                                response = null;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception thrown by fromJson is logged and leaves response null, so the fallback
            // below applies.
            Logger.e(TAG, "Exception: " + e.toString());
        }

        // Only unknown flags come out of this switch still null.
        if (null == response) {
            Logger.e(TAG, "null == response requestFlag = " + requestFlag);
            switch (requestFlag) {
                case 0:
                    response = new ProductBasicInfoEntity();
                    break;
                case 1:
                    response = new ProductRelatedEntity();
                    break;
                case 2:
                    response = new ProductBundleInfosEntity();
                    break;
                case 3:
                    response = new ProductSkuImgEntity();
                    break;
                case 111:
                    response = new ProductSkuRealInventoryEntity();
                    break;
                default:
                    break;
            }
        }
        return response;
    }

}
