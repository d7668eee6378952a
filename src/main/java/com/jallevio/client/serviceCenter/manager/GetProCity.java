/*
 * Supplies province and city name lists to a GetServicecenterListener, downloading them into the
 * local database only when they are not already present. Public calls post negative message codes
 * to a main handler, which checks the "pro" and "city" SharedPreferences flags. If a flag is
 * unset, it starts a DownLoadThread, unzips and decrypts the result, and passes the XML to a
 * background HandlerThread that unpacks it, sets the flag and triggers a refresh. Refreshes read
 * rows into mProArr, mProMap and mCitiesArr and call the listener with status 0, while failure
 * paths report status 1006 with null data. init must run first, and city lookup relies on province
 * arrays filled by an earlier province refresh.
 */
package com.jallevio.client.serviceCenter.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.JallevioThreadPool;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.Utils;
import com.jallevio.client.common.utils.LanguageUtils;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.utils.DesCipher;
import com.jallevio.client.serviceCenter.utils.FileUtils;
import com.jallevio.client.serviceCenter.utils.ZipUtils;
import com.jallevio.client.serviceCenter.entities.City;
import com.jallevio.client.serviceCenter.entities.ConstData;
import com.jallevio.client.serviceCenter.entities.Province;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 功能:访问省份列表，城市列表，处理标示数据工具类<br>
 */
public class GetProCity {
	
	/**
	 * TAG
	 */
	private final String TAG = getClass().getName();

	/**
	 * 定义Context类
	 */
	Context mcontext;

	/**
	 * getservicecenterListener接口类
	 */
	GetServicecenterListener getpromap;

	/**
	 * 定义保存省份名称和省份id的Map类
	 */
	private Map<String, String> mProMap = new HashMap<String, String>();

	/**
	 * 定义mProArr字符串数组
	 */
	private String[] mProArr;

	/**
	 * 定义mCitiesArr字符串数组
	 */
	private String[] mCitiesArr;

	/**
	 * 请求省份ProvincesInfoRequest对象
	 */
	private ProvincesInfoRequest provincesRequest = null;

	/**
	 * 请求城市CitysInfoRequest对象
	 */
	private CitysInfoRequest citysRequest = null;

	/**
	 * 定义的消息Handler
	 */
	private Handler handler;

	/**
	 * 定义UNPACKHANDLER对象
	 */
	private UnpackHandler unpackHandler = null;

	/**
	 * HandlerThread的对象
	 */
	private HandlerThread mHandlerThread = null;

	/**
	 * Column used to sort both province and city rows.
	 */
	private static final String ORDER_BY_ID = "_id";

	/** 模式私有. */
	private static final int MODE_PRIVATE = 0;

	/** 城市消息. */
	private static final int CITY_MESSAGE = 234;

	/** 省份消息. */
	private static final int PROVINCE_MESSAGE = 235;

	/**
	 * Instantiates a new gets the pro city.
	 */
	public GetProCity() {
		mHandlerThread = new HandlerThread("unpack_thread");
		// The unpack thread is started here so that XML parsing and database writes run off the
		// thread that owns MyHandler.
		mHandlerThread.start();
		unpackHandler = new UnpackHandler(mHandlerThread.getLooper());
		// Created without a Looper, so it binds to the constructing thread's looper; all listener
		// callbacks from MyHandler run there.
		handler = new MyHandler();
	}

	/**
	 * 初始化方法.
	 *
	 * @param mcontext
	 *            the mcontext
	 * @param getPro
	 *            the listener
	 */
	public void init(Context mcontext, GetServicecenterListener getPro) {
		// Both arguments must be non-null; otherwise nothing is stored and only an error is
		// logged.
		if ((null != mcontext) && (null != getPro)) {
			this.mcontext = mcontext;
			this.getpromap = getPro;
		} else {
			LogMaker.error(TAG, "init failed (null == context)||(null == getpro)");
		}
	}

	/**
	 * 启动省份请求
	 */
	private void provincesRequestStart() {
		LogMaker.debug(TAG, "provincesRequestStart start!!");
		provincesRequest = new ProvincesInfoRequest(mcontext);
		provincesRequest
				.setUrl("https://service.shop.example:8081/osg/provAction!sGetInfo.htm");
		String lag = LanguageUtils.getLocaleTag();
		if (!TextUtils.isEmpty(lag)) {
			provincesRequest.setLanguageCode(lag);
		}
		provincesRequest.pack();
		// Message number 14 routes a finished download to getProvinceInfo, which unzips this same
		// file name.
		JallevioThreadPool.submit(new DownLoadThread(handler, 14,
				provincesRequest, mcontext, "provincesinfo.zip"));
	}

	/**
	 * 启动城市请求
	 */
	private void citysRequestStart() {
		LogMaker.debug(TAG, "citysRequestStart start!!");
		citysRequest = new CitysInfoRequest(mcontext);
		citysRequest
				.setUrl("https://service.shop.example:8081/osg/cityAction!sGetInfo.htm");
		String lag = LanguageUtils.getLocaleTag();
		if (!TextUtils.isEmpty(lag)) {
			citysRequest.setLanguageCode(lag);
		}
		citysRequest.pack();
		// Message number 15 routes a finished download to getCityInfo, which unzips this same file
		// name.
		JallevioThreadPool.submit(new DownLoadThread(handler, 15, citysRequest,
				mcontext, "citysinfo.zip"));
	}

	/***
	 * Handler内部类.
	 */
	private class MyHandler extends Handler {

		/*
		 * (non-Javadoc)
		 *
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		public void handleMessage(Message msg) {
			// Codes 14 and 15 mark finished downloads, -106 and -107 start a province or city
			// load, -109 and -110 refresh from the database, and -100 reports a failure.
			switch (msg.what) {
			case 15:
				getCityInfo();
				break;
			case 14:
				getProvinceInfo();
				break;
			case -100:
				// arg1 is 15 when the city download or its unpacking failed
				if (msg.arg1 == 15) {
					getpromap.getCities(1006, null);
				} else {
					getpromap.getPromap(1006, null, null);
				}
				break;
			case -106:
				getProvinces();
				break;
			case -107:
				getCities();
				break;
			case -110:
				refreshCity();
				break;
			case -109:
				refreshProvince();
				break;
			default:
			}
		}

		/**
		 * 获取城市数据.
		 */
		private void getCities() {
			SharedPreferences cityFlag = mcontext.getSharedPreferences("city",
					0);
			boolean flag = cityFlag.getBoolean("city", false);
			// With the flag unset the list is downloaded; with it set the data is already stored,
			// so control goes straight to the refresh.
			if (!flag) {
				if (unpackHandler == null) {
					mHandlerThread = new HandlerThread("unpack_thread");
					mHandlerThread.start();
					unpackHandler = new UnpackHandler(
							mHandlerThread.getLooper());
				}
				citysRequestStart();
			} else {
				handler.sendEmptyMessage(-110);
			}
		}

		/**
		 * 获取城市信息.
		 */
		private void getCityInfo() {
			String cityFileName = "";
			try {
				// unzip returns the extracted file name. When that name is empty, nothing is
				// posted and the listener gets no callback at all.
				cityFileName = ZipUtils.unzip(mcontext.getFilesDir()
						.getPath()
						+ File.separator + "citysinfo.zip",
						mcontext.getFilesDir().getPath() + File.separator);
				if (!TextUtils.isEmpty(cityFileName)) {
					String responseXml = FileUtils.readFile(mcontext.getFilesDir()
							.getPath()
							+ File.separator + cityFileName);
					LogMaker.debug(TAG, "citysInfo responseXml: " + responseXml);
					// The decrypted XML travels in a Bundle under the key "main" to unpackHandler,
					// so parsing happens on the background thread.
					String desXml = (new DesCipher(ConstData.DES_KEY)).decrypt(responseXml);
					desXml.getBytes("UTF-8");
					LogMaker.debug(TAG, "citysInfo desXml: " + desXml);
					Bundle bundle = new Bundle();
					bundle.putString("main", desXml);
					Message Msg = new Message();
					Msg.what = CITY_MESSAGE;
					Msg.setData(bundle);
					Msg.setTarget(unpackHandler);
					Msg.sendToTarget();
				}
			} catch (RuntimeException e) {
				LogMaker.error(TAG, e.toString());
				getpromap.getCities(1006, null);
			} catch (Exception e) {
				CommonUtils.logException(e, TAG);
				getpromap.getCities(1006, null);
			} finally {
				// The zip and the extracted file are deleted whatever the outcome.
				FileUtils.deleteFile(mcontext.getFilesDir().getPath()
						+ File.separator + "citysinfo.zip");
				FileUtils.deleteFile(mcontext.getFilesDir().getPath()
						+ File.separator + cityFileName);
			}
		}

		/**
		 * 获取省份信息.
		 */
		private void getProvinceInfo() {
			String provinceFileName = "";
			try {
				provinceFileName = ZipUtils.unzip(mcontext.getFilesDir()
						.getPath()
						+ File.separator
						+ "provincesinfo.zip",
						mcontext.getFilesDir().getPath() + File.separator);
				if (!TextUtils.isEmpty(provinceFileName)) {
					String responseXml = FileUtils.readFile(mcontext.getFilesDir()
							.getPath()
							+ File.separator + provinceFileName);
					LogMaker.debug(TAG, "provincesInfo responseXml: " + responseXml);
					String desXml = (new DesCipher(ConstData.DES_KEY)).decrypt(responseXml);
					desXml.getBytes("UTF-8");
					LogMaker.debug(TAG, "provincesInfo desXml: " + desXml);
					Bundle bundle = new Bundle();
					bundle.putString("main", desXml);
					Message Msg = new Message();
					Msg.what = PROVINCE_MESSAGE;
					Msg.setData(bundle);
					Msg.setTarget(unpackHandler);
					Msg.sendToTarget();
				}
			} catch (RuntimeException e) {
				LogMaker.error(TAG, e.toString());
				getpromap.getPromap(1006, null, null);
			} catch (Exception e) {
				LogMaker.error(TAG, "provincesRequest unz1ip or des file failed");
				getpromap.getPromap(1006, null, null);
			} finally {
				FileUtils.deleteFile(mcontext.getFilesDir().getPath()
						+ File.separator + "provincesinfo.zip");
				FileUtils.deleteFile(mcontext.getFilesDir().getPath()
						+ File.separator + provinceFileName);
			}
		}

		/**
		 * 获取省份数据
		 */
		private void getProvinces() {
			SharedPreferences proFlag = mcontext.getSharedPreferences("pro",
					MODE_PRIVATE);
			boolean flag = proFlag.getBoolean("pro", false);
			// Same choice as for cities: download when the "pro" flag is unset, otherwise refresh
			// from the database.
			if (!flag) {
				provincesRequestStart();
			} else {
				handler.sendEmptyMessage(-109);

			}
		}

		/**
		 * 刷新城市数据
		 */
		private void refreshCity() {
			SharedPreferences cityFlag = mcontext.getSharedPreferences("city",
					MODE_PRIVATE);
			boolean flag = cityFlag.getBoolean("city", false);
			// Without the flag this re-posts -110 every 1000 ms, polling until the unpack step
			// sets it. An empty result after reading is reported as 1006.
			if (flag) {
				getCitiesData();
				if ((null == mCitiesArr) || (mCitiesArr.length <= 0)) {
					getpromap.getCities(1006, null);
				}
			} else {
				handler.sendEmptyMessageDelayed(-110, 1000);
			}

		}

		/**
		 * 刷新省份信息
		 */
		private void refreshProvince() {
			SharedPreferences proFlag = mcontext.getSharedPreferences("pro",
					MODE_PRIVATE);
			boolean flag = proFlag.getBoolean("pro", false);
			if (flag) {
                getProvincesData();
                if ((null == mProArr) || (mProArr.length <= 0)) {
                    getpromap.getPromap(1006, null, null);
                }
            } else {
                handler.sendEmptyMessageDelayed(-109, 1000);
            }
		}
	}

	/**
	 * 获取省份数据
	 */
	private void getProvincesData() {
		// The network check only logs; it does not gate the database read.
		if (Utils.isNetworkAvailable(mcontext)) {
			LogMaker.debug(TAG, "----the network is available=----");
		}
        try {
            DbManager db = ServiceCenterDbManager.getInstance()
                    .getDbManager();
            // Example: rows (id 1, "A") and (id 2, "B") give mProArr ["A", "B"] and mProMap {"A":
            // "1", "B": "2"}. If two provinces share a name, the map keeps the later id.
            java.util.List<Province> list = db.selector(Province.class).orderBy(ORDER_BY_ID).findAll();
            if (list != null && !list.isEmpty()) {
                int cnt = list.size();
                mProArr = new String[cnt];
                for (int i = 0; i < cnt; ++i) {
                    String id = String.valueOf(list.get(i).getId());
                    mProArr[i] = list.get(i).getProvinceName();
                    mProMap.put(mProArr[i], id);
                }
            }
        } catch (DbException e) {
            CommonUtils.logException(e, TAG);
        }
		// The listener is only called on a non-empty list; refreshProvince reports the empty case
		// as 1006.
		if ((null != mProArr) && (mProArr.length > 0)) {
			getpromap.getPromap(0, mProMap, mProArr);
		}
	}

	/**
	 * 获取城市数据.
	 */
	private void getCitiesData() {
		if (Utils.isNetworkAvailable(mcontext)) {
			LogMaker.debug(TAG, "----the network is available=----");
		}
        try {
            SharedPreferences spref = mcontext.getSharedPreferences("select_province", Context.MODE_PRIVATE);
            // The index saved by getcities, defaulting to 0.
            int index = spref.getInt("select_province", 0);
            // Example: with index 2 and three loaded provinces, the name mProArr[2] is looked up
            // in mProMap to get its id, and the cities with that provinceId are read. An
            // out-of-range index reports 1006 at once.
            if ((mProMap != null) && (mProArr != null) && (index < mProArr.length) && (index >= 0)) {
                // Cleared first so that an empty result does not leave the previous province's
                // cities in place.
                mCitiesArr = null;
                String provincesId = mProMap.get(mProArr[index]);
                DbManager db = ServiceCenterDbManager
                        .getInstance().getDbManager();

                java.util.List<City> list = db.selector(City.class)
                        .where("provinceId", "=", provincesId)
                        .orderBy(ORDER_BY_ID).findAll();
                if (list != null && !list.isEmpty()) {
                    int cnt = list.size();
                    mCitiesArr = new String[cnt];
                    for (int i = 0; i < cnt; ++i) {
                        mCitiesArr[i] = list.get(i).getCityName();
                    }
                }
            } else {
                getpromap.getCities(1006, null);
                return;
            }
        } catch (DbException e) {
            CommonUtils.logException(e, TAG);
        }
		if ((null != mCitiesArr) && (mCitiesArr.length > 0)) {
			getpromap.getCities(0, mCitiesArr);
		}
	}

	/**
	 * 获取城市数据.
	 *
	 * @param index
	 *            the index
	 */
	public void getcities(int index) {
		if (Utils.isNetworkAvailable(mcontext)) {
			SharedPreferences sPrefs = mcontext.getSharedPreferences(
					"select_province", MODE_PRIVATE);
			SharedPreferences.Editor editor = sPrefs.edit();
			// The index is committed before -107 is posted, so getCitiesData reads the value just
			// chosen.
			editor.putInt("select_province", index);
			editor.commit();
			handler.sendEmptyMessage(-107);
		} else {
			getpromap.getCities(1006, null);
		}
	}

	/**
	 * 功能描述：请求省份信息<br>
	 */
	public void getpromap() {
		// When offline, 1006 is reported immediately and no message is posted.
		if (Utils.isNetworkAvailable(mcontext)) {
			handler.sendEmptyMessage(-106);
		} else {
			getpromap.getPromap(1006, null, null);
		}
	}

	/**
	 * 功能描述：关于省份和城市数据解析处理
	 */
	class UnpackHandler extends Handler {

		/**
		 * Instantiates a new unpack handler.
		 *
		 * @param looper
		 *            the looper
		 */
		public UnpackHandler(Looper looper) {
			// Handles messages on the given looper; GetProCity passes the unpack thread's looper.
			super(looper);
		}

		/**
		 * 构造函数
		 */
		public UnpackHandler() {

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		public void handleMessage(Message msg) {
			String responseXml;
			switch (msg.what) {
			case CITY_MESSAGE:
				responseXml = msg.getData().getString("main");
				try {
					// A false result is sent as -100 with arg1 15 so MyHandler reports it through
					// getCities. The flag stays unset, so the next request downloads again.
					if (!citysRequest.unpack(responseXml)) {
						handler.obtainMessage(-100, 15, 0).sendToTarget();
						break;
					}

					SharedPreferences cityFlag = mcontext
							.getSharedPreferences("city", MODE_PRIVATE);
					SharedPreferences.Editor editor = cityFlag.edit();
					// The flag is set only after a successful unpack and committed before -110, so
					// refreshCity sees it.
					editor.putBoolean("city", true);
					editor.commit();
					handler.sendEmptyMessage(-110);
				} catch (XmlPullParserException e) {
					CommonUtils.logException(e, TAG);
					handler.obtainMessage(-100, 15, 0).sendToTarget();
				} catch (IOException e) {
					CommonUtils.logException(e, TAG);
					handler.obtainMessage(-100, 15, 0).sendToTarget();
				}
				break;
			case PROVINCE_MESSAGE:
				responseXml = msg.getData().getString("main");
				try {
					if (!provincesRequest.unpack(responseXml)) {
						// A province failure carries arg1 0, which MyHandler reports through
						// getPromap.
						handler.sendEmptyMessage(-100);
						break;
					}
					SharedPreferences proFlag = mcontext.getSharedPreferences(
							"pro", MODE_PRIVATE);
					SharedPreferences.Editor editor = proFlag.edit();
					editor.putBoolean("pro", true);
					editor.commit();
					handler.sendEmptyMessage(-109);
				} catch (XmlPullParserException e) {
					CommonUtils.logException(e, TAG);
					handler.sendEmptyMessage(-100);
				} catch (IOException e) {
					CommonUtils.logException(e, TAG);
					handler.sendEmptyMessage(-100);
				}
				break;
			default:
			}
		}
	}
}
