/*
 * Builds the province update request and applies the XML reply to the local database: pack
 * produces the request body and stores it through setContent, and xmlParse then walks the reply
 * with a pull parser. Start tags collect the stamp, the update mode from the provinces element,
 * and each province's id and name. Each closing province tag writes or deletes one Province row,
 * and the closing provinces tag records the stamp in the Timestamp row for the current locale. The
 * inherited stamp and updateType fields carry values from the start tags to those closing-tag
 * handlers, so those values must appear earlier in the reply.
 */
package com.jallevio.client.serviceCenter.manager;

import android.content.Context;

import com.jallevio.client.common.utils.LanguageUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.entities.Province;
import com.jallevio.client.serviceCenter.entities.Timestamp;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ProvincesInfoRequest extends BaseRequest {

    private static final String TAG = "ProvincesInfoRequest";

    /**
     * 省( province) 节点
     */
    private static final String NODE_PROVINCE = "province";

    /**
     * 省( provinceId) 节点
     */
    private static final String NODE_PROVINCEID = "provinceId";

    /**
     * 省( provinceName) 节点
     */
    private static final String NODE_PROVINCENAME = "provinceName";

    /**
     * 省市列表( provinces) 节点
     */
    private static final String NODE_PROVINCES = "provinces";

    // 请求的类型
    private String requestType = "14";

    private String description = "";

    private Context mcontext;

    public ProvincesInfoRequest(Context context) {
        this.mcontext = context;
    }

    @Override
    public String pack() {
        // The request carries "province_timestamp" with the request type; the same text is kept as
        // content and returned.
        String xmlMessage = writeXml("province_timestamp", requestType);
        LogMaker.debug(TAG, TAG + " pack:" + xmlMessage);
        super.setContent(xmlMessage);

        return xmlMessage;
    }

    @Override
    boolean xmlParse(XmlPullParser parser) {
        LogMaker.debug(TAG, TAG + " xmlParse:");

        // isProvince turns true at the first province start tag and is never cleared, and the id
        // and name keep the last values read, so each closing province tag uses whatever was read
        // most recently.
        boolean isProvince = false;
        String provinceId = "";
        String provinceName = "";
        try {
            int evtType = parser.getEventType();
            String tag = null;

            DbManager dbManager = ServiceCenterDbManager.getInstance().getDbManager();

            while (evtType != XmlPullParser.END_DOCUMENT) {
                tag = parser.getName();
                LogMaker.debug(TAG, "node: " + tag);
                switch (evtType) {
                case XmlPullParser.START_DOCUMENT:
                    LogMaker.debug(TAG, "Start document");
                    break;
                case XmlPullParser.START_TAG:
                    if ("stamp".equals(tag)) {
                        // nextText leaves the parser on the element's own end tag, so the
                        // following next() moves past it and endElement never sees the closing
                        // stamp, provinceId or provinceName tags.
                        stamp = parser.nextText();
                        LogMaker.debug(TAG, "stamp content is" + stamp);
                    } else if (NODE_PROVINCES.equals(tag)) {
                        // The update mode is the second attribute of provinces by position, not by
                        // name; with fewer than two attributes the parser throws, and the generic
                        // catch turns that into false.
                        updateType = parser.getAttributeValue(1);
                        LogMaker.debug(TAG, "the stamp type is" + updateType);
                    }else if (NODE_PROVINCE.equals(tag)) {
                        isProvince = true;
                    }

                    if (isProvince) {
                        if (NODE_PROVINCEID.equals(tag)) {
                            provinceId = parser.nextText();
                            LogMaker.debug(TAG, "provinceId content: " + provinceId);
                        } else if (NODE_PROVINCENAME.equals(tag)) {
                            provinceName = parser.nextText();
                            LogMaker.debug(TAG, "provinceName content: " + provinceName);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The name here is the closing element's name; endElement acts only on
                    // province and provinces.
                    endElement(provinceId, provinceName, dbManager, tag);
                    break;
                default:
                    break;
                }
                evtType = parser.next();
            }
        } catch (DbException ex) {
            CommonUtils.logException(ex, TAG);
            return false;
        } catch (Exception ex) {
            CommonUtils.logException(ex, TAG);
            return false;
        }
        // Parse and database errors are reported and make this return false, so true means the
        // whole reply was handled.
        return true;
    }

    private void endElement(String provinceId, String provinceName, DbManager dbManager, String tag) throws DbException {
        LogMaker.debug(TAG, "end Tag text: " + tag);
        if (NODE_PROVINCE.equals(tag)) {
            endNodeProvince(provinceId, provinceName, dbManager);
        } else if (NODE_PROVINCES.equals(tag)) {
            endNodeProvinces(dbManager);
        }
    }

    private void endNodeProvince(String provinceId, String provinceName, DbManager dbManager) throws DbException {
        // Mode "1" upserts: id "12" with no stored row is saved, and with a stored row the new
        // object replaces it through update. Any other mode deletes the row with that id. A
        // non-numeric id makes Integer.valueOf throw, ending the parse with false.
        if (updateType.equals("1")) {
            Province province = dbManager.findById(Province.class, provinceId);

            Province province1 = new Province();
            province1.setId(Integer.valueOf(provinceId));
            province1.setProvinceName(provinceName);
            province1.setLanguage(LanguageUtils.getLocaleTag());
            province1.setRetention0("");
            province1.setRetention1("");

            if (province == null) {
                dbManager.save(province1);
            } else {
                dbManager.update(province1);
            }
        } else {
            dbManager.deleteById(Province.class, provinceId);
        }
    }

    private void endNodeProvinces(DbManager dbManager) throws DbException {

        List<Timestamp> timestampList = dbManager.selector(Timestamp.class).where("language", "=", LanguageUtils.getLocaleTag()).findAll();

        // With no row for this locale, a new one is inserted with the province stamp and an empty
        // city stamp. Otherwise only the province_timestamp column of the matching rows changes,
        // and the city stamp keeps its value.
        if (timestampList == null || timestampList.isEmpty()) {
            Timestamp timestamp = new Timestamp();
            timestamp.setProvinceTimestamp(stamp);
            timestamp.setCityTimestamp("");
            timestamp.setLanguage(LanguageUtils.getLocaleTag());
            timestamp.setRetention0("");
            timestamp.setRetention1("");
            dbManager.save(timestamp);
        } else {
            dbManager.update(Timestamp.class, WhereBuilder.b("language", "=", LanguageUtils.getLocaleTag()), new KeyValue("province_timestamp", stamp));
        }
    }

    public String getDescription() {
        return description;
    }
}
