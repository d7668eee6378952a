/*
 * Requests nearby or searched service-center outlets and stores the reply in the local database.
 * Callers set coordinates, address parts and a query flag, and pack writes them into a request of
 * type 10 for BaseRequest.post. xmlParse fills the nearby table, clearing it when an outlets
 * element appears; unpackIssearch and xmlParseSearch clear the search table at document start and
 * fill it. In both paths startTag collects one outlet into this object's fields and insertData
 * saves it when the outlet element ends.
 */
package com.jallevio.client.serviceCenter.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.jallevio.client.common.utils.LanguageUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.serviceCenter.entities.CenterService;
import com.jallevio.client.serviceCenter.entities.CenterServiceSearch;
import com.jallevio.client.serviceCenter.entities.ConstData;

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

/**
 * 附近手机中心的请求
 *
 */
public class CenterServiceRequest extends BaseRequest {

    private final String TAG = getClass().getName();
    /**
     * Value of the request's type attribute; the same number as ConstData.CENTER_SERVICE_REQUEST.
     */
    private static final String REQUEST_TYPE = "10";
    /**
     * Reply element names matched by startTag; leng is the element whose text ends up in length.
     */
    private static final String NODE_OUTLETS = "outlets";
    private static final String NODE_OUTLET = "outlet";
    private static final String NODE_ID = "id";
    private static final String NODE_COUNTRY = "country";
    private static final String NODE_PROVINCE = "province";
    private static final String NODE_CITY = "city";
    private static final String NODE_DISTRICT = "district";
    private static final String NODE_NAME = "name";
    private static final String NODE_ADDR = "addr";
    private static final String NODE_PHONE = "phone";
    private static final String NODE_LONGI = "longi";
    private static final String NODE_LATI = "lati";
    private static final String NODE_RANGE = "range";
    private static final String NODE_LENG = "leng";

    /**
     * Request element names written by writeXml; longitude and latitude go out as long and lat,
     * while the reply uses longi and lati.
     */
    private static final String PROVINCE_TAG = "province";
    private static final String CITY_TAG = "city";
    private static final String COUNTRY_TAG = "country";
    private static final String LONG_TAG = "long";
    private static final String LATI_TAG = "lat";
    private static final String DISTRICT_TAG = "district";
    private static final String ADDR_TAG = "addr";
    private static final String QUERY_FLAG = "flag";

    /**
     * These fields serve two roles: the setters, initLati and initLongitude fill them for
     * writeXml, and startTag overwrites them with each parsed outlet, so a request packed after a
     * parse would carry the last outlet's values.
     */
    private String province = DEFAULT_STAMP;
    private String country = DEFAULT_STAMP;
    private String city = DEFAULT_STAMP;
    private String district = DEFAULT_STAMP;
    private String name = DEFAULT_STAMP;
    private String phone = DEFAULT_STAMP;
    private String addr = DEFAULT_STAMP;
    private String longi = DEFAULT_STAMP;
    private String lati = DEFAULT_STAMP;
    private String range = DEFAULT_STAMP;
    private String length = DEFAULT_STAMP;
    private String id = DEFAULT_STAMP;
    private String queryflag = "0";
    /**
     * Set when the current outlet had a range element; insertData keeps the parsed range only then
     * and clears the flag.
     */
    private boolean needinsert = false;

    /**
     * 附近手机中心的请求
     *
     * @param context 上下文
     */
    public CenterServiceRequest(Context context) {
        /** context 未使用 **/
    }

    /**
     * 是否操作附近手机中心表
     */
    private boolean check(DbManager db, String tag) {
        // True only for the nearby table with a non-null database, so a caller passing nulls never
        // clears the nearby table.
        return (db != null && tag != null) && ConstData.TABLE_CENTERSERVICE_NAME.equals(tag);
    }

    /**
     * Saves the outlet collected by startTag as a CenterService row when tableName is the nearby
     * table and as a CenterServiceSearch row for any other name, with the current locale tag as
     * language and empty retention fields.
     */
    private void insertData(DbManager db, String tableName) {
        // 非空参数校验
        if (db == null) {
            throw new IllegalArgumentException("Parameter 'db'" + "should not be null.");
        }
        if (tableName == null) {
            throw new IllegalArgumentException("Parameter 'tableName'" + "should not be null.");
        }

        // 参数校验
        if (tableName.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'tableName'" + "should not be empty.");
        }

        // 向DB中插入数据
        BaseCenterservice saveData;
        if (ConstData.TABLE_CENTERSERVICE_NAME.equals(tableName)) {
            saveData = new CenterService();
        } else {
            saveData = new CenterServiceSearch();
        }
        saveData.setAllTheData(id, country, province, city, district, name, addr, phone, longi,
                lati, length, range);
        // The flag is consumed here so the next outlet starts without it; when no range element
        // was read, range is stored empty.
        if (needinsert) {
            needinsert = false;
        } else {
            saveData.setRange(DEFAULT_STAMP);
        }
        saveData.setAllData(LanguageUtils.getLocaleTag(), DEFAULT_STAMP, DEFAULT_STAMP);
        // A failed save is only logged, so parsing goes on with the next outlet.
        try {
            db.save(saveData);
        } catch (DbException exception) {
            LogMaker.error(TAG, "insertData DbException = " + exception);
        }
    }

    /**
     * Handles one start tag: outlets clears the nearby table when check allows it, outlet resets
     * every collected field, and each field element reads its text with nextText, which leaves the
     * parser on that element's end tag.
     */
    private void startTag(DbManager db, String tableName, XmlPullParser xpp, String tag)
            throws IOException, XmlPullParserException {
        if (NODE_OUTLETS.equals(tag)) { // 包含,删除所有手机中心
            if (check(db, tableName)) {
                db.delete(CenterService.class);
            }
        } else if (NODE_OUTLET.equals(tag)) { // 新的手机中心,清空上一个的字段
            // Reset so a field missing from this outlet does not inherit the previous outlet's
            // value.
            id = DEFAULT_STAMP;
            country = DEFAULT_STAMP;
            province = DEFAULT_STAMP;
            city = DEFAULT_STAMP;
            district = DEFAULT_STAMP;
            name = DEFAULT_STAMP;
            addr = DEFAULT_STAMP;
            phone = DEFAULT_STAMP;
            longi = DEFAULT_STAMP;
            lati = DEFAULT_STAMP;
            length = DEFAULT_STAMP;
            range = DEFAULT_STAMP;
            needinsert = false;
        } else if (NODE_ID.equals(tag)) { // 手机中心id
            id = xpp.nextText();
            LogMaker.debug(TAG, "id content: " + id);
        } else if (NODE_COUNTRY.equals(tag)) { // 对应国家
            country = xpp.nextText();
            LogMaker.debug(TAG, "country  content: " + country);
        } else if (NODE_PROVINCE.equals(tag)) {// 对应省份
            province = xpp.nextText();
            LogMaker.debug(TAG, "province  content: " + province);
        } else if (NODE_CITY.equals(tag)) { // 对应城市
            city = xpp.nextText();
            LogMaker.debug(TAG, "city  content: " + city);
        } else if (NODE_DISTRICT.equals(tag)) {// 对应县/区
            district = xpp.nextText();
            LogMaker.debug(TAG, "district  content: " + district);
        } else if (NODE_NAME.equals(tag)) { // 对应的名称
            name = xpp.nextText();
            LogMaker.debug(TAG, "name  content: " + name);
        } else if (NODE_ADDR.equals(tag)) { // 详细地址
            addr = xpp.nextText();
            LogMaker.debug(TAG, "addr  content: " + addr);
        } else if (NODE_PHONE.equals(tag)) { // 电话
            phone = xpp.nextText();
            LogMaker.debug(TAG, "phone  content: " + phone);
        } else if (NODE_LONGI.equals(tag)) { // 手机中心对应的经度
            longi = xpp.nextText();
            LogMaker.debug(TAG, "longi  content: " + longi);
        } else if (NODE_LATI.equals(tag)) {// 手机中心对应纬度
            lati = xpp.nextText();
            LogMaker.debug(TAG, "lati  content: " + lati);
        } else if (NODE_RANGE.equals(tag)) { // 手机中心对应的范围
            range = xpp.nextText();
            // Marks that this outlet carries its own range, for insertData.
            needinsert = true;
            LogMaker.debug(TAG, "range  content: " + range);
        } else if (NODE_LENG.equals(tag)) {// 手机中心对应的距离
            length = xpp.nextText();
            LogMaker.debug(TAG, "leng  content: " + length);
        }
    }


    /**
     * 要发出去信息的自定义Xml文件
     * 
     * @return Xml文件
     */
    private String writeXml() {
        /** xml 报文 **/
        String xmlContent = null;
        // Builds the request element with optional children in the order mcc, nation, flag, long,
        // lat, country, province, city, district, addr, leaving out any empty value. Returns null
        // instead of XML if serialization throws.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true); // 添加头
            String namespace = "";
            serializer.startTag(namespace, REQUEST_TAG);

            // 添加xml属性
            if (!TextUtils.isEmpty(REQUEST_TYPE)) {
                // REQUEST_TYPE is a non-empty constant, so the type attribute is always written.
                serializer.attribute(namespace, TYPE_ATTR, REQUEST_TYPE); // 添加属性
            }

            if (!TextUtils.isEmpty(mcc)) {
                serializer.startTag(namespace, MCC_TAG);
                serializer.text(mcc);
                serializer.endTag(namespace, MCC_TAG);
            }
            // 添加节点语言编码
            if (!TextUtils.isEmpty(languageCode)) {
                serializer.startTag(namespace, NATION_TAG);
                serializer.text(languageCode);
                serializer.endTag(namespace, NATION_TAG);
            }

            if (!TextUtils.isEmpty(queryflag)) {
                serializer.startTag(namespace, QUERY_FLAG);
                serializer.text(queryflag);
                serializer.endTag(namespace, QUERY_FLAG);
            }

            if (!TextUtils.isEmpty(longi)) {
                serializer.startTag(namespace, LONG_TAG);
                serializer.text(longi);
                serializer.endTag(namespace, LONG_TAG);
            }

            if (!TextUtils.isEmpty(lati)) {
                serializer.startTag(namespace, LATI_TAG);
                serializer.text(lati);
                serializer.endTag(namespace, LATI_TAG);
            }

            if (!TextUtils.isEmpty(country)) {
                serializer.startTag(namespace, COUNTRY_TAG);
                serializer.text(country);
                serializer.endTag(namespace, COUNTRY_TAG);
            }
            if (!TextUtils.isEmpty(province)) {
                serializer.startTag(namespace, PROVINCE_TAG);
                serializer.text(province);
                serializer.endTag(namespace, PROVINCE_TAG);
            }
            if (!TextUtils.isEmpty(city)) {
                serializer.startTag(namespace, CITY_TAG);
                serializer.text(city);
                serializer.endTag(namespace, CITY_TAG);
            }
            if (!TextUtils.isEmpty(district)) {
                serializer.startTag(namespace, DISTRICT_TAG);
                serializer.text(district);
                serializer.endTag(namespace, DISTRICT_TAG);
            }
            if (!TextUtils.isEmpty(addr)) {
                serializer.startTag(namespace, ADDR_TAG);
                serializer.text(addr);
                serializer.endTag(namespace, ADDR_TAG);
            }

            serializer.endTag(namespace, REQUEST_TAG);
            serializer.endDocument();
            xmlContent = writer.toString();
        } catch (IOException error) {
            // 记录
            LogMaker.error(TAG, "Illegal character or other exception!");
        } catch (Exception error) { // 异常
            LogMaker.error(TAG, "Illegal character or other exception!");
        }

        return xmlContent;
    }


    /**
     * 设置纬度
     * 
     * @param latitude 纬度
     */
    public void initLati(String latitude) {
        lati = latitude;
    }

    /**
     * 设置经度
     * 
     * @param longitude 经度
     */
    public void initLongitude(String longitude) {
        longi = longitude;
    }

    @Override
    public String pack() {
        // pack must run before post, since setContent stores the body post sends; if writeXml
        // failed the stored content is null and post sends no parameters.
        String message = writeXml();
        LogMaker.debug(TAG, "outlets PACK XML: " + message);
        super.setContent(message);
        return message;
    }

    /**
     * 设置要更新详细地址
     * 
     * @param address 要被设置的地址
     */
    public void setAddr(String address) {
        addr = address;
    }

    /**
     * 设置要更新的城市
     * 
     * @param cityName 要更新的城市
     */
    public void setCity(String cityName) {
        city = cityName;
    }

    /**
     * 设置要更新的国家
     * 
     * @param countryName 要更新的国家
     */
    public void setCountry(String countryName) {
        country = countryName;
    }

    /**
     * 设置要更新的县/区
     * 
     * @param districtName 要更新的县/区
     */
    public void setDistrict(String districtName) {
        district = districtName;
    }

    /**
     * 设置要更新的省份
     * 
     * @param provinceName 要更新的省份
     */
    public void setProvince(String provinceName) {
        this.province = provinceName;
    }

    /**
     * 设置查询标志
     * @param queryflag 查询标志
     */
    public void setQueryflag(String queryflag) {
        // Sent as the flag element of the request; the field starts as "0".
        this.queryflag = queryflag;
    }

    /**
     * 解析详细报文
     * 
     * @param response 响应流
     * @throws XmlPullParserException 获取xmlPullParserFactory抛出异常
     */
    public void unpackIssearch(InputStream response) throws XmlPullParserException {
        // Parses the reply stream as UTF-8 into the search table; parse errors inside
        // xmlParseSearch are logged there, so only a parser creation failure reaches the caller.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(response, "UTF-8");
        xmlParseSearch(xpp);
    }

    /**
     * 解析详细报文
     * 
     * @param response 响应报文
     * @throws XmlPullParserException 获取xmlPullParserFactory抛出异常
     */
    public void unpackIssearch(String response) {
        // String form of the search parse; a parser creation failure is rethrown unchanged through
        // sneakyThrow, although this method declares no checked exception.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(response));
            xmlParseSearch(xpp);
        } catch (XmlPullParserException error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public boolean xmlParse(XmlPullParser xpp) {
        try {
            // Returns true after reaching the end of the document and also on a database error,
            // which stops the walk early; any other exception stops it and returns false.
            int eventType = xpp.getEventType();
            // 打开DB1
            DbManager db = ServiceCenterDbManager.getInstance().getDbManager();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xpp.getName();
                switch (eventType) {
                    // 开始元素事件
                    case XmlPullParser.START_TAG:
                        // Passing the nearby table name lets check allow an outlets element to
                        // delete the old nearby rows before new ones are saved.
                        startTag(db, ConstData.TABLE_CENTERSERVICE_NAME, xpp, nodeName);
                        break;
                    // 结束元素事件
                    case XmlPullParser.END_TAG:
                        // Only the outlet end tag saves; the end tags of field elements never
                        // reach this loop, because nextText in startTag has already consumed them.
                        if (NODE_OUTLET.equals(nodeName)) {
                            insertData(db, ConstData.TABLE_CENTERSERVICE_NAME);
                        }
                        break;
                    default:
                        break;
                }

                // 进入下一个元素并触发相应事件
                eventType = xpp.next();
            }
            return true;
        } catch (DbException error) {
            CommonUtils.logException(error, TAG);
            return true;
        } catch (Exception error) {
            CommonUtils.logException(error, TAG);
            return false;
        }
    }

    /**
     * 找到对应报文内容
     * 
     * @param xpp Xml序列解析器
     */
    public void xmlParseSearch(XmlPullParser xpp) {
        try {
            // The first event of a fresh parser is START_DOCUMENT, so the search table is emptied
            // once before any outlet is saved.
            int eventType = xpp.getEventType();
            // open DB
            DbManager db = ServiceCenterDbManager.getInstance().getDbManager();
            // 文档开始时先清空查询表
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xpp.getName();
                switch (eventType) {
                    // 文档开始事件
                    case XmlPullParser.START_DOCUMENT:
                        db.delete(CenterServiceSearch.class);
                        break;

                    // Null database and table name make check fail, so an outlets element here
                    // leaves the nearby table untouched.
                    case XmlPullParser.START_TAG:
                        // 解析字段
                        startTag(null, null, xpp, nodeName);
                        break;
                    // 结束元素事件
                    case XmlPullParser.END_TAG:
                        // Each outlet is saved as a CenterServiceSearch row.
                        if (NODE_OUTLET.equals(nodeName)) {
                            // put the detail data into DB
                            insertData(db, ConstData.TABLE_CENTERSERVICESEARCH_NAME);
                        }
                        break;
                    default:
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventType = xpp.next();
            }
        } catch (XmlPullParserException error) {
            // Parse and I/O errors are logged and end the walk; outlets already saved stay in the
            // table.
            CommonUtils.logException(error, TAG);
        } catch (IOException error) {
            CommonUtils.logException(error, TAG);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the checked exception is thrown without
        // the caller having to declare it; the method never returns normally.
        throw (T) thrown;
    }
}
