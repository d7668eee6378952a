/*
 * Loads province and city name lists for a listener, downloading them from the server when the
 * local database has not been filled yet. A public call checks for a network connection and then
 * posts a message to MyHandler. MyHandler starts a download, unzips and decrypts the result, and
 * passes the XML to UnpackHandler on a separate HandlerThread, where it is parsed into the
 * database. After a successful parse a shared-preferences flag is set, and the rows are read back
 * from the database and handed to GetServicecenterListener with result 0; failures report 1006
 * with no data. init must be called before getpromap or getcities, and getpromap must have
 * delivered provinces before getcities can resolve a province.
 */
package com.jallevio.client.centralService.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.util.DesCipher;
import com.jallevio.client.centralService.util.FileHelper;
import com.jallevio.client.centralService.util.DbHelper;
import com.jallevio.client.centralService.util.ZipUtils;
import com.jallevio.client.centralService.entities.City;
import com.jallevio.client.centralService.entities.Province;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xutils.ex.DbException;

/**
 * Get provinces and cities info manager
 * 
 */
public class GetProCity
{
	
	private static final String TAG = "GetProCity";
	
	/**
	 * Same value as Context.MODE_PRIVATE; every preferences file opened here uses it.
	 */
	private static final int MODE_PRIVATE = 0;
	
	/** order by column name */
	private static final String ORDER_BY_ID = "_id";
	
	/** unpack datas the handler message */
	
	private static final int CITY_MESSAGE = 234;
	
	/**
	 * Both this and CITY_MESSAGE are what codes read only by UnpackHandler, so they only need to
	 * differ from each other.
	 */
	private static final int PROVINCE_MESSAGE = 235;
	
	/** get servicecenter listener */
	GetServicecenterListener getpromap;
	
	/** mcontext */
	Context mcontext;
	
	/** provinces map<name,id> */
	private Map<String, String> mProMap = new HashMap<String, String>();
	
	/** all provinces name array */
	private String[] mProArr;
	
	/** all city array name */
	private String[] mCitiesArr;
	
	/** province request */
	private ProvincesInfoRequest provincesRequest = null;
	
	/** city request */
	private CitysInfoRequest citysRequest = null;
	
	/** unpack handler */
	private UnpackHandler unpackHandler = null;
	
	/**
	 * A MyHandler bound to the looper of the thread that ran the constructor, so the load steps
	 * and the listener callbacks they make run on that thread.
	 */
	private Handler handler;
	
	/**
	 * Worker thread whose looper drives unpackHandler, keeping XML parsing and database writes off
	 * the handler's thread.
	 */
	private HandlerThread mHandlerThread = null;
	
	/**
	 * Handler message
	 * 
	 * 
	 */
	private class MyHandler extends Handler
	{
		/**
		 * Routes each step: -106 and -107 begin a province or city load, 14 and 15 process the
		 * downloaded zip, -109 and -110 deliver data from the database, and -100 reports failure.
		 */
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Province failures arrive through sendEmptyMessage, which leaves arg1 at 0, so
				// they fall to the else branch.
				case -100:
					// arg1 is 15 when the city download or its unpacking failed
					if (msg.arg1 == 15)
					{
						getpromap.getCities(1006, null);
					}
					else
					{
						getpromap.getPromap(1006, null, null);
					}
					break;
				case -106:
					getProvinces();
					break;
				case -107:
					getCities();
					break;
				case 14:
					getProvinceInfo();
					break;
				case 15:
					getCityInfo();
					break;
				case -109:
					refreshProvince();
					break;
				case -110:
					refreshCity();
					break;
				default:
					break;
			}
		}
		
		/** refresh province data once it has been unpacked, otherwise retry later */
		private void refreshProvince()
		{
			// UnpackHandler sets the "pro" flag only after a successful unpack; until then this
			// method re-posts itself every 1000 ms, with no limit on the number of attempts.
			SharedPreferences provinceTime = mcontext.getSharedPreferences("pro",
					MODE_PRIVATE);
			boolean isUnzipProvince = provinceTime.getBoolean("pro",
					false);
			if (isUnzipProvince)
			{
				getProvincesData();
				// getProvincesData reports result 0 itself when it finds rows, so only the empty
				// case is reported here, as 1006.
				if ((null == mProArr) || mProArr.length <= 0)
				{
					getpromap.getPromap(1006, null, null);
				}
			}
			else
			{
				handler.sendEmptyMessageDelayed(-109, 1000);
			}
		}
		
		/** refresh city data once it has been unpacked, otherwise retry later */
		private void refreshCity()
		{
			// Same polling scheme as refreshProvince, keyed on the "city" flag.
			SharedPreferences cityTime = mcontext.getSharedPreferences("city",
					MODE_PRIVATE);
			boolean isUnzipCity = cityTime.getBoolean("city", false);
			if (isUnzipCity)
			{
				getCitiesData();
				// getCitiesData reports success only when it has a non-empty array, so a missing
				// or empty array is reported here as 1006.
				if ((null == mCitiesArr) || mCitiesArr.length <= 0)
				{
					getpromap.getCities(1006, null);
				}
			}
			else
			{
				handler.sendEmptyMessageDelayed(-110, 1000);
			}
		}
		
		/** get the city's information */
		private void getCityInfo()
		{
			// Starts empty so the finally block still has a name to build a path from when unzip
			// throws.
			String target = "";
			try
			{
				/** read the ZIP file,then unzip and get it */
				String file = mcontext.getFilesDir().getPath() + File.separator + "citysinfo.zip";
				String outpath = mcontext.getFilesDir().getPath() + File.separator;
				// The unzip result is used as a file name under the files directory; an empty
				// result skips reading and sending.
				target = ZipUtils.unzip(file, outpath);
				if (!TextUtils.isEmpty(target))
				{
					String path = mcontext.getFilesDir().getPath() + File.separator + target;
					String responseXml = FileHelper.readFile(path);
					Logger.i(TAG, "citysInfo responseXml: " + responseXml);
					
					// decrypt turns the downloaded text into the XML that the city request parses
					// later.
					DesCipher desCipher = new DesCipher("DES_KEY_PLACEHOLDER");
					String desXml = desCipher.decrypt(responseXml);
					
					desXml.getBytes("UTF-8");
					Logger.i(TAG, "citysInfo desXml: " + desXml);
					
					Bundle bundle = new Bundle();
					bundle.putString("main", desXml);
					Message newMsg = new Message();
					newMsg.what = CITY_MESSAGE;
					newMsg.setData(bundle);
					// Targeting unpackHandler moves parsing to the worker thread; the XML travels
					// under the key "main", which UnpackHandler reads back.
					newMsg.setTarget(unpackHandler);
					newMsg.sendToTarget();
				}
				
			}
			catch (RuntimeException e)
			{
				// Unchecked and checked failures alike report 1006 to the city listener, and the
				// finally block still runs.
				Logger.e(TAG, e.toString());
				getpromap.getCities(1006, null);
			}
			catch (Exception e)
			{
				ErrorLogger.log(e, TAG);
				getpromap.getCities(1006, null);
			}
			finally
			{
				/** delete the zip file and the unpacked file */
				FileHelper.deleteFile(mcontext.getFilesDir().getPath() + File.separator + "citysinfo.zip");
				// Both the downloaded and the extracted file are removed whether or not parsing
				// was started, because the XML already travels inside the message.
				FileHelper.deleteFile(mcontext.getFilesDir().getPath() + File.separator + target);
			}
		}
		
		/** get the province's information */
		private void getProvinceInfo()
		{
			// Mirrors getCityInfo for provincesinfo.zip: it posts PROVINCE_MESSAGE and reports
			// failures through getPromap.
			String target = "";
			try
			{
				/** read the ZIP file,then unzip and get it */
				String file = mcontext.getFilesDir().getPath() + File.separator + "provincesinfo.zip";
				String outpath = mcontext.getFilesDir().getPath() + File.separator;
				target = ZipUtils.unzip(file, outpath);
				if (!TextUtils.isEmpty(target))
				{
					String path = mcontext.getFilesDir().getPath() + File.separator + target;
					String responseXml = FileHelper.readFile(path);
					Logger.i(TAG, "provincesInfo responseXml: " + responseXml);
					
					DesCipher desCipher = new DesCipher("DES_KEY_PLACEHOLDER");
					String desXml = desCipher.decrypt(responseXml);
					
					desXml.getBytes("UTF-8");
					Logger.i(TAG, "provincesInfo desXml: " + desXml);
					
					Bundle bundle = new Bundle();
					bundle.putString("main", desXml);
					Message newMsg = new Message();
					newMsg.what = PROVINCE_MESSAGE;
					newMsg.setData(bundle);
					newMsg.setTarget(unpackHandler);
					newMsg.sendToTarget();
				}
				
			}
			catch (RuntimeException e)
			{
				Logger.e(TAG, e.toString());
				getpromap.getPromap(1006, null, null);
			}
			catch (Exception e)
			{
				Logger.e(TAG, "provincesRequest unz1ip or des file failed");
				getpromap.getPromap(1006, null, null);
			}
			finally
			{
				/** delete the zip file and the unpacked file */
				FileHelper.deleteFile(mcontext.getFilesDir().getPath() + File.separator + "provincesinfo.zip");
				FileHelper.deleteFile(mcontext.getFilesDir().getPath() + File.separator + target);
			}
		}
		
		/** request the cities from the server unless they have already been unpacked */
		private void getCities()
		{
			// A single "city" flag covers all provinces, so once any city download has been
			// unpacked, later calls read cities from the database without downloading.
			SharedPreferences preferences = mcontext.getSharedPreferences("city",
					MODE_PRIVATE);
			boolean isUnzipCity = preferences.getBoolean("city",
					false);
			
			if (!isUnzipCity)
			{
				// to connect the service to get cities informations
				if (null == unpackHandler)
				{
					// Recreates the worker thread and its handler when unpackHandler is null,
					// since the city XML must be parsed there.
					mHandlerThread = new HandlerThread("unpack_thread");
					mHandlerThread.start();
					unpackHandler = new UnpackHandler(mHandlerThread.getLooper());
				}
				citysRequestStart();
			}
			else
			{
				// Already unpacked, so this goes straight to reading the database.
				handler.sendEmptyMessage(-110);
			}
		}
		
		/** request the provinces from the server unless they have already been unpacked */
		private void getProvinces()
		{
			// The "pro" flag decides between downloading and reading cached provinces from the
			// database.
			SharedPreferences preferences = mcontext.getSharedPreferences("pro",
					MODE_PRIVATE);
			boolean isUnzipProvince = preferences.getBoolean("pro",
					false);
			
			if (!isUnzipProvince)
			{
				// to connect the service to get province informations
				provincesRequestStart();
			}
			else
			{
				handler.sendEmptyMessage(-109);
			}
		}
	};
	
	/**
	 * Must run on a thread with a Looper, because MyHandler uses the no-argument Handler
	 * constructor; the worker thread is started here.
	 */
	public GetProCity()
	{
		mHandlerThread = new HandlerThread("unpack_thread");
		mHandlerThread.start();
		unpackHandler = new UnpackHandler(mHandlerThread.getLooper());
		handler = new MyHandler();
	}
	
	/**
	 * start get provinces Info request
	 */
	private void provincesRequestStart()
	{
		Logger.i(TAG, "provincesRequestStart start!!");
		// Each call replaces provincesRequest, and UnpackHandler later unpacks into whichever
		// instance is current.
		provincesRequest = new ProvincesInfoRequest(mcontext);
		provincesRequest.setUrl("https://service.example:8081/osg/provAction!sGetInfo.htm");
		// When the language abbreviation is empty, the request is sent without a language code.
		String localAbbr = Utils.getLauguage();
		if (!TextUtils.isEmpty(localAbbr))
		{
			provincesRequest.setLanguageCode(localAbbr);
		}
		provincesRequest.pack();
		// 14 is passed to DownLoadThread with this handler and the zip name; it matches the case
		// in MyHandler that unzips provincesinfo.zip.
		JallevioThreadPool.submit(new DownLoadThread(handler, 14,
				provincesRequest, mcontext, "provincesinfo.zip"));
	}
	
	/**
	 * start get citys Info request
	 */
	private void citysRequestStart()
	{
		Logger.i(TAG, "citysRequestStart start!!");
		citysRequest = new CitysInfoRequest(mcontext);
		citysRequest.setUrl("https://service.example:8081/osg/cityAction!sGetInfo.htm");
		String localAbbr = Utils.getLauguage();
		if (!TextUtils.isEmpty(localAbbr))
		{
			citysRequest.setLanguageCode(localAbbr);
		}
		citysRequest.pack();
		// 15 pairs with the MyHandler case that handles citysinfo.zip.
		JallevioThreadPool.submit(new DownLoadThread(handler, 15, citysRequest,
				mcontext, "citysinfo.zip"));
	}
	
	/** unpacks the decrypted XML on the worker thread and marks the data as unpacked */
	class UnpackHandler extends Handler
	{
		
		/**
		 * Would bind to the current thread's looper; every instance in this class is built with
		 * the worker looper instead.
		 */
		public UnpackHandler()
		{
			super();
		};
		
		public UnpackHandler(Looper looper)
		{
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			String target = null;
			switch (msg.what)
			{
				case CITY_MESSAGE:
					try
					{
						// A false result from unpack is reported with arg1 15, so MyHandler treats
						// it as a city failure.
						target = msg.getData().getString("main");
						if (!citysRequest.unpack(target))
						{
							handler.obtainMessage(-100, 15, 0).sendToTarget();
							break;
						}
						SharedPreferences cityTime = mcontext.getSharedPreferences(
								"city", MODE_PRIVATE);
						SharedPreferences.Editor cityEditor = cityTime.edit();
						// commit writes synchronously before -110 is posted, so refreshCity reads
						// true and does not enter its polling loop.
						cityEditor.putBoolean("city", true);
						cityEditor.commit();
						handler.sendEmptyMessage(-110);
					}
					catch (XmlPullParserException e)
					{
						ErrorLogger.log(e, TAG);
						handler.obtainMessage(-100, 15, 0).sendToTarget();
					}
					catch (IOException e)
					{
						ErrorLogger.log(e, TAG);
						handler.obtainMessage(-100, 15, 0).sendToTarget();
					}
					break;
				case PROVINCE_MESSAGE:
					try
					{
						target = msg.getData().getString("main");
						// Province failures use -100 with arg1 0, which MyHandler routes to
						// getPromap.
						if (!provincesRequest.unpack(target))
						{
							handler.sendEmptyMessage(-100);
							break;
						}
						SharedPreferences proTime = mcontext.getSharedPreferences(
								"pro", MODE_PRIVATE);
						SharedPreferences.Editor proEditor = proTime.edit();
						proEditor.putBoolean("pro", true);
						proEditor.commit();
						handler.sendEmptyMessage(-109);
					}
					catch (XmlPullParserException e)
					{
						ErrorLogger.log(e, TAG);
						handler.sendEmptyMessage(-100);
					}
					catch (IOException e)
					{
						ErrorLogger.log(e, TAG);
						handler.sendEmptyMessage(-100);
					}
					break;
				default:
					break;
			}
		}
	}
	
	/** GET province information */
	public void getpromap()
	{
		// Without a network the listener gets 1006 at once on the caller's thread, even when
		// provinces are already stored in the database.
		boolean isNetworkConnected = Utils.isNetworkConnected(mcontext);
		if (isNetworkConnected)
		{
			handler.sendEmptyMessage(-106);
		}else{
			getpromap.getPromap(1006, null, null);
		}
	}
	
	/** get the cities information */
	public void getcities(int provinceItem)
	{
		boolean isNetworkConnected = Utils.isNetworkConnected(mcontext);
		if (isNetworkConnected)
		{
			// save the selelct province to preference
			SharedPreferences proSelect = mcontext.getSharedPreferences("select_province",
					MODE_PRIVATE);
			SharedPreferences.Editor proEditor = proSelect.edit();
			// Stored as an index into mProArr and read back by getCitiesData, so provinces must
			// already have been loaded through getpromap on this instance.
			proEditor.putInt("select_province", provinceItem);
			proEditor.commit();
			handler.sendEmptyMessage(-107);
		}
		else
		{
			getpromap.getCities(1006, null);
		}
	}
	
	/**
	 * get provinces cache
	 */
	private void getProvincesData()
	{
		// The network check only logs; the database is read either way.
		boolean isNetworkConnected = Utils.isNetworkConnected(mcontext);
		if (isNetworkConnected)
		{
			Logger.i(TAG, "----the network is available=----");
		}
		
		try
		{
			// Get the Provinces form database
			List<Province> findAll = DbHelper.getInstance().getDbManager().selector(Province.class)
					.orderBy(ORDER_BY_ID).findAll();
			if (null != findAll && !findAll.isEmpty())
			{
				// Builds parallel data: mProArr keeps names in _id order for list positions, and
				// mProMap maps each name to its id as a string, so a row with id 3 maps its name
				// to "3". Two provinces with the same name keep only the later id.
				int size = findAll.size();
				mProArr = new String[size];
				for (int i = 0; i < size; i++)
				{
					String id = String.valueOf(findAll.get(i).getId());
					mProArr[i] = findAll.get(i).getProvinceName();
					mProMap.put(mProArr[i], id);
				}
			}
		}
		catch (DbException e)
		{
			ErrorLogger.log(e, TAG);
		}
		// Only a non-empty result is reported; after a database error or on an empty table,
		// refreshProvince reports 1006 instead.
		if ((null != mProArr) && (mProArr.length > 0))
		{
			getpromap.getPromap(0, mProMap, mProArr);
		}
	}
	
	/**
	 * Get cities information
	 */
	private void getCitiesData()
	{
		boolean isNetworkConnected = Utils.isNetworkConnected(mcontext);
		if (isNetworkConnected)
		{
			Logger.i(TAG, "----the network is available=----");
		}
		
		try
		{
			SharedPreferences proSelect = mcontext.getSharedPreferences("select_province",
					MODE_PRIVATE);
			// Defaults to 0, the first province, when nothing was saved.
			int provinceItem = proSelect.getInt("select_province", 0);
			
			// The index is checked against the mProArr from the last getProvincesData; with 3
			// provinces, index 2 is accepted, while index 3 sends 1006 and returns.
			if ((null != mProMap) && (null != mProArr) && (provinceItem < mProArr.length) && (provinceItem >= 0))
			{
				// Cleared so that a province with no cities does not return the previous
				// province's list.
				mCitiesArr = null;
				String key = mProArr[provinceItem];
				// The id string from mProMap is matched against the provinceId column of City.
				String provinceId = mProMap.get(key);
				
				// To check whether the city exists or not
				List<City> findAll = DbHelper.getInstance().getDbManager().selector(City.class)
						.where("provinceId", "=", provinceId)
						.orderBy(ORDER_BY_ID).findAll();
				if (null != findAll && !findAll.isEmpty())
				{
					int size = findAll.size();
					mCitiesArr = new String[size];
					for (int i = 0; i < size; i++)
					{
						mCitiesArr[i] = findAll.get(i).getCityName();
					}
				}
			}
			else
			{
				getpromap.getCities(1006, null);
				return;
			}
		}
		catch (DbException e)
		{
			
			ErrorLogger.log(e, TAG);
		}
		if ((null != mCitiesArr) && (mCitiesArr.length > 0))
		{
			getpromap.getCities(0, mCitiesArr);
		}
	}
	
	/** init */
	public void init(Context context, GetServicecenterListener getpro)
	{
		// With either argument null nothing is stored, and any earlier values are kept.
		if (null == context || null == getpro)
		{
			Logger.e(TAG, "init failed (null == context)||(null == getpro)");
		}
		else
		{
			mcontext = context;
			getpromap = getpro;
		}
	}
	
	
}
