/*
 * Fetches service outlets from the server and stores them in the local database. pack serializes
 * the query fields (mcc, nation, flag, coordinates and address parts) into the content that post2
 * sends; the reply is then parsed either by xmlParse, which clears and refills centerservice_tab,
 * or by xmlParseSearch, which clears and refills centerservicesearch_tab. Both parsers share
 * startTag, which gathers one outlet's elements into instance fields, and insertData, which saves
 * them when the outlet element ends. Because the query fields and the parsed fields are the same
 * variables, parsing a reply overwrites the query with the last outlet's values.
 */
package com.jallevio.client.service.serviceCenter.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;
import com.jallevio.client.service.serviceCenter.model.CenterService;
import com.jallevio.client.service.serviceCenter.model.CenterServiceSearch;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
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
     * 发送省服务机构查新stamp参数
     */
    private static final String REQUEST_TYPE = "10";

    private static final String TAG = "CenterServiceRequest";

    /**
     * Sent as the flag element; defaults to "0", and setting it to null or empty drops the
     * element.
     */
    private String queryflag = "0";

    /**
     * Set when a range element is read for the current outlet; insertData keeps the parsed range
     * only when this is true, then clears it.
     */
    private boolean needinsert = false;

    private static final String PROVINCE_TAG = "province";
    private static final String COUNTRY_TAG = "country";
    private static final String CITY_TAG = "city";
    private static final String DISTRICT_TAG = "district";
    /**
     * The request uses long and lat for coordinates, while the reply uses longi and lati
     * (NODE_LONGI, NODE_LATI).
     */
    private static final String LONG_TAG = "long";
    private static final String LATI_TAG = "lat";

    private static final String ADDR_TAG = "addr";

    private static final String QUERY_FLAG = "flag";


    /**
     * Parsed fields are reset when each outlet starts, so an outlet that lacks an element stores it
     * empty.
     */
    private String province = "";
    /**
     * These fields double as query inputs: the setters below fill them and writeXml sends each
     * non-empty one.
     */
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
    /**
     * The reply's leng element fills the length field.
     */
    private static final String NODE_LENG = "leng";
    private static final String NODE_RANGE = "range";

    public CenterServiceRequest(Context context) {
    }

    /**
     * Builds one row from the fields collected for the current outlet and saves it;
     * centerservice_tab gives a CenterService entity and any other non-empty name gives a
     * CenterServiceSearch entity.
     */
    private void insertData(DbManager db, String tableName) {
        if (db == null) {
            throw new IllegalArgumentException("Parameter 'db'should not be null.");
        }
        if (tableName == null) {
            throw new IllegalArgumentException("Parameter 'tableName'should not be null.");
        }
        if (tableName.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'tableName'should not be empty.");
        }

        BaseCenterservice table;
        if ("centerservice_tab".equals(tableName)) {
            table = new CenterService();
        } else {
            table = new CenterServiceSearch();
        }
        table.setAllTheData(id, country, province, city, district, name, addr, phone, longi, lati, length, range);

        // The range survives only if a range element appeared since this outlet began; the flag is
        // cleared after each row.
        if (this.needinsert) {
            this.needinsert = false;
        } else {
            table.setRange("");
        }
        // The language and both reserved columns are declared NOT NULL, so the reserved ones get
        // empty strings rather than null.
        String language = Utils.getLauguage();
        table.setAllData(language, "", "");

        try {
            // A save failure is only logged; that outlet is dropped and parsing goes on with the
            // next one.
            db.save(table);
        } catch (DbException e) {
            Logger.e(TAG, "insertData DbException = " + e);
        }
    }

    /**
     * Handles one start tag: outlets may clear the main table, outlet resets the fields, and each
     * known child element stores its text; any other tag is ignored.
     */
    private void startTag(DbManager db, String tableName, XmlPullParser xpp, String tagName) throws IOException, XmlPullParserException {
        if (NODE_OUTLETS.equals(tagName)) {
            // Only the main table is cleared here; xmlParseSearch passes null and clears its own
            // table at document start instead.
            if (db != null && tableName != null && "centerservice_tab".equals(tableName)) {
                //解析开始时，清空当前的所有服务机构数据
                db.delete(CenterService.class);
            }
        } else if (NODE_OUTLET.equals(tagName)) {
            Logger.i(TAG, "outlet content: " + tagName);
            // Reset so values from the previous outlet never carry into this one.
            this.id = "";
            this.country = "";
            this.province = "";
            this.city = "";
            this.district = "";
            this.name = "";
            this.addr = "";
            this.phone = "";
            this.longi = "";
            this.lati = "";
            this.length = "";
            this.range = "";
            this.needinsert = false;
        } else if (NODE_ID.equals(tagName)) {
            // nextText consumes the text and the matching end tag, so the parse loop's next call
            // moves on past this child.
            this.id = xpp.nextText();
            Logger.i(TAG, "id content: " + id);
        } else if (NODE_COUNTRY.equals(tagName)) {
            this.country = xpp.nextText();
            Logger.i(TAG, "country  content: " + country);
        } else if (NODE_PROVINCE.equals(tagName)) {
            this.province = xpp.nextText();
            Logger.i(TAG, "province  content: " + province);
        } else if (NODE_CITY.equals(tagName)) {
            this.city = xpp.nextText();
            Logger.i(TAG, "city  content: " + city);
        } else if (NODE_DISTRICT.equals(tagName)) {
            this.district = xpp.nextText();
            Logger.i(TAG, "district  content: " + district);
        } else if (NODE_NAME.equals(tagName)) {
            this.name = xpp.nextText();
            Logger.i(TAG, "name  content: " + name);
        } else if (NODE_ADDR.equals(tagName)) {
            this.addr = xpp.nextText();
            Logger.i(TAG, "addr  content: " + addr);
        } else if (NODE_PHONE.equals(tagName)) {
            this.phone = xpp.nextText();
            Logger.i(TAG, "phone  content: " + phone);
        } else if (NODE_LONGI.equals(tagName)) {
            this.longi = xpp.nextText();
            Logger.i(TAG, "longi  content: " + longi);

        } else if (NODE_LATI.equals(tagName)) {
            this.lati = xpp.nextText();
            Logger.i(TAG, "lati  content: " + lati);
        } else if (NODE_RANGE.equals(tagName)) {
            this.range = xpp.nextText();
            // Marks that this outlet carried a range, so insertData keeps it.
            this.needinsert = true;
            Logger.i(TAG, "range  content: " + range);
        } else if (NODE_LENG.equals(tagName)) {
            this.length = xpp.nextText();
            Logger.i(TAG, "leng  content: " + length);
        }
    }


    /**
     * 把参数打成xml格式.
     *
     * @return 打包了的格式
     */
    private String writeXml() {
        // Element order is mcc, nation, flag, long, lat, country, province, city, district, addr,
        // each skipped when null or empty.
        XmlSerializer serializer = Xml.newSerializer();

        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", REQUEST_TAG);
            // REQUEST_TYPE is a non-empty constant, so the type attribute is always written.
            if (!TextUtils.isEmpty(REQUEST_TYPE)) {
                serializer.attribute("", TYPE_ATTR, REQUEST_TYPE);
            }

            if (!TextUtils.isEmpty(this.mcc)) {
                serializer.startTag("", MCC_TAG);
                serializer.text(this.mcc);
                serializer.endTag("", MCC_TAG);
            }

            if (!TextUtils.isEmpty(this.languageCode)) {
                serializer.startTag("", NATION_TAG);
                serializer.text(this.languageCode);
                serializer.endTag("", NATION_TAG);
            }

            if (!TextUtils.isEmpty(queryflag)) {// 检索标志
                serializer.startTag("", QUERY_FLAG);
                serializer.text(queryflag);
                serializer.endTag("", QUERY_FLAG);
            }
            if (!TextUtils.isEmpty(longi)) {
                serializer.startTag("", LONG_TAG);
                serializer.text(longi);
                serializer.endTag("", LONG_TAG);
            }
            if (!TextUtils.isEmpty(lati)) {
                serializer.startTag("", LATI_TAG);
                serializer.text(lati);
                serializer.endTag("", LATI_TAG);
            }

            if (!TextUtils.isEmpty(country)) {
                serializer.startTag("", COUNTRY_TAG);
                serializer.text(country);
                serializer.endTag("", COUNTRY_TAG);
            }
            if (!TextUtils.isEmpty(province)) {
                serializer.startTag("", PROVINCE_TAG);
                serializer.text(province);
                serializer.endTag("", PROVINCE_TAG);
            }
            if (!TextUtils.isEmpty(city)) {
                serializer.startTag("", CITY_TAG);
                serializer.text(city);
                serializer.endTag("", CITY_TAG);
            }
            if (!TextUtils.isEmpty(district)) {
                serializer.startTag("", DISTRICT_TAG);
                serializer.text(district);
                serializer.endTag("", DISTRICT_TAG);
            }
            if (!TextUtils.isEmpty(addr)) {
                serializer.startTag("", ADDR_TAG);
                serializer.text(addr);
                serializer.endTag("", ADDR_TAG);
            }


            serializer.endTag("", REQUEST_TAG);
            serializer.endDocument();

            return writer.toString();

        } catch (IOException e) {
            // On a serializer failure the body is null; pack then stores null, and post2 sends no
            // form entity.
            Logger.e(TAG, "Illegal character or other exception!");
            return null;
        } catch (Exception e) {
            Logger.e(TAG, "Illegal character or other exception!");
            return null;
        }
    }

    @Override
    public String pack() {
        // Must run before post2, since the setContent call here supplies what post2 sends.
        String content = writeXml();
        Logger.i(TAG, "outlets PACK XML: " + content);
        super.setContent(content);
        return content;
    }

    /**
     * 设置地址
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }


    /**
     * 设置城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 设置国家
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 设置地区
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * The latitude and longitude setters feed the lat and long request elements.
     */
    public void setLati(String lati) {
        this.lati = lati;
    }

    public void setLongitude(String longitude) {
        this.longi = longitude;
    }

    /**
     * 设置省份
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setQueryflag(String queryflag) {
        this.queryflag = queryflag;
    }

    //搜索
    public void unpackIssearch(InputStream xmlMessage) throws XmlPullParserException {
        // Same parser setup as unpack, but events go to xmlParseSearch, so results land in the
        // search table and nothing is returned.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(xmlMessage, "UTF-8");
        xmlParseSearch(xpp);
    }


    public void unpackIssearch(String responseXML) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(responseXML));
            xmlParseSearch(xpp);
        } catch (XmlPullParserException e) {
            // The parser-creation error is rethrown unchanged through sneakyThrow, so callers
            // receive an XmlPullParserException even though this overload does not declare it.
            throw sneakyThrow(e);
        }
    }


    @Override
    public boolean xmlParse(XmlPullParser xpp) {
        try {
            // Walks every event until END_DOCUMENT: start tags go to startTag, and each outlet end
            // saves one row into centerservice_tab.
            int type = xpp.getEventType();
            DbManager db = ServiceCenterDbManager.getInstance().getDbManager();

            while (type != XmlPullParser.END_DOCUMENT) {
                String tagName = xpp.getName();
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // The outlets start tag clears CenterService before any outlet of this
                        // reply is saved.
                        startTag(db, "centerservice_tab", xpp, tagName);
                        break;

                    case XmlPullParser.END_TAG:
                        if (NODE_OUTLET.equals(tagName)) {
                            insertData(db, "centerservice_tab");
                        }
                        break;
                    default:
                        break;
                }
                type = xpp.next();
            }

            return true;
        } catch (DbException e) {
            // A database error, such as one from clearing the table, stops parsing yet still
            // returns true; any other exception returns false.
            CommonUtils.logException(e, TAG);
            return true;
        } catch (Exception e) {
            CommonUtils.logException(e, TAG);
            return false;
        }
    }

    public void xmlParseSearch(XmlPullParser xpp) {
        try {
            // Same walk as xmlParse but into centerservicesearch_tab, with parser and I/O failures
            // only logged.
            int type = xpp.getEventType();
            DbManager db = ServiceCenterDbManager.getInstance().getDbManager();
            while (type != XmlPullParser.END_DOCUMENT) {
                String tagName = xpp.getName();
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType reports START_DOCUMENT only for a parser that has not
                        // advanced, so the search table is cleared once, before this reply's
                        // outlets are saved.
                        db.delete(CenterServiceSearch.class);
                        break;

                    case XmlPullParser.START_TAG:
                        // A null db and table make startTag skip the outlets clearing, since this
                        // parser cleared its table at document start.
                        startTag(null, null, xpp, tagName);
                        break;

                    case XmlPullParser.END_TAG:
                        if (NODE_OUTLET.equals(tagName)) {
                            insertData(db, "centerservicesearch_tab");
                        }
                        break;
                    default:
                        break;
                }
                type = xpp.next();
            }
        } catch (XmlPullParserException e) {
            CommonUtils.logException(e, TAG);
        } catch (IOException e) {
            CommonUtils.logException(e, TAG);
        }
    }

    // 将受检异常不经声明地抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler allows throwing a checked
        // exception undeclared; the RuntimeException return type only lets callers write throw,
        // and the method never returns normally.
        throw (T) thrown;
    }

}
