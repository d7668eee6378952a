/*
 * Builds an XML request, posts it over HTTP and hands the reply to a subclass parser. A subclass's
 * pack builds the request body and stores it with setContent; post2 then sends that body as form
 * fields to the URL given by setUrl and returns the reply stream, and unpack runs the subclass's
 * xmlParse over a reply string. writeXml is a shared builder that reads the saved timestamp for
 * the current language from the local database. The stamp field keeps that value until a subclass
 * parser overwrites it with the one in a reply, so pack and the parsers share it as plain
 * unsynchronized instance state.
 */
package com.jallevio.client.centralService.manager;

import android.text.TextUtils;
import android.util.Xml;

import com.jallevio.client.centralService.util.DbHelper;
import com.jallevio.client.centralService.util.ErrorLogger;
import com.jallevio.client.centralService.util.Md5Util;
import com.jallevio.client.centralService.entities.Timestamp;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * Subclasses supply pack, which must call setContent before post2 has anything to send, and
 * xmlParse, which reads a reply and returns whether it succeeded.
 */
public abstract class BaseRequest {

    /**
     * 日志tag.
     */
    private static final String TAG = "BaseRequest";

    protected static final String REQUEST_TAG = "request";
    protected static final String TYPE_ATTR = "type";
    protected static final String UPDATE_ADD = "1";
    protected static final String STAMP_TAG = "stamp";
    protected static final String NATION_TAG = "nation";
    protected static final String MCC_TAG = "mcc";

    protected static final String DEFAULT_STAMP = "";
    /**
     * Starts as UPDATE_ADD; a subclass parser may replace it with a value read from a reply, and
     * the object then keeps that value for later parses.
     */
    protected String updateType = UPDATE_ADD;
    /**
     * Empty until writeXml loads a saved timestamp; a subclass parser may overwrite it with the
     * stamp from a reply, which is then the value that parser stores.
     */
    protected String stamp = DEFAULT_STAMP;
    protected String languageCode = "";
    protected String mcc = "";
    /**
     * The request body set by pack; when it is null or empty post2 sends the POST with no body at
     * all.
     */
    private String content;
    private String url;

    abstract String pack();

    public InputStream post2() {
        BufferedInputStream inputStream = null;

        HttpPost post = new HttpPost(url);

        // The same timeouts are set on the request and on the client: 60000 ms to connect and
        // 20000 ms for a socket read.
        post.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
        // 设置socket超时20秒
        post.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
        try {
            // The body carries two UTF-8 url-encoded form fields: xml with the request text and
            // md5 with Md5Util's digest of that same text.
            if (!TextUtils.isEmpty(content)) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("xml", content));
                params.add(new BasicNameValuePair("md5", Md5Util.md5(content)));
                post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails the error is only logged and the POST still goes out without a
            // body.
            ErrorLogger.log(e, TAG);
        }

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
        // 设置socket超时20秒
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
        HttpResponse response = null;
        try {
            // A protocol or I/O failure leaves response null, so the method falls through to
            // return null.
            response = httpClient.execute(post);
        } catch (ClientProtocolException e) {
            ErrorLogger.log(e, TAG);
        } catch (IOException e) {
            ErrorLogger.log(e, TAG);
        }
        if (response != null) {
            int responseCode = response.getStatusLine().getStatusCode();

            // Any status other than 200, redirects included, is only logged and yields null.
            if (responseCode != 200) {
                Logger.i(TAG, "responseCode:  " + responseCode);
            } else {
                try {
                    inputStream = new BufferedInputStream(response.getEntity().getContent());
                } catch (ParseException e) {
                    ErrorLogger.log(e, TAG);
                } catch (IOException e) {
                    ErrorLogger.log(e, TAG);
                }
            }
        }

        // The connection manager is shut down only when no stream is returned; on success it stays
        // open so the caller can read the stream, and closing that stream is the caller's job.
        if (inputStream == null) {
            httpClient.getConnectionManager().shutdown();
        }
        return inputStream;
    }

    protected void setContent(final String content) {
        this.content = content;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMCC(String mcc) {
        this.mcc = mcc;
    }

    public void setUrl(String url) {
        this.url = url;
        Logger.i(TAG, "request url: " + url);
    }

    /**
     * Parses a whole reply held in memory with a namespace-aware pull parser and returns the
     * subclass's xmlParse result; factory or input errors are thrown as XmlPullParserException
     * rather than returned as false.
     */
    public boolean unpack(String response) throws XmlPullParserException {
        boolean result = false;
        XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
        xmlFactoryObject.setNamespaceAware(true);
        XmlPullParser xmlParser = xmlFactoryObject.newPullParser();
        xmlParser.setInput(new StringReader(response));

        result = xmlParse(xmlParser);
        return result;
    }

    abstract boolean xmlParse(XmlPullParser xmlParse);

    /**
     * 封装部分邦定的代码.
     *
     * @param timestampTag 时间戳相应的字段.
     * @param typeTag      请求类型
     * @return 返回request的String值
     */
    protected String writeXml(String timestampTag, String typeTag) {
        try {
            // Resets stamp first so a value left by an earlier call or parse can't leak into this
            // request.
            stamp = "";
            // Selects only the timestampTag column of the Timestamp rows whose language is the
            // current one.
            List<DbModel> timestampLst = DbHelper.getInstance().getDb().selector(Timestamp.class).where("language", "=", Utils.getLauguage()).select(timestampTag).findAll();
            if (timestampLst != null && !timestampLst.isEmpty()) {
                // Keeps the first row whose value is non-empty: with rows holding "" and "A" it
                // skips the first, sets stamp to "A" and breaks on the next pass.
                for (DbModel m : timestampLst) {
                    if (!TextUtils.isEmpty(stamp)) {
                        break;
                    }
                    stamp = m.getString(timestampTag);
                    Logger.i(TAG, "The timestamp is : " + stamp);
                }
            }

            // Turns a null from getString into "" so the stamp field never holds null.
            if (TextUtils.isEmpty(stamp)) {
                stamp = "";
            }
        } catch (DbException dbe) {
            // A database failure is logged and the request is still built, only without a stamp
            // element.
            ErrorLogger.log(dbe, TAG);
        }

        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        String result = "";

        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("UTF-8", true);
            // With typeTag "15", stamp "A" and languageCode "zh" the result is a request element
            // with type attribute 15 holding a stamp element with A and a nation element with zh;
            // an empty value leaves its element out.
            xmlSerializer.startTag("", REQUEST_TAG);
            if (!TextUtils.isEmpty(typeTag)) {
                xmlSerializer.attribute(null, TYPE_ATTR, typeTag);
            }
            if (!TextUtils.isEmpty(stamp)) {
                xmlSerializer.startTag("", STAMP_TAG);
                xmlSerializer.text(stamp);
                xmlSerializer.endTag("", STAMP_TAG);
            }
            if (!TextUtils.isEmpty(languageCode)) {
                xmlSerializer.startTag("", NATION_TAG);
                xmlSerializer.text(languageCode);
                xmlSerializer.endTag("", NATION_TAG);
            }
            xmlSerializer.endTag("", REQUEST_TAG);
            xmlSerializer.endDocument();
            result = writer.toString();
        } catch (Exception e) {
            // Any serializer failure is logged and "" is returned, which post2 then treats as no
            // body.
            Logger.e(TAG, e.toString());
        }
        return result;
    }
}
