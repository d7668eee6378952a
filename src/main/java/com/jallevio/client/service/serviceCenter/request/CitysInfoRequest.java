/*
 * Builds the outgoing city request and applies the XML reply to the local database. pack gives the
 * inherited writeXml the "city_timestamp" key and request type "15", then stores the result as the
 * request content. xmlParse walks the reply with a pull parser. It keeps the reply's stamp and the
 * update type taken from the citys element, and collects city fields into locals. At each closing
 * city tag it saves, updates or deletes City rows, and at the closing citys tag it records the
 * stamp in the Timestamp row for the current language.
 */
package com.jallevio.client.service.serviceCenter.request;

import android.content.Context;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.City;
import com.jallevio.client.service.serviceCenter.model.Timestamp;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * Request that fetches city information and stores it in the local database.
 *
 */
public class CitysInfoRequest extends BaseRequest {
    
    /**
     *TAG
     */
    private static final String TAG = "CitysInfoRequest";
    
    /**
     * Tag names compared with pullParser.getName(): the citys start tag supplies the update type
     * and its end tag triggers the timestamp write, while each city end tag commits the fields
     * collected from the child tags below.
     */
    private static final String NODE_CITYS = "citys";

    private static final String NODE_CITY = "city";

    private static final String NODE_CITYID = "cityId";

    private static final String NODE_CITYNAME = "cityName";

    private static final String NODE_CITYCODE = "cityCode";

    private static final String NODE_PROVINCEID = "provinceId";

    private static final String NODE_PROVINCECODE = "provinceCode";

    /**
     * Sent by pack; it is the same number as ConstData.CITY_INFO_REQUEST, held as a string.
     */
    private String requestType = "15";

    /**
     * Never assigned in this class, so getDescription always returns an empty string.
     */
    private String description = "";

    /**
     * Kept only so pack can pass it to writeXml.
     */
    private Context mcontext;

    /**
     * This is CitysInfoRequest
     * 
     * @param context Context
     */
    public CitysInfoRequest(Context context) {
        this.mcontext = context;
    }

    /**
     * Returns the description.
     * 
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public String pack() {
        // "city_timestamp" is the same column name xmlParse later writes the reply's stamp into,
        // so pack and xmlParse must agree on it.
        String date = writeXml(mcontext, "city_timestamp", requestType);
        Logger.i(TAG, "CitysInfoRequest pack:" + date);
        // Stored on the base request as well as returned, so callers get the same text either way.
        super.setContent(date);
        return date;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    boolean xmlParse(XmlPullParser pullParser) {
        Logger.i(TAG, "CitysInfoRequest xmlParse:");
        // getName() gives null for events without a name, such as text, so every comparison below
        // is written constant-first and a null name matches nothing.
        String node = "";

        // Values of the city being read; each child tag overwrites one of them, and they are
        // consumed when the closing city tag arrives.
        String cityId = "";
        String cityName = "";
        String cityCode = "";
        String provinceId = "";
        String provinceCode = "";
        // Latched at the first city start tag and never reset, so from then on every child tag
        // with a city field name is captured.
        boolean isCity = false;
        int event = 0;
        try {
            event = pullParser.getEventType();

            // Each save, update and delete runs on its own, so rows written before an exception
            // stay in the database even though the method returns false.
            ServiceCenterDbManager dbManager = ServiceCenterDbManager.getInstance();
            DbManager db = dbManager.getDbManager();
            while (event != XmlPullParser.END_DOCUMENT) {
                node = pullParser.getName();
                Logger.i(TAG, "XmlParse node: " + node);
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.i(TAG, "XmlParse Start document");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("stamp".equals(node)) {
                            // stamp is an inherited field; nextText leaves the parser on this
                            // element's end tag, which next() at the bottom skips, so leaf
                            // elements read this way never reach the END_TAG case.
                            stamp = pullParser.nextText();
                            Logger.i(TAG, "XmlParse stamp content is" + stamp);
                        } else if (NODE_CITYS.equals(node)) {
                            // Index 1 is the second attribute of citys; the inherited updateType
                            // decides below whether cities are upserted or deleted.
                            updateType = pullParser.getAttributeValue(1);
                            Logger.i(TAG, "the stamp type is" + updateType);
                        }else if(NODE_CITY.equals(node)){
                            isCity = true;
                        }
                        // Kept outside the else-if chain so that once isCity is true, field tags
                        // are read in the same pass.
                        if(isCity){
                            if (NODE_CITYID.equals(node)) {
                                cityId = pullParser.nextText();
                            } else if (NODE_CITYNAME.equals(node)) {
                                cityName = pullParser.nextText();
                            } else if (NODE_CITYCODE.equals(node)) {
                                cityCode = pullParser.nextText();
                            } else if (NODE_PROVINCEID.equals(node)) {
                                provinceId = pullParser.nextText();
                            } else if (NODE_PROVINCECODE.equals(node)) {
                                provinceCode = pullParser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Logger.i(TAG, "end Tag text: " + node);
                        if(NODE_CITY.equals(node)){
                        	//不删除，全量更新
                            if (updateType.equals("1")) {
                            	City city = db.findById(City.class, cityId);
                            	City city1 = new City();
                                city1.setId(Integer.valueOf(cityId));
                                city1.setCityName(cityName);
                                city1.setCityCode(cityCode);
                                city1.setProvinceId(provinceId);
                                city1.setProvinceCode(provinceCode);
                                city1.setLanguage(Utils.getLauguage());
                                city1.setRetention0("");
                                city1.setRetention1("");
                                if (city == null) {
                                    db.save(city1);
                                } else {
                                    db.update(city1);
                                }
                            }
                            else {
                            	//删除
                            	db.delete(City.class, WhereBuilder.b("provinceId", "=", provinceId));
							}
                        }
                        else if (NODE_CITYS.equals(node)) {
                        	// Rows are matched on the current language, so each language keeps its
                        	// own stamps; an existing row only has its city_timestamp column
                        	// changed.
                        	List<Timestamp> timestamps = db.selector(Timestamp.class).where("language", "=", Utils.getLauguage()).findAll();
                        	if(timestamps!=null&&!timestamps.isEmpty()){
                        		db.update(Timestamp.class, WhereBuilder.b("language", "=", Utils.getLauguage()), new KeyValue("city_timestamp",stamp));
                        	}
                        	else {
                        		// No row exists yet for this language, so a new one starts with
                        		// the city stamp and an empty province stamp.
                        		Timestamp timestamps1 = new Timestamp();
                        		timestamps1.setProvinceTimestamp("");
                        		timestamps1.setCityTimestamp(stamp);
                        		timestamps1.setLanguage(Utils.getLauguage());
                        		timestamps1.setRetention0("");
                        		timestamps1.setRetention1("");
                        		db.save(timestamps1);
							}
                            
                        }
                        break;
                }
                event = pullParser.next();

            }

        } catch (IOException e) {
        	CommonUtils.logException(e, TAG);
        	return false;
        } catch (XmlPullParserException e) {
        	CommonUtils.logException(e, TAG);
        	return false;
        }
        catch (Exception e) {
        	CommonUtils.logException(e, TAG);
        	return false;
		}
        // True only when the whole document was read and written without an exception.
        return true;
    }

}
