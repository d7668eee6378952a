/*
 * Refreshes one cached block of home-screen data. It fetches the URL, writes the response into the
 * cache under a type chosen by requestFlag, then parses the cached JSON back into an object for
 * the callback. The parse step reads from CacheDao, not from the fetched string, so the result
 * depends on what the cache holds after the save. Flags 0 to 3 map to the types ads, hotWords,
 * regionInfo and nineMenu. That same mapping appears in getDataAndSave and parseData and must be
 * kept in step.
 */
package com.jallevio.client.service;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.jallevio.client.service.callback.SearchCallback;
import com.jallevio.client.service.parses.HomeParse;
import com.jallevio.client.storage.record.CacheRecord;
import com.jallevio.client.storage.dao.CacheDao;
import com.jallevio.client.storage.entities.ResponseBean;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class HomeGetDataTask extends AsyncTask<String, Void, Object> {

    private int requestFlag;

    private SearchCallback callBack;

    private Context mContext;

    private static final String TAG = "HomeGetDataTask";

    public HomeGetDataTask(Context mContext, int requestFlag, SearchCallback callBack) {
        super();
        this.mContext = mContext;
        this.requestFlag = requestFlag;
        this.callBack = callBack;
    }

    /**
     * Builds a cache row with status "false" and the current time, then sets the type and matching
     * where argument from requestFlag before fetching. Only a non-empty response adds jsonContent
     * and sets status to "true". The returned ResponseBean carries 0 when data arrived, 2 when
     * there was no network, and 1 for an empty response or the timeout, encoding and IO errors
     * caught below.
     */
    private ResponseBean getDataAndSave(String url) {
        ContentValues cv = new ContentValues();
        cv.put("status", "false");
        cv.put("updateTime", DateUtil.millisToTimeStr(System.currentTimeMillis()));
        // Stays null for a flag outside 0 to 3; in that case the row gets no type either.
        String[] whereArgs = null;
        switch (requestFlag) {
        case 0:
            Logger.i(TAG, "ads getDatasave");
            cv.put("type", "ads");
            whereArgs = new String[] {
                "ads"
            };
            break;
        case 1:
            Logger.i(TAG, "hotwords getDatasave");
            cv.put("type", "hotWords");
            whereArgs = new String[] {
                "hotWords"
            };
            break;
        case 2:
            cv.put("type", "regionInfo");
            whereArgs = new String[] {
                "regionInfo"
            };
            Logger.i(TAG, "locationInfo getDatasave");
            break;
        case 3:
            cv.put("type", "nineMenu");
            whereArgs = new String[] {
                "nineMenu"
            };
            Logger.i(TAG, "nine menu info");
            break;
        }

        ResponseBean rb = null;
        try {
            rb = new ResponseBean();
            // With no network the fetch is skipped, so the saved row keeps status "false" and has
            // no jsonContent.
            if (!Utils.isNetworkConnected(mContext)) {
                rb.setResponseCode(2);
            } else {
                HttpFetcher fetcher = new HttpFetcher(url);
                String json = fetcher.fetch(false);
                Logger.i(TAG, "json == " + json);
                if (!Utils.isEmpty(json)) {
                    cv.put("jsonContent", json);
                    cv.put("status", "true");
                    rb.setResponseCode(0);
                } else {
                    rb.setResponseCode(1);
                }
            }
        } catch (UnsupportedEncodingException e) {
            rb.setResponseCode(1);
        } catch (SocketTimeoutException e) {
            rb.setResponseCode(1);
        } catch (ConnectTimeoutException e) {
            rb.setResponseCode(1);
        } catch (ClientProtocolException e) {
            Logger.i(TAG, "ClientProtocolException + flag == " + requestFlag);
        } catch (IOException e) {
            Logger.i(TAG, "IOException + flag == " + requestFlag);
            rb.setResponseCode(1);
        }
        // Runs after every outcome, including caught exceptions, so each attempt writes the row's
        // updateTime and status, matched on type=?.
        CacheDao.save(mContext, cv, "type=?", whereArgs);
        return rb;
    }

    /**
     * Looks up the cached record for the flag's type and passes its JSON text to the matching
     * HomeParse method. A missing record, an unknown flag or a JSONException gives null.
     */
    private Object parseData() {

        Object obj = null;
        try {
            switch (requestFlag) {
            case 0:
                CacheRecord webSite =
                    CacheDao.query(mContext,
                        new String[] {
                            "ads"
                        });

                if (webSite != null) {
                    String homecontent1 = webSite.getJsonContent();
                    obj = HomeParse.getAdsData(mContext, homecontent1);
                    Logger.i(TAG, "homecontent1 == " + homecontent1);
                }
                break;
            case 1:
                CacheRecord hotWords =
                    CacheDao.query(mContext,
                        new String[] {
                            "hotWords"
                        });

                if (hotWords != null) {
                    String homecontent2 = hotWords.getJsonContent();
                    obj = HomeParse.getHotWord(mContext, homecontent2);
                    Logger.i(TAG, "homecontent2 == " + homecontent2);
                }
                break;
            case 2:
                CacheRecord regionInfo =
                    CacheDao.query(mContext,
                        new String[] {
                            "regionInfo"
                        });

                if (regionInfo != null) {
                    String homecontent3 = regionInfo.getJsonContent();
                    obj = HomeParse.getRegionInfoData(mContext, homecontent3);
                    Logger.i(TAG, "homecontent3 == " + homecontent3);
                }
                break;
            case 3:
                CacheRecord nineMenu =
                    CacheDao.query(mContext,
                        new String[] {
                            "nineMenu"
                        });

                if (nineMenu != null) {
                    String ninemenu = nineMenu.getJsonContent();
                    obj = HomeParse.getGridAndNoticeInfo(mContext, ninemenu);
                    Logger.i(TAG, "ninemenu == " + ninemenu);
                }
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException = " + e.toString());
        }
        return obj;
    }

    /**
     * Saving must come first, because parseData reads the cache that getDataAndSave writes.
     */
    @Override
    protected Object doInBackground(String... arg0) {

        getDataAndSave(arg0[0]);

        return parseData();
    }

    /**
     * True once the task has completed or has been cancelled.
     */
    public boolean isFinished() {
        if (AsyncTask.Status.FINISHED == this.getStatus()) {
            return true;
        }
        if (this.isCancelled()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Every null result is reported as onNetError, whether it came from a missing cache
        // record, an unknown flag or a parse error.
        if (callBack != null) {
            if (result != null) {
                callBack.returnParameter(requestFlag, result);
            } else {
                callBack.onNetError(requestFlag);
            }
        }
    }

}
