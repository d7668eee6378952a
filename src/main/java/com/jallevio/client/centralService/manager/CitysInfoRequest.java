/*
 * Sends a type 15 request carrying the stored city timestamp and merges the city list in the reply
 * into the local City table. pack builds the request through the shared writeXml using the
 * city_timestamp column. xmlParse walks the reply: getFlag reads the stamp and the update type
 * from the citys element, the leaf elements fill local variables, and each city end tag applies
 * them through endNodeCity. When the citys element ends, endNodeCities saves the reply's stamp as
 * the city timestamp for the current language, which the next pack then sends.
 */
package com.jallevio.client.centralService.manager;

import android.content.Context;

import com.jallevio.client.centralService.util.DbHelper;
import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.entities.City;
import com.jallevio.client.centralService.entities.Timestamp;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class CitysInfoRequest extends BaseRequest {
    private static final String TAG = "CitysInfoRequest";

    private static final String NODE_CITYS = "citys";
    private static final String NODE_CITY = "city";
    private static final String NODE_CITYID = "cityId";
    private static final String NODE_CITYNAME = "cityName";
    private static final String NODE_CITYCODE = "cityCode";
    private static final String NODE_PROVINCEID = "provinceId";
    private static final String NODE_PROVINCECODE = "provinceCode";
    /**
     * Written as the type attribute of the request element.
     */
    private String requestType = "15";
    private String description = "";
    private Context mcontext;

    public CitysInfoRequest(Context context) {
        mcontext = context;
    }

    /**
     * 结束标签的事件处理.
     *
     * @param cityId       城市id.
     * @param cityName     城市名.
     * @param cityCode     城市代号.
     * @param provinceId   省id.
     * @param provinceCode 省代号.
     * @param db           数据库连接对象
     * @param endTagTxt    结束标签名
     * @throws DbException
     */
    private void endEvent(String cityId, String cityName, String cityCode, String provinceId, String provinceCode, DbManager db,
                          String endTagTxt) throws DbException {
        Logger.i(TAG, "end Tag text: " + endTagTxt);
        // Only city and citys end tags act; leaf elements are read with nextText, which consumes
        // their end tags before this is reached.
        if (NODE_CITY.equals(endTagTxt)) {
            endNodeCity(cityId, cityName, cityCode, provinceId, provinceCode, db);
        } else if (NODE_CITYS.equals(endTagTxt)) {
            endNodeCities(db);
        }
    }

    private void endNodeCities(DbManager db) throws DbException {
        // Updates city_timestamp in place when a row for the current language exists, otherwise
        // inserts a row with that stamp and its other timestamp columns set to DEFAULT_STAMP.
        List<Timestamp> list = db.selector(Timestamp.class).where("language", "=", Utils.getLauguage()).findAll();
        if (list != null && !list.isEmpty()) {
            db.update(Timestamp.class, WhereBuilder.b("language", "=", Utils.getLauguage()),
                    new KeyValue("city_timestamp", stamp));
        } else {
            Timestamp adata = new Timestamp();
            adata.setProvinceTimestamp(DEFAULT_STAMP);
            adata.setCityTimestamp(stamp);
            adata.setLanguage(Utils.getLauguage());
            adata.setRetention0(DEFAULT_STAMP);
            adata.setRetention1(DEFAULT_STAMP);
            db.save(adata);
        }
    }

    private void endNodeCity(String cityId, String cityName, String cityCode, String provinceId, String provinceCode,
                             DbManager db) throws DbException {
        // With updateType "1" each city is upserted by id: looked up first, then saved if new or
        // updated if present.
        if (updateType.equals(UPDATE_ADD)) {
            City city = db.findById(City.class, cityId);

            City cityData = new City();
            // cityId must be numeric; an empty or non-numeric id throws NumberFormatException,
            // which xmlParse catches as a generic exception and turns into false.
            cityData.setId(Integer.valueOf(cityId));
            cityData.setCityName(cityName);
            cityData.setCityCode(cityCode);
            cityData.setProvinceId(provinceId);
            cityData.setProvinceCode(provinceCode);
            cityData.setLanguage(Utils.getLauguage());
            cityData.setRetention0(DEFAULT_STAMP);
            cityData.setRetention1(DEFAULT_STAMP);
            if (city == null) {
                db.save(cityData);
            } else {
                db.update(cityData);
            }
        } else {
            // Any other update type deletes every city with this provinceId instead of writing the
            // city, so several cities of one province repeat the same delete.
            db.delete(City.class, WhereBuilder.b("provinceId", "=", provinceId));
        }
    }

    /**
     * 开始标签的事件处理
     *
     * @param startTagTxt 事件标签名.
     * @param xmlParse    解析器对象
     * @return true 为可能需要的节点，标签.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private boolean getFlag(String startTagTxt, XmlPullParser xmlParse) throws IOException, XmlPullParserException {
        boolean getFlag = false;
        // Returns true only for the city start tag, which carries no text of its own, so the
        // caller skips its leaf checks for it; stamp and citys are handled here and return false.
        if (STAMP_TAG.equals(startTagTxt)) {
            // Replaces the stamp loaded by writeXml, and endNodeCities later persists this value.
            stamp = xmlParse.nextText();
            Logger.i(TAG, "XmlParse stamp content is" + stamp);
        } else if (NODE_CITYS.equals(startTagTxt)) {
            // Takes the citys element's second attribute by position, not by name, and keeps it in
            // updateType for every city that follows.
            updateType = xmlParse.getAttributeValue(1);
            Logger.i(TAG, "the stamp type is" + updateType);
        } else if (NODE_CITY.equals(startTagTxt)) {
            getFlag = true;
        }
        return getFlag;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String pack() {
        String xml = writeXml("city_timestamp", requestType);
        Logger.i(TAG, "CitysInfoRequest pack:" + xml);
        super.setContent(xml);
        return xml;
    }

    @Override
    boolean xmlParse(XmlPullParser xmlParse) {
        Logger.i(TAG, "CitysInfoRequest xmlParse:");
        // These locals are not reset between cities, so a city missing an element reuses the
        // previous city's value; a second city without provinceCode is stored with the first one's
        // code.
        String cityId = "";
        String cityName = "";
        String cityCode = "";
        String provinceId = "";
        String provinceCode = "";
        String nodeTxt;
        try {
            int eventType = xmlParse.getEventType();

            DbManager db = DbHelper.getInstance().getDb();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeTxt = xmlParse.getName();
                Logger.i(TAG, "XmlParse node: " + nodeTxt);
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Logger.i(TAG, "XmlParse Start document");
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (!getFlag(nodeTxt, xmlParse)) {
                        if (NODE_CITYID.equals(nodeTxt)) {
                            cityId = xmlParse.nextText();
                        } else if (NODE_CITYNAME.equals(nodeTxt)) {
                            cityName = xmlParse.nextText();
                        } else if (NODE_CITYCODE.equals(nodeTxt)) {
                            cityCode = xmlParse.nextText();
                        } else if (NODE_PROVINCEID.equals(nodeTxt)) {
                            provinceId = xmlParse.nextText();
                        } else if (NODE_PROVINCECODE.equals(nodeTxt)) {
                            provinceCode = xmlParse.nextText();
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Passes the values gathered so far; endEvent decides from the tag name
                    // whether anything is written.
                    endEvent(cityId, cityName, cityCode, provinceId, provinceCode, db, nodeTxt);
                }

                eventType = xmlParse.next();
            }
        } catch (IOException e) {
            // Any failure, database errors included, ends parsing with false, and rows written
            // before it are not rolled back here.
            ErrorLogger.log(e, TAG);
            return false;
        } catch (XmlPullParserException e) {
            ErrorLogger.log(e, TAG);
            return false;
        } catch (Exception e) {
            ErrorLogger.log(e, TAG);
            return false;
        }
        return true;
    }
}
