/*
 * Fetches province and city lists for service-center lookups and hands them to a
 * GetServicecenterListener. A main-thread Handler drives a message chain: DownLoadThread runs the
 * download, the saved zip is extracted and decrypted, and the text goes to UnpackHandler on a
 * separate HandlerThread for unpack. After that a persisted "pro" or "city" flag is set, and the
 * names are read from the ServiceCenterDbManager database. Once a flag is set, later requests skip
 * the download. init must be called first, and getpromap must fill the province arrays before
 * getcities can resolve a province.
 */
package com.jallevio.client.service.serviceCenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallevio.client.task.TaskExecutor;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.model.City;
import com.jallevio.client.service.serviceCenter.model.Province;
import com.jallevio.client.service.serviceCenter.request.CitysInfoRequest;
import com.jallevio.client.service.serviceCenter.request.ProvincesInfoRequest;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.service.serviceCenter.util.Des;
import com.jallevio.client.service.serviceCenter.util.FileTools;
import com.jallevio.client.service.serviceCenter.util.ZipUtils;
import com.jallevio.client.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xutils.ex.DbException;

/**
 * Get to the city
 */

public class GetProCity {
    private static final String          TAG       = "GetProCity";

    private static final int             MODE_PRIVATE = 0;
    Context                 mcontext;
    GetServicecenterListener getpromap;
    /**
     * Maps province name to its id as a string. getProvincesData fills it, and getCitiesData uses
     * it to turn the selected index into a provinceId. A repeated name keeps only the last id.
     */
    private Map<String, String> mProMap   = new HashMap<String, String>();
    /**
     * Province names in _id order; the index stored by getcities refers to this array.
     */
    String[]               mProArr;
    String[]               mCitiesArr;
    private final static String  ORDER_BY_ID = "_id";
    /**
     * The request objects are kept as fields because UnpackHandler calls unpack on the same
     * instance that was packed and downloaded.
     */
    ProvincesInfoRequest provincesRequest=null;
    CitysInfoRequest citysRequest=null;
    UnpackHandler unpackHandler=null;
    HandlerThread mHandlerThread=null;
    Handler handler= null;
    private static final int CITY_MESSAGE = 234;
    private static final int PROVINCE_MESSAGE =235;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the object must
     * be created on a thread that has one, and all listener callbacks arrive on that thread.
     */
    public GetProCity(){
        mHandlerThread=new HandlerThread("unpack_thread");
        mHandlerThread.start();
        unpackHandler=new UnpackHandler(mHandlerThread.getLooper());
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Failure from DownLoadThread or UnpackHandler. Any arg1 other than 15,
                    // including 14 from the province download and 0 from a province unpack
                    // failure, is reported through getPromap.
                    case -100:
                        // arg1 is 15 when the city download or its unpacking failed
                        if(msg.arg1==15){
                            getpromap.getCities(1006, null);
                        }else{
                            getpromap.getPromap(1006, null, null);
                        }
                        break;
                    // Province entry point: download only when the persisted "pro" flag is false,
                    // otherwise go straight to reading the database.
                    case -106:
                        if(!mcontext.getSharedPreferences("pro", MODE_PRIVATE).getBoolean("pro",false)){
                            provincesRequestStart();
                        }else{
                            handler.sendEmptyMessage(-109);
                        }
                        break;
                    // City entry point, following the same pattern as -106 with the "city" flag.
                    // The worker thread is recreated if unpackHandler is null because the city
                    // unpack step needs it.
                    case -107:
                        if(!mcontext.getSharedPreferences("city", MODE_PRIVATE).getBoolean("city",false)){
                            if(unpackHandler==null){
                                mHandlerThread=new HandlerThread("unpack_thread");
                                mHandlerThread.start();
                                unpackHandler=new UnpackHandler(mHandlerThread.getLooper());
                            }
                            citysRequestStart();
                        }else{
                            handler.sendEmptyMessage(-110);
                        }
                        break;
                    // If the flag is not yet set, the message reposts itself every 1000 ms until
                    // it is. Once the flag is set, an empty database result is reported as 1006.
                    case -109:
                        if(mcontext.getSharedPreferences("pro", MODE_PRIVATE).getBoolean("pro",false)){
                            getProvincesData();
                            if(mProArr==null||mProArr.length<=0){
                                getpromap.getPromap(1006, null, null);
                            }
                        }else{
                            handler.sendEmptyMessageDelayed(-109, 1000);
                        }
                        break;
                    case -110:
                        if(mcontext.getSharedPreferences("city", MODE_PRIVATE).getBoolean("city",false)){
                            getCitiesData();
                            if(mCitiesArr==null||mCitiesArr.length<=0){
                                getpromap.getCities(1006, null);
                            }
                        }else{
                            handler.sendEmptyMessageDelayed(-110, 1000);
                        }
                        break;
                    // Province download succeeded. unZipFolder extracts provincesinfo.zip into the
                    // files directory and returns the extracted entry name; that file is read,
                    // decrypted by Des and sent to UnpackHandler under the key "main". If the
                    // returned name is empty, nothing is forwarded and no callback is made.
                    case 14:

                        String provincesZipName="";
                        try {
                            provincesZipName = ZipUtils
                                    .unZipFolder(mcontext.getFilesDir().getPath()
                                            + File.separator + "provincesinfo.zip",
                                            mcontext.getFilesDir().getPath()
                                                    + File.separator);
                            if (!TextUtils.isEmpty(provincesZipName)) {
                                String responseXml = FileTools.selfReadFile(mcontext.getFilesDir().getPath()
                                        + File.separator + provincesZipName);
                                Logger.i(TAG, "provincesInfo responseXml: " + responseXml);
                                Des des = new Des("CHANGEME");

                                String desXml = des.getDesString(responseXml);
                                desXml.getBytes("UTF-8");
                                Logger.i(TAG, "provincesInfo desXml: " + desXml);
                                Bundle b = new Bundle();
                                b.putString("main", desXml);
                                //Sending singlecast message
                                Message m1 = new Message();
                                m1.what=PROVINCE_MESSAGE;
                                m1.setData(b);
                                m1.setTarget(unpackHandler);
                                m1.sendToTarget();
                            }
                        }catch (RuntimeException e){
                            Logger.e(TAG, e.toString());
                            getpromap.getPromap(1006, null, null);
                        }catch (Exception e){

                            Logger.e(TAG, "provincesRequest unz1ip or des file failed");
                            getpromap.getPromap(1006, null, null);
                        } finally {
                            FileTools.delFile(mcontext.getFilesDir().getPath()
                                    + File.separator + "provincesinfo.zip");
                            FileTools.delFile(mcontext.getFilesDir().getPath()
                                    + File.separator+provincesZipName);
                        }
                        break;
                    // City download succeeded: the same unzip, read, decrypt and forward steps as
                    // case 14, using citysinfo.zip and CITY_MESSAGE.
                    case 15:
                        String citysZipName="";
                        try {
                            citysZipName = ZipUtils
                                    .unZipFolder(mcontext.getFilesDir().getPath()
                                            + File.separator + "citysinfo.zip",
                                    mcontext.getFilesDir().getPath()
                                            + File.separator);
                            if (!TextUtils.isEmpty(citysZipName)) {
                                String responseXml = FileTools.selfReadFile(mcontext.getFilesDir().getPath()
                                        + File.separator + citysZipName);
                                Logger.i(TAG, "citysInfo responseXml: " + responseXml);
                                Des des = new Des("CHANGEME");
                                String desXml = des.getDesString(responseXml);
                                desXml.getBytes("UTF-8");
                                Logger.i(TAG, "citysInfo desXml: " + desXml);
                                Bundle b = new Bundle();
                                b.putString("main", desXml);
                                //Sending singlecast message
                                Message m1 = new Message();
                                m1.what=CITY_MESSAGE;
                                m1.setData(b);
                                m1.setTarget(unpackHandler);
                                m1.sendToTarget();
                            }
                        }catch(RuntimeException e){
                            Logger.e(TAG, e.toString());
                            getpromap.getCities(1006, null);
                        } catch (Exception e) {
                            CommonUtils.logException(e, TAG);
                            getpromap.getCities(1006, null);
                        } finally{
                            FileTools.delFile(mcontext
                                    .getFilesDir().getPath()
                                    + File.separator + "citysinfo.zip");
                            FileTools.delFile(mcontext.getFilesDir().getPath()
                                    + File.separator+citysZipName);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * Must run before getcities or getpromap, which read mcontext and getpromap. With a null
     * argument the fields stay unset.
     */
    public void init (Context context,GetServicecenterListener get){
        if((null == context)||(null == get)) {
            Logger.e(TAG, "init failed (null == context)||(null == getpro)");
            return;
        }
        this.mcontext = context;
        this .getpromap = get;
    }
    /**
     * Stores i under "select_province" so getCitiesData can read it after the -107/-110 chain; i
     * is an index into the province array from the last getpromap. With no network it reports 1006
     * at once and leaves the stored value untouched.
     */
    public void getcities(int i){
        if(Utils.isNetworkConnected(mcontext)){
            SharedPreferences activeUserSp = mcontext.getSharedPreferences("select_province",
                    MODE_PRIVATE);
            SharedPreferences.Editor selectProvince = activeUserSp.edit();
            selectProvince.putInt("select_province", i);
            // commit writes synchronously, so the index is stored before -107 is handled.
            selectProvince.commit();
            handler.sendEmptyMessage(-107);
        }else{
            getpromap.getCities(1006, null);
        }
    }
    /**
     * Starts the province chain with -106 when online; offline it reports 1006 with a null map and
     * array.
     */
    public void getpromap(){
        if(Utils.isNetworkConnected(mcontext)){
            handler.sendEmptyMessage(-106);
        }else{
            getpromap.getPromap(1006, null, null);
        }
    }

    /**
     * Request province
     */
    final void provincesRequestStart() {
        // Builds the province request, adding the language code only when one is available, and
        // packs it. It then runs a DownLoadThread on TaskExecutor that saves provincesinfo.zip and
        // answers with 14, or with a -100 carrying 14.
        Logger.i(TAG, "provincesRequestStart start!!");
        provincesRequest=new ProvincesInfoRequest(mcontext);
        String urlString = "https://service.shop.example:8081/osg/provAction!sGetInfo.htm";
        provincesRequest.setUrl(urlString);
        String language= Utils.getLauguage();
        if(!TextUtils.isEmpty(language)){
            provincesRequest.setLanguageCode(language);
        }
        provincesRequest.pack();

        // Code 14 on success routes to the unzip step, which opens this same file name, so the two
        // names must stay equal.
        Runnable isUpgradateThread=new DownLoadThread(handler,14,provincesRequest,mcontext,"provincesinfo.zip");
        TaskExecutor.execute(isUpgradateThread);
    }
    /**
     *Request city
     */
    final void citysRequestStart() {

        // Same steps as provincesRequestStart, using the city request, code 15 and citysinfo.zip.
        Logger.i(TAG, "citysRequestStart start!!");
        citysRequest=new CitysInfoRequest(mcontext);
		String urlString = "https://service.shop.example:8081/osg/cityAction!sGetInfo.htm";
        citysRequest.setUrl(urlString);
        String language= Utils.getLauguage();
        if(!TextUtils.isEmpty(language)){
            citysRequest.setLanguageCode(language);
        }
        citysRequest.pack();

        Runnable isUpgradateThread=new DownLoadThread(handler,15,citysRequest,mcontext,"citysinfo.zip");
        TaskExecutor.execute(isUpgradateThread);
    }
    /**
     * Runs on the unpack_thread Looper, so unpack work happens off the thread that owns handler;
     * results go back to handler as messages.
     */
    class UnpackHandler extends Handler{
        public UnpackHandler(){
            super();
        }
        public UnpackHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // A false return from unpack, or a parse or I/O exception, sends -100 with arg1 0,
                // which reports through getPromap. Success persists the "pro" flag before sending
                // -109, so -109 finds the flag set and reads the database.
                case PROVINCE_MESSAGE:
                    String responseXml = msg.getData().getString("main");
                    try {
                        if (!provincesRequest.unpack(responseXml)) {
                            handler.sendEmptyMessage(-100);
                            break;
                        }
                        SharedPreferences activeUserSp = mcontext.getSharedPreferences("pro",MODE_PRIVATE);
                        SharedPreferences.Editor editor = activeUserSp.edit();
                        editor.putBoolean("pro",true);
                        editor.commit();
                        handler.sendEmptyMessage(-109);
                    } catch (XmlPullParserException e) {
                       CommonUtils.logException(e, TAG);
                       handler.sendEmptyMessage(-100);
                    } catch (IOException e){
                    	CommonUtils.logException(e, TAG);
                    	handler.sendEmptyMessage(-100);
                    }
                    break;
                // Same as the province branch, except that failures send -100 with arg1 15 so they
                // reach getCities, and success sets the "city" flag and sends -110.
                case CITY_MESSAGE:
                    String json = msg.getData().getString("main");
                    try {
                        if (!citysRequest.unpack(json)) {
                            handler.obtainMessage(-100, 15, 0).sendToTarget();
                            break;
                        }
                        SharedPreferences activeUserSp = mcontext.getSharedPreferences("city", MODE_PRIVATE);
                        SharedPreferences.Editor editor = activeUserSp.edit();
                        editor.putBoolean("city",true);
                        editor.commit();
                        handler.sendEmptyMessage(-110);
                    } catch (XmlPullParserException e) {
                    	CommonUtils.logException(e, TAG);
                    	handler.obtainMessage(-100, 15, 0).sendToTarget();
                    } catch (IOException e){
                    	CommonUtils.logException(e, TAG);
                    	handler.obtainMessage(-100, 15, 0).sendToTarget();
                    }

                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Reads every Province row ordered by _id, rebuilding mProArr and adding name-to-id entries to
     * mProMap. It calls getPromap with 0 only when the array is non-empty. On a DbException or an
     * empty table any previous array stays in place, which is why the caller checks its length
     * afterwards.
     */
    final void getProvincesData() {
        if (Utils.isNetworkConnected(mcontext)) {
            Log.i(TAG, "----the network is available=----");
        }
        try {
            List<Province> entities = ServiceCenterDbManager.getInstance()
                    .getDbManager().selector(Province.class).orderBy(ORDER_BY_ID)
                    .findAll();
            if (entities != null && !entities.isEmpty()) {
                int size = entities.size();
                mProArr = new String[size];
                for (int i = 0; i < size; i++) {
                    String id = String.valueOf(entities.get(i).getId());
                    mProArr[i] = entities.get(i).getProvinceName();
                    mProMap.put(mProArr[i], id);
                }
            }
        } catch (DbException e) {
            CommonUtils.logException(e, TAG);
        }
        if (mProArr != null && mProArr.length > 0) {
            getpromap.getPromap(
                    0, mProMap, mProArr);
        }
    }

    /**
     * Uses the stored province index to find the province id through mProArr and mProMap, then
     * loads that province's City rows ordered by _id. Example: index 2 with three provinces takes
     * mProArr[2], finds its id in mProMap and queries cities with that provinceId.
     */
    final void getCitiesData() {
        if (Utils.isNetworkConnected(mcontext)) {
            Log.i(TAG, "----the network is available=----");
        }
        try {
            SharedPreferences sp=mcontext.getSharedPreferences("select_province",MODE_PRIVATE);
            int i=sp.getInt("select_province",0);
            // An index outside mProArr, or arrays not yet filled by getProvincesData, reports 1006
            // and returns without querying.
            if (null != mProMap && null != mProArr && i < mProArr.length && i >= 0) {
                String provinceId = mProMap.get(mProArr[i]);
                // Cleared first so that an empty result or a DbException is not reported with the
                // previous province's cities.
                mCitiesArr = null;
                List<City> entities = ServiceCenterDbManager.getInstance()
                        .getDbManager().selector(City.class)
                        .where("provinceId", "=", provinceId)
                        .orderBy(ORDER_BY_ID)
                        .findAll();
                if (entities != null && !entities.isEmpty()) {
                    int size = entities.size();
                    mCitiesArr = new String[size];
                    for(int j = 0; j < size; j++){
                        mCitiesArr[j] = entities.get(j).getCityName();
                    }
                }
            }
            else
            {
                getpromap.getCities(
                        1006, null);
                return;
            }
        } catch (DbException e) {
            CommonUtils.logException(e, TAG);
        }
        // Success is reported with 0 only for a non-empty list; the -110 handler reports the empty
        // case as 1006.
        if (mCitiesArr != null && mCitiesArr.length > 0) {
            getpromap.getCities(
                    0, mCitiesArr);
        }
    }
}
