/*
 * Builds the city-list request and parses the decrypted city XML reply straight into the local
 * database. pack hands the request XML to the base class. xmlParse walks the pull parser: getFlag
 * captures the stamp text and the update type from the citys element, and the city child values
 * are gathered into locals. Each closing city tag then saves, updates or deletes City rows, and
 * the closing citys tag records the stamp for the current locale. The stamp and update type are
 * read later by the end-tag handlers, so the citys start tag must come before its city children.
 */
package com.jallevio.client.serviceCenter.manager;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.LanguageUtils;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.entities.City;
import com.jallevio.client.serviceCenter.entities.Timestamp;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 功能:城市信息请求类<br>
 */
public class CitysInfoRequest extends BaseRequest {
    private final String TAG = getClass().getName();

	/**
	 * Request type code passed to writeXml together with the "city_timestamp" tag when packing.
	 */
	private String requestType = "15";

	/**
	 * Assigned nowhere else in this class, so getDescription returns the empty string.
	 */
	private String description = "";

	private static final String NODE_CITYS = "citys";

	private static final String NODE_CITY = "city";

	private static final String NODE_CITYID = "cityId";

	private static final String NODE_CITYNAME = "cityName";

	private static final String NODE_CITYCODE = "cityCode";

	private static final String NODE_PROVINCEID = "provinceId";

	private static final String NODE_PROVINCECODE = "provinceCode";

    private Context mcontext;


	/**
	 * Instantiates a new citys info request.
	 *
	 * @param contexts
	 *            the contexts
	 */
	  public CitysInfoRequest(Context contexts) {
		this.mcontext = contexts;
	}

	/**
	 * 获取描述
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	@Override
	public String pack() {
		String xml = writeXml("city_timestamp", requestType);
		LogMaker.debug(TAG, "CitysInfoRequest pack:" + xml);
		// Storing the XML as the request content lets the base request send it; the same string is
		// also returned.
		super.setContent(xml);
		return xml;
	}

    /**
     * Returns true once END_DOCUMENT is reached without an exception. Any IOException, parser
     * error or database error is logged and turns the result into false, and rows written before
     * the failure stay in place. That includes a cityId that Integer.valueOf cannot read.
     */
    @Override
    boolean xmlParse(XmlPullParser xpp) {
        LogMaker.debug(TAG,"CitysInfoRequest xmlParse:");
        // Stays false until the first city start tag, so child tags with these names that appear
        // earlier are ignored.
        boolean isNodeCity = false;
        // The five values live across loop iterations and are written out when a city element
        // closes.
        String cityId = "";
        String cityName = "";
        String cityCode = "";
        String provinceId = "";
        String provinceCode = "";
            try {
                int eventType = xpp.getEventType();
                // One database manager is fetched for the whole parse and handed to the end-tag
                // handlers.
                DbManager db = ServiceCenterDbManager.getInstance()
                        .getDbManager();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = xpp.getName();
                    LogMaker.debug(TAG, "XmlParse node: " + nodeName);
                    switch (eventType) {
                        // 开始文档事件
                        case XmlPullParser.START_DOCUMENT:
                            LogMaker.debug(TAG, "XmlParse Start document");
                            break;
                        case XmlPullParser.START_TAG:
                            // 进入city节点后保持标志，以便读取其子节点
                            isNodeCity = getFlag(nodeName, xpp) || isNodeCity;
                            if (isNodeCity) {
                                if (NODE_CITYID.equals(nodeName)) {
                                    // nextText reads the element text and leaves the parser on
                                    // that element's end tag. The next() at the bottom of the loop
                                    // then moves past it, so the child's END_TAG never reaches the
                                    // switch.
                                    cityId = xpp.nextText();
                                } else if (NODE_CITYNAME.equals(nodeName)) {
                                    cityName = xpp.nextText();
                                } else if (NODE_CITYCODE.equals(nodeName)) {
                                    cityCode = xpp.nextText();
                                } else if (NODE_PROVINCEID.equals(nodeName)) {
                                    provinceId = xpp.nextText();
                                } else if (NODE_PROVINCECODE.equals(nodeName)) {
                                    provinceCode = xpp.nextText();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // Only city and citys end tags change the database; any other end tag
                            // is just logged.
                            endEvent(cityId, cityName, cityCode, provinceId, provinceCode, db, nodeName);
                            break;
                        default:
                            break;
                    }
                    eventType = xpp.next();
                }
            } catch (IOException e) {
                CommonUtils.logException(e, TAG);
                return false;
            } catch (XmlPullParserException e) {
                CommonUtils.logException(e, TAG);
                return false;
            } catch (Exception e) {
                CommonUtils.logException(e, TAG);
                return false;
            }
        return true;
    }

    private void endEvent(String cityId, String cityName, String cityCode, String provinceId, String provinceCode, DbManager db, String nodeName) throws DbException {
        LogMaker.debug(TAG, "end Tag text: " + nodeName);
        if (NODE_CITY.equals(nodeName)) {
            endNodeCity(cityId, cityName, cityCode, provinceId, provinceCode, db);
        } else if (NODE_CITYS.equals(nodeName)) {
            endNodeCities(db);
        }
    }

    private void endNodeCities(DbManager db) throws DbException {
        // Finds the Timestamp rows for the current locale tag in the language column.
        java.util.List list = db.selector(Timestamp.class)
                .where("language", "=", LanguageUtils.getLocaleTag())
                .findAll();
        // On the first sync for this locale, a row is inserted with the city stamp and an empty
        // province stamp. Otherwise only the city_timestamp column is overwritten, which keeps the
        // stored province stamp.
        if (list == null || list.isEmpty()) {
            Timestamp timestamp = new Timestamp();
            timestamp.setProvinceTimestamp("");
            timestamp.setCityTimestamp(stamp);
            timestamp.setLanguage(LanguageUtils.getLocaleTag());
            timestamp.setRetention0("");
            timestamp.setRetention1("");
            db.save(timestamp);
        } else {
            db.update(Timestamp.class, WhereBuilder.b("language", "=", LanguageUtils.getLocaleTag()), new KeyValue("city_timestamp", stamp));
        }
    }

    private void endNodeCity(String cityId, String cityName, String cityCode, String provinceId, String provinceCode, DbManager db) throws DbException {
        // Update type "1" means upsert, and findById decides between save and update. Any other
        // value deletes every city of the element's provinceId and ignores the other fields.
        if (updateType.equals("1")) {
            City citySel = db.findById(City.class, cityId);
            City city = new City();
            city.setId(Integer.valueOf(cityId));
            city.setCityName(cityName);
            city.setCityCode(cityCode);
            city.setProvinceId(provinceId);
            city.setProvinceCode(provinceCode);
            city.setLanguage(LanguageUtils.getLocaleTag());
            city.setRetention0("");
            city.setRetention1("");
            if (citySel == null) {
                db.save(city);
            } else {
                db.update(city);
            }
        } else {
            db.delete(City.class, WhereBuilder.b("provinceId", "=", provinceId));
        }
    }

    /**
     * 处理stamp和citys节点，当前节点为city时返回true
     */
    private boolean getFlag(String nodeName, XmlPullParser xpp) throws IOException, XmlPullParserException {
        boolean returnFlag = false;
        if ("stamp".equals(nodeName)) {
            stamp = xpp.nextText();
            LogMaker.debug(TAG, "XmlParse stamp content is" + stamp);
        } else if (NODE_CITYS.equals(nodeName)) {
            // Reads the second attribute of the citys element by position, so the attribute order
            // in the reply decides what updateType holds.
            updateType = xpp.getAttributeValue(1);
            LogMaker.debug(TAG, "the stamp type is" + updateType);
        } else if (NODE_CITY.equals(nodeName)) {
            // Only a city tag returns true. The stamp and citys tags are handled for their side
            // effects and return false, and the caller ORs the result with the previous flag so it
            // stays set.
            returnFlag = true;
        }
        return returnFlag;
    }
}
