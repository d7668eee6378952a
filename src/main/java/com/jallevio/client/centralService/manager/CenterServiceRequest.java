/*
 * Sends a type 10 request carrying location filters and stores the outlet list from the reply in
 * the local database. The same string fields serve twice: the setters, initLati and initLongitude
 * fill them before pack serializes the non-empty ones, and during parsing startTag overwrites them
 * with each outlet's values, which insertData saves when the outlet element ends. xmlParse
 * replaces the CenterService table with the reply's outlets, clearing it when the outlets element
 * opens. xmlParseSearch, reached through either unpackIssearch, clears the CenterServiceSearch
 * table at document start and saves into it instead. After a parse the fields hold the last
 * outlet's values, so a later pack sends those unless they are set again.
 */
package com.jallevio.client.centralService.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.jallevio.client.centralService.util.DbHelper;
import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.centralService.entities.CenterService;
import com.jallevio.client.centralService.entities.CenterServiceSearch;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CenterServiceRequest extends BaseRequest {
    /**
     * 日志tag.
     */
    private static final String TAG = "CenterServiceRequest";

    private static final String REQUEST_TYPE = "10";
    private static final String QUERY_FLAG = "flag";
    private static final String LONG_TAG = "long";
    private static final String LATI_TAG = "lat";
    private static final String COUNTRY_TAG = "country";
    private static final String PROVINCE_TAG = "province";
    private static final String CITY_TAG = "city";
    private static final String DISTRICT_TAG = "district";
    private static final String ADDR_TAG = "addr";
    private static final String NODE_OUTLETS = "outlets";
    private static final String NODE_ID = "id";
    private static final String NODE_OUTLET = "outlet";
    private static final String NODE_NAME = "name";
    private static final String NODE_LONGI = "longi";
    private static final String NODE_LATI = "lati";
    private static final String NODE_LENG = "leng";
    private static final String NODE_PHONE = "phone";
    private static final String NODE_RANGE = "range";
    private static final String NODE_ADDR = "addr";
    private static final String NODE_DISTRICT = "district";
    private static final String NODE_CITY = "city";
    private static final String NODE_PROVINCE = "province";
    private static final String NODE_COUNTRY = "country";
    private String province = "";
    private String country = "";
    private String city = "";
    private String district = "";
    private String name = "";
    private String phone = "";
    private String addr = "";
    private String longi = "";
    private String lati = "";
    private String range = "";
    private String length = "";
    private String id = "";
    /**
     * Sent as the flag element; "0" unless setQueryflag replaces it, and a null or empty value
     * drops the element.
     */
    private String queryflag = "0";
    /**
     * Set when a range element is read in the current outlet and cleared at each outlet start and
     * after each insert, so a range is kept only for the outlet that carried one.
     */
    private boolean needinsert = false;

    /**
     * The context argument is neither stored nor used.
     */
    public CenterServiceRequest(Context context) {
    }

    /**
     * 检查对象
     *
     * @param db          数据库对象.
     * @param serviceType 通路类型.
     * @return 是否符合要求.
     */
    private boolean check(DbManager db, String serviceType) {
        // True only for a non-null db together with serviceType exactly "centerservice_tab";
        // xmlParseSearch passes nulls, so it is false there.
        if ((db == null) || (serviceType == null) || !("centerservice_tab".equals(serviceType))) {
            return false;
        }
        return true;
    }

    /**
     * 每次中心通路列表不一样。
     *
     * @param db          数据库对象.
     * @param serviceType 通路类型.
     */
    private void insertData(DbManager db, String serviceType) {
        // Saves the current field values as one outlet row: CenterService for centerservice_tab,
        // CenterServiceSearch for any other type. Fields are cleared when each outlet starts, so a
        // node missing from one outlet is stored empty.
        if (db == null) {
            throw new IllegalArgumentException("Parameter 'db'should not be null.");
        } else if (serviceType == null) {
            throw new IllegalArgumentException("Parameter 'tableName'should not be null.");
        } else if (serviceType.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'tableName'should not be empty.");
        }

        //需要insert的类
        BaseCenterservice insertData;
        // Any type other than "centerservice_tab", such as the "centerservicesearch_tab" that
        // xmlParseSearch passes, goes to CenterServiceSearch.
        if ("centerservice_tab".equals(serviceType)) {
            insertData = new CenterService();
        } else {
            insertData = new CenterServiceSearch();
        }

        // Copies the fields gathered by startTag for the outlet that just ended.
        insertData.setAllTheData(id, country, province, city, district, name, addr, phone, longi, lati, length, range);

        // The range is kept only when a range element was read since the last outlet start;
        // otherwise the row gets an empty range.
        if (needinsert) {
            needinsert = false;
        } else {
            insertData.setRange("");
        }

        //设置共同数据.
        insertData.setAllData(Utils.getLauguage(), "", "");

        // A failed save is logged and skipped, so parsing goes on with the next outlet and a reply
        // can end up stored in part.
        try {
            db.save(insertData);
        } catch (DbException e) {
            Logger.e(TAG, "insertData DbException = " + e);
        }
    }

    /**
     * 开始节点的事件处理.
     *
     * @param db          数据库对象.
     * @param serviceType 通路类型.
     * @param xmlParse    解析器对象
     * @param tag         节点.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void startTag(DbManager db, String serviceType, XmlPullParser xmlParse, String tag) throws IOException, XmlPullParserException {
        // The outlets element empties the whole CenterService table before any outlet is saved,
        // but only when check passes, so search parsing never touches that table.
        if (NODE_OUTLETS.equals(tag)) {
            //如果是outlets节点前，删除表中所有数据
            if (check(db, serviceType)) {
                db.delete(CenterService.class);
            }
        } else if (NODE_OUTLET.equals(tag)) {
            // Each outlet starts from empty fields, which also wipes the query filters that were
            // set before pack.
            id = "";
            country = "";
            province = "";
            city = "";
            district = "";
            name = "";
            addr = "";
            phone = "";
            longi = "";
            lati = "";
            length = "";
            range = "";
            needinsert = false;
        } else if (NODE_ID.equals(tag)) {
            // nextText consumes the element's text and its end tag, so the parse loops never see
            // an end event for these leaf elements and only an outlet's end triggers an insert.
            id = xmlParse.nextText();
            Logger.i(TAG, "id content: " + id);
        } else if (NODE_COUNTRY.equals(tag)) {
            country = xmlParse.nextText();
            Logger.i(TAG, "country  content: " + country);
        } else if (NODE_PROVINCE.equals(tag)) {
            province = xmlParse.nextText();
            Logger.i(TAG, "province  content: " + province);
        } else if (NODE_CITY.equals(tag)) {
            city = xmlParse.nextText();
            Logger.i(TAG, "city  content: " + city);
        } else if (NODE_DISTRICT.equals(tag)) {
            district = xmlParse.nextText();
            Logger.i(TAG, "district  content: " + district);
        } else if (NODE_NAME.equals(tag)) {
            name = xmlParse.nextText();
            Logger.i(TAG, "name  content: " + name);
        } else if (NODE_ADDR.equals(tag)) {
            addr = xmlParse.nextText();
            Logger.i(TAG, "addr  content: " + addr);
        } else if (NODE_PHONE.equals(tag)) {
            phone = xmlParse.nextText();
            Logger.i(TAG, "phone  content: " + phone);
        } else if (NODE_LONGI.equals(tag)) {
            longi = xmlParse.nextText();
            Logger.i(TAG, "longi  content: " + longi);
        } else if (NODE_LATI.equals(tag)) {
            lati = xmlParse.nextText();
            Logger.i(TAG, "lati  content: " + lati);
        } else if (NODE_RANGE.equals(tag)) {
            // Reading a range marks the outlet so insertData keeps the value.
            range = xmlParse.nextText();
            needinsert = true;
            Logger.i(TAG, "range  content: " + range);
        } else if (NODE_LENG.equals(tag)) {
            length = xmlParse.nextText();
            Logger.i(TAG, "leng  content: " + length);
        }
    }

    //特殊代码不支持模板化,执行自己的writeXml函数
    //邦定需要处理查询语句的协议
    private String writeXml() {
        // Builds the request from the current fields, writing each optional element only when its
        // value is non-empty, in this fixed order: mcc, nation, flag, long, lat, country,
        // province, city, district, addr. Example: with languageCode "en", latitude "30.1" and the
        // default flag, the type 10 request holds only nation en, flag 0 and lat 30.1.
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        // Starts as null, so a serializer failure makes pack store and return null, which post2
        // treats as an empty body.
        String result = null;
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", REQUEST_TAG);
            // REQUEST_TYPE is a non-empty constant, so the type attribute is always written.
            if (!TextUtils.isEmpty(REQUEST_TYPE)) {
                xmlSerializer.attribute("", TYPE_ATTR, REQUEST_TYPE);
            }
            if (!TextUtils.isEmpty(mcc)) {
                xmlSerializer.startTag("", MCC_TAG);
                xmlSerializer.text(mcc);
                xmlSerializer.endTag("", MCC_TAG);
            }
            if (!TextUtils.isEmpty(languageCode)) {
                xmlSerializer.startTag("", NATION_TAG);
                xmlSerializer.text(languageCode);
                xmlSerializer.endTag("", NATION_TAG);
            }
            if (!TextUtils.isEmpty(queryflag)) {
                xmlSerializer.startTag("", QUERY_FLAG);
                xmlSerializer.text(queryflag);
                xmlSerializer.endTag("", QUERY_FLAG);
            }
            if (!TextUtils.isEmpty(longi)) {
                xmlSerializer.startTag("", LONG_TAG);
                xmlSerializer.text(longi);
                xmlSerializer.endTag("", LONG_TAG);
            }
            if (!TextUtils.isEmpty(lati)) {
                xmlSerializer.startTag("", LATI_TAG);
                xmlSerializer.text(lati);
                xmlSerializer.endTag("", LATI_TAG);
            }
            if (!TextUtils.isEmpty(country)) {
                xmlSerializer.startTag("", COUNTRY_TAG);
                xmlSerializer.text(country);
                xmlSerializer.endTag("", COUNTRY_TAG);
            }
            if (!TextUtils.isEmpty(province)) {
                xmlSerializer.startTag("", PROVINCE_TAG);
                xmlSerializer.text(province);
                xmlSerializer.endTag("", PROVINCE_TAG);
            }
            if (!TextUtils.isEmpty(city)) {
                xmlSerializer.startTag("", CITY_TAG);
                xmlSerializer.text(city);
                xmlSerializer.endTag("", CITY_TAG);
            }
            if (!TextUtils.isEmpty(district)) {
                xmlSerializer.startTag("", DISTRICT_TAG);
                xmlSerializer.text(district);
                xmlSerializer.endTag("", DISTRICT_TAG);
            }
            if (!TextUtils.isEmpty(addr)) {
                xmlSerializer.startTag("", ADDR_TAG);
                xmlSerializer.text(addr);
                xmlSerializer.endTag("", ADDR_TAG);
            }
            xmlSerializer.endTag("", REQUEST_TAG);

            xmlSerializer.endDocument();
            result = writer.toString();
        } catch (IOException e) {
            Logger.e(TAG, "Illegal character or other exception!");
        } catch (Exception e) {
            Logger.e(TAG, "Illegal character or other exception!");
        }
        return result;
    }

    //设置城市等用来确定outlets范围.
    public void initLati(String latitude) {
        // Each parsed outlet with a lati element also overwrites this value.
        lati = latitude;
    }

    public void initLongitude(String longitude) {
        longi = longitude;
    }

    @Override
    public String pack() {
        // pack must run before post2, since setContent is the only way this request's body gets
        // set.
        String xml = writeXml();
        Logger.i(TAG, "outlets PACK XML: " + xml);
        super.setContent(xml);
        return xml;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    //设置是否为查询
    public void setQueryflag(String flag) {
        this.queryflag = flag;
    }

    public void unpackIssearch(String response) {
        // Parses a reply string into CenterServiceSearch rows; any Throwable, including a checked
        // XmlPullParserException, is rethrown unchanged through sneakyThrow even though this
        // method declares no checked exceptions.
        try {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            xmlFactoryObject.setNamespaceAware(true);
            XmlPullParser xmlParser = xmlFactoryObject.newPullParser();
            xmlParser.setInput(new StringReader(response));

            xmlParseSearch(xmlParser);
        } catch (Throwable thrown) {
            // 不声明地重新抛出受检异常
            throw CenterServiceRequest.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * 查询解析的逻辑.
     *
     * @param inputStream 输入流.
     * @throws XmlPullParserException
     */
    public void unpackIssearch(InputStream inputStream) throws XmlPullParserException {
        // Reads the stream as UTF-8 without closing it, so the caller still owns the stream.
        // Errors from the factory or setInput propagate, while errors during the parse are logged
        // inside xmlParseSearch.
        XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
        xmlFactoryObject.setNamespaceAware(true);
        XmlPullParser xmlParser = xmlFactoryObject.newPullParser();
        xmlParser.setInput(inputStream, "UTF-8");

        xmlParseSearch(xmlParser);
    }

    //外网中心通路解析逻辑。
    @Override
    public boolean xmlParse(XmlPullParser xmlParse) {
        // Starts true and turns false only for exceptions other than DbException; a DbException,
        // such as a failed table delete, is logged and the method still returns true though
        // parsing stopped there.
        boolean result = true;
        try {
            int eventType = xmlParse.getEventType();
            // Fixed to the CenterService table, so startTag clears it on outlets and insertData
            // saves CenterService rows.
            final String serviceType = "centerservice_tab";
            DbManager db = DbHelper.getInstance().getDb();

            // Runs until END_DOCUMENT; START_DOCUMENT and text events fall to the empty default
            // case.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String node = xmlParse.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        startTag(db, serviceType, xmlParse, node);
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Only the end of an outlet element saves a row, so values read outside
                        // any outlet are never stored.
                        if (NODE_OUTLET.equals(node)) {
                            insertData(db, serviceType);
                        }
                        break;
                    }
                    default: {
                    }
                }
                eventType = xmlParse.next();
            }
        } catch (DbException dbe) {
            ErrorLogger.log(dbe, TAG);
        } catch (Exception e) {
            ErrorLogger.log(e, TAG);
            result = false;
        }
        return result;
    }

    //查询逻辑
    public void xmlParseSearch(XmlPullParser xmlParse) {
        try {
            // A parser fresh from setInput reports START_DOCUMENT here, which is what triggers the
            // table clear below.
            int eventType = xmlParse.getEventType();
            DbManager db = DbHelper.getInstance().getDb();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String node = xmlParse.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: {
                        // Empties CenterServiceSearch once per reply, so each search result
                        // replaces the previous one.
                        db.delete(CenterServiceSearch.class);
                        break;
                    }
                    case XmlPullParser.START_TAG: {
                        // The null db and type make check fail, so an outlets element here leaves
                        // CenterService intact while the fields are still filled per outlet.
                        startTag(null, null, xmlParse, node);
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        if (NODE_OUTLET.equals(node)) {
                            // The type only needs to differ from "centerservice_tab" for
                            // insertData to pick CenterServiceSearch.
                            insertData(db, "centerservicesearch_tab");
                        }
                        break;
                    }
                    default: {
                    }
                }
                eventType = xmlParse.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors are logged and end the loop with nothing reported to the
            // caller, and rows saved before the error stay in the table.
            ErrorLogger.log(e, TAG);
        } catch (IOException e) {
            ErrorLogger.log(e, TAG);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
     * RuntimeException return type only lets callers put throw in front of the call, and the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
