/*
 * Requests province data and applies the XML reply to the local database, following the same
 * pattern as the city request. pack sends the "province_timestamp" key with request type "14".
 * xmlParse reads the reply's stamp and update type, collects provinceId and provinceName, and at
 * each closing province tag saves, updates or deletes one Province row. The closing provinces tag
 * then stores the stamp in the current language's Timestamp row.
 */
package com.jallevio.client.service.serviceCenter.request;

import android.content.Context;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.Province;
import com.jallevio.client.service.serviceCenter.model.Timestamp;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.utils.Utils;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Request that fetches province information and stores it in the local database.
 *
 */
public class ProvincesInfoRequest extends BaseRequest {
    
    /**
     *TAG
     */
    private static final String TAG = "ProvincesInfoRequest";

    /**
     * The provinces start tag supplies the update type and its end tag triggers the timestamp
     * write; each province end tag commits the collected fields.
     */
    private static final String NODE_PROVINCES = "provinces";

    private static final String NODE_PROVINCE = "province";

    private static final String NODE_PROVINCEID = "provinceId";

    private static final String NODE_PROVINCENAME = "provinceName";

    /**
     * The same number as ConstData.PROVINCE_INFO_REQUEST, held as a string.
     */
    private String requestType = "14";

    /**
     * Never assigned here, so getDescription always returns an empty string.
     */
    private String description = "";

    /**
     * Used only by pack, which hands it to writeXml.
     */
    private Context mcontext;

    /**
     * This is ProvincesInfoRequest
     * 
     * @param context context
     */
    public ProvincesInfoRequest(Context context) {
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
        // "province_timestamp" is the column xmlParse writes the reply's stamp into, so the two
        // methods share that name.
        String data = writeXml(mcontext, "province_timestamp", requestType);
        Logger.i(TAG, "ProvincesInfoRequest pack:" + data);
        super.setContent(data);
        return data;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    boolean xmlParse(XmlPullParser pullParser) {
        Logger.i(TAG, "ProvincesInfoRequest xmlParse:");
        // getName() is null for unnamed events such as text, so the constant-first equals checks
        // simply fail for them.
        String node = "";

        String provinceId = "";
        String provinceName = "";
        // Set at the first province start tag and never cleared, so later provinceId and
        // provinceName tags are always captured.
        boolean isProvince = false;
        int event = 0;
        try {
            // An exception anywhere in the loop ends parsing with false; rows already saved,
            // updated or deleted stay as they are.
            event = pullParser.getEventType();
            ServiceCenterDbManager dbManager = ServiceCenterDbManager.getInstance();
            DbManager db = dbManager.getDbManager();
            while (event != XmlPullParser.END_DOCUMENT) {
                node = pullParser.getName();

                Logger.i(TAG, "node: " + node);
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.i(TAG, "Start document");
                        break;
                    case XmlPullParser.START_TAG:
                        if ("stamp".equals(node)) {
                        	// nextText moves the parser onto this element's end tag, which next()
                        	// skips, so the END_TAG case acts only on province and provinces.
                        	stamp = pullParser.nextText();
                            Logger.i(TAG, "stamp content is" + stamp);
                        } else if (NODE_PROVINCES.equals(node)) {
                            // Second attribute (index 1) of provinces; if the element has fewer
                            // attributes, XmlPullParser throws IndexOutOfBoundsException and the
                            // parse returns false.
                            updateType = pullParser.getAttributeValue(1);
                            Logger.i(TAG, "the stamp type is" + updateType);
                        }else if(NODE_PROVINCE.equals(node)){
                            isProvince = true;
                        }
                        if(isProvince){
                            if (NODE_PROVINCEID.equals(node)) {
                            	provinceId = pullParser.nextText();
                                Logger.i(TAG, "provinceId content: " + provinceId);
                            } else if (NODE_PROVINCENAME.equals(node)) {
                                provinceName = pullParser.nextText();
                                Logger.i(TAG, "provinceName content: " + provinceName);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Logger.i(TAG, "end Tag text: " + node);
                        if(NODE_PROVINCE.equals(node)){
                            // Type "1" upserts by id: findById chooses save for an unseen id and
                            // update otherwise. For example, provinceId "11" becomes id 11, while
                            // a non-numeric id throws and ends the parse with false.
                            if (updateType.equals("1")) {
                            	Province province = db.findById(Province.class,provinceId);
                                Province province1 = new Province();
                                province1.setId(Integer.valueOf(provinceId));
                                province1.setProvinceName(provinceName);
                                province1.setLanguage(Utils.getLauguage());
                                province1.setRetention0("");
                                province1.setRetention1("");
                                if (province == null) {
                                    db.save(province1);
                                } else {
                                    db.update(province1);
                                }
                            }
                            else {
                            	// Any other type removes only the row whose id equals provinceId;
                            	// the city request, by contrast, deletes by a provinceId column.
                            	db.deleteById(Province.class, provinceId);
							}
                        }
                        else if (NODE_PROVINCES.equals(node)) {
                        	// Stamps are kept per language; an existing row only has its
                        	// province_timestamp column replaced.
                        	List<Timestamp> timestamps = db.selector(Timestamp.class).where("language", "=", Utils.getLauguage()).findAll();
                        	if(timestamps!=null&&!timestamps.isEmpty()){
                        		db.update(Timestamp.class, WhereBuilder.b("language", "=", Utils.getLauguage()), new KeyValue("province_timestamp",stamp));
                        	}
                        	else {
                        		// This is the first stamp for this language, so the province stamp
                        		// is set and the city stamp is left empty.
                        		Timestamp timestamps1 = new Timestamp();
                        		timestamps1.setProvinceTimestamp(stamp);
                        		timestamps1.setCityTimestamp("");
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
        }
        catch (DbException e) {
            CommonUtils.logException(e, TAG);
            return false;
        }
        catch (Exception e) {
        	CommonUtils.logException(e, TAG);
        	return false;
		}
        // Reached only after END_DOCUMENT with no exception.
        return true;
    }
}
