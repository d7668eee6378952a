/*
 * Builds the province request and applies the server's province XML to the local database. pack
 * writes the request body with the "province_timestamp" key and request type "14". xmlParse walks
 * the pull-parser events, collecting the stamp, the update type of the provinces element and each
 * province's id and name, and writes to the database at each closing tag. The inherited fields
 * stamp and updateType carry values from start tags to those writes, so the content must come
 * before the closing tags that use it.
 */
package com.jallevio.client.centralService.manager;

import android.content.Context;

import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.util.DbHelper;
import com.jallevio.client.centralService.entities.Province;
import com.jallevio.client.centralService.entities.Timestamp;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Get provinces cache request
 */
public class ProvincesInfoRequest extends BaseRequest
{
	
	private static final String TAG = "ProvincesInfoRequest";
	
	private static final String NODE_PROVINCES = "provinces";
	
	private static final String NODE_PROVINCE = "province";
	
	private static final String NODE_PROVINCEID = "provinceId";
	
	private static final String NODE_PROVINCENAME = "provinceName";
	
	/**
	 * Sent as the request type; GetProCity also hands 14 to DownLoadThread for this download.
	 */
	private String requestType = "14";
	
	private String description = "";
	
	private Context mcontext;
	
	public String getDescription()
	{
		return description;
	}
	
	public ProvincesInfoRequest(Context context)
	{
		mcontext = context;
	}
	
	/**
	 * Builds the request content
	 */
	@Override
	public String pack()
	{
		String content = super.writeXml("province_timestamp", requestType);
		
		Logger.i(TAG, "ProvincesInfoRequest pack:" + content);
		super.setContent(content);
		return content;
	}
	
	/**
	 * Update the province
	 * 
	 * @param parser
	 */
	@Override
	boolean xmlParse(XmlPullParser parser)
	{
		Logger.i(TAG, "ProvincesInfoRequest xmlParse:");
		String provinceId = "";
		String provinceName = "";
		
		int eventType;
		try
		{
			eventType = parser.getEventType();
			DbManager dbManager = DbHelper.getInstance().getDbManager();
			boolean isInProvince = false;
			String showText = "";
			// Each pass handles the current event and then advances with next(). nextText() leaves
			// the parser on that element's end tag, which next() then passes over, so endElement
			// never sees the end tags of stamp, provinceId or provinceName.
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				showText = parser.getName();
				Logger.i(TAG, "node: " + showText);
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						Logger.i(TAG, "Start document");
						break;
					case XmlPullParser.START_TAG:
						if ("stamp".equals(showText))
						{
							stamp = parser.nextText();
							Logger.i(TAG, "stamp content is" + stamp);
						}
						else if (NODE_PROVINCES.equals(showText))
						{
							// Index 1 is the second attribute of the provinces element;
							// endNodeProvince reads this value, so it must be set before any
							// province closes.
							updateType = parser.getAttributeValue(1);
							Logger.i(TAG, "the stamp type is" + updateType);
						}
						else if (NODE_PROVINCE.equals(showText))
						{
							// isInProvince is never reset, so after the first province tag every
							// provinceId or provinceName element is read.
							isInProvince = true;
						}
						
						if (isInProvince)
						{
							if (NODE_PROVINCEID.equals(showText))
							{
								provinceId = parser.nextText();
								Logger.i(TAG, "provinceId content: " + provinceId);
							}
							else if (NODE_PROVINCENAME.equals(showText))
							{
								provinceName = parser.nextText();
								Logger.i(TAG, "provinceName content: " + provinceName);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// On an end tag getName gives the closing element's name, which selects
						// the database write.
						endElement(provinceId, provinceName, dbManager, showText);
						break;
				}
				eventType = parser.next();
			}
		}
		catch (DbException e)
		{
			ErrorLogger.log(e, TAG);
			return false;
		}
		catch (Exception e)
		{
			// Any other failure, such as a non-numeric provinceId rejected by Integer.valueOf,
			// also makes the parse return false.
			ErrorLogger.log(e, TAG);
			return false;
		}
		return true;
	}
	
	/**
	 * the element is end Tag
	 * 
	 * @param provinceId
	 * @param provinceName
	 * @param dbManager
	 * @param type End tag's type
	 * @throws DbException
	 */
	private void endElement(String provinceId, String provinceName, DbManager dbManager, String type)
			throws DbException
	{
		Logger.i(TAG, "end Tag text: " + type);
		
		if (NODE_PROVINCE.equals(type))
		{
			endNodeProvince(provinceId, provinceName, dbManager);
		}
		else if (NODE_PROVINCES.equals(type))
		{
			endNodeProvinces(dbManager);
		}
	}
	
	/**
	 * The label ended with </provinces> ,process package prompt information
	 * database
	 * 
	 * @param dbManager
	 * @throws DbException
	 */
	private void endNodeProvinces(DbManager dbManager) throws DbException
	{
		// One Timestamp row is kept per language: it is updated in place when found, and otherwise
		// inserted with an empty city timestamp.
		List<Timestamp> findAll = dbManager.selector(Timestamp.class)
				.where("language", "=", Utils.getLauguage()).findAll();
		if (null != findAll && !findAll.isEmpty())
		{
			WhereBuilder whereBuileder = WhereBuilder.b("language",
					"=", Utils.getLauguage());
			KeyValue kv = new KeyValue("province_timestamp", stamp);
			dbManager.update(Timestamp.class, whereBuileder, kv);
		}
		else
		{
			Timestamp timeStamp = new Timestamp();
			timeStamp.setProvinceTimestamp(stamp);
			timeStamp.setCityTimestamp("");
			timeStamp.setLanguage(Utils.getLauguage());
			timeStamp.setRetention0("");
			timeStamp.setRetention1("");
			dbManager.save(timeStamp);
		}
	}
	
	/**
	 * The label ended with </province>: saves or updates the province when the
	 * update type is "1", otherwise deletes it
	 * 
	 * @param provinceId
	 * @param provinceName
	 * @param dbManager
	 * @throws DbException
	 */
	private void endNodeProvince(String provinceId, String provinceName, DbManager dbManager)
			throws DbException
	{
		// "1" means save or update; any other value deletes the province with that id.
		if (updateType.equals("1"))
		{
			// Whether the collected data already exist
			Province findById = dbManager.findById(Province.class, provinceId);
			Province province = new Province();
			// Integer.valueOf throws NumberFormatException for an id such as an empty string, and
			// xmlParse catches it and returns false.
			province.setId(Integer.valueOf(provinceId));
			province.setProvinceName(provinceName);
			province.setLanguage(Utils.getLauguage());
			province.setRetention0("");
			province.setRetention1("");
			
			// If not, to increase
			if (null == findById)
			{
				dbManager.save(province);
			}
			// Otherwise, update it
			else
			{
				dbManager.update(province);
			}
		}
		else
		{
			// Delete the data collected provinces
			dbManager.deleteById(Province.class, provinceId);
		}
	}
}
