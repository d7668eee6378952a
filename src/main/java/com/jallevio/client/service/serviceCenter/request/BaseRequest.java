/*
 * Base for service-center requests that post an XML body over HTTP and parse an XML reply. A
 * subclass builds its body in pack, which must hand it to setContent; the caller sets the address
 * with setUrl, calls post2 to get the response stream, then passes that stream to unpack, which
 * gives a namespace-aware pull parser to the subclass's xmlParse. writeXml builds a common body
 * holding the request type, the stored stamp for the current language and the nation code. The
 * stamp, languageCode, mcc, content and url fields persist on the instance between these calls.
 */
package com.jallevio.client.service.serviceCenter.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.BaseColumn;
import com.jallevio.client.service.serviceCenter.model.Timestamp;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.service.serviceCenter.util.MD5Utils;
import com.jallevio.client.utils.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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
import org.xutils.db.Selector;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public abstract class BaseRequest {

    /**
     * 正确返回码
     */
    protected static final String RESPONSE_CODE = "200";
    /**
     * REQUEST节点
     */
    protected static final String REQUEST_TAG = "request";
    /**
     * RESPONSE节点
     */
    protected static final String RESPONSE_TAG = "response";
    /**
     * STAMP节点
     */
    protected static final String STAMP_TAG = "stamp";
    /**
     * 状态码
     */
    protected static final String CODE_ATTR = "code";
    protected static final String METRICS_TAG = "metricsType";
    protected static final String STATE_TAG = "state";

    /**
     * 类型
     */
    protected static final String TYPE_ATTR = "type";
    protected static final String NATION_TAG = "nation";
    protected static final String ID_TAG = "id";
    protected static final String MCC_TAG = "mcc";
    /**
     * 更新类型：新增
     */
    protected static final String UPDATE_ADD = "1";

    /**
     * 更新类型：删除
     */
    protected static final String DELETE = "2";

    /**
     * STAMP缺省值
     */
    protected static final String DEFAULT_STAMP = "";

    /**
     * stamp参数
     */
    protected String stamp = DEFAULT_STAMP;

    /**
     * 国家码
     */
    protected String languageCode = "";

    /**
     * 数据更新模式
     */
    protected String updateType = UPDATE_ADD;

    /**
     * 移动国家码
     */
    protected String mcc = "";

    private static final String TAG = "BaseRequest";
    /**
     * Request body set by setContent and sent by post2; when it is null or empty the POST goes out
     * with no form entity.
     */
    private String content;

    /**
     * 请求数据打包.
     *
     * @return 请求数据
     */
    abstract String pack();


    /**
     * 发送请求，接收返回数据
     *
     * @return 返回结果数据（XML格式）
     */
    public InputStream post2(Context context) {
        InputStream inputStream = null;
        String urlStr = url;

        // 创建请求对象
        HttpPost request = new HttpPost(urlStr);
        // Connect timeout is 60 seconds and read timeout 20 seconds; the same limits are set again
        // on the client below.
        request.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
        request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);
        try {
            // The body is form-encoded as UTF-8 with two fields: xml holds the request text and
            // md5 holds MD5Utils.getMD5 of that same text.
            if (!TextUtils.isEmpty(content)) {
                // 发送请求参数
                List params = new ArrayList();
                params.add(new BasicNameValuePair("xml", content));
                // 附加MD5参数
                String md5String = MD5Utils.getMD5(content);
                params.add(new BasicNameValuePair("md5", md5String));
                request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }

        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only logged; the request is still sent, without a body.
            CommonUtils.logException(e, TAG);
        }

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);
        HttpResponse response = null;
        try {
            // Network and protocol failures are logged and leave response null, which makes the
            // method return null.
            response = httpClient.execute(request);
        } catch (ClientProtocolException e) {
            CommonUtils.logException(e, TAG);
        } catch (IOException e) {
            CommonUtils.logException(e, TAG);
        }

        if (response != null) {
            int responseCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 is logged and yields null.
            if (responseCode != 200) {
                Logger.i(TAG, "responseCode:  " + responseCode);
            } else {
                try {
                    final HttpEntity entity = response.getEntity();
                    InputStream is = entity.getContent();
                    // The entity stream is wrapped, not read, so the caller owns it and must read
                    // it while the connection is still open.
                    inputStream = new BufferedInputStream(is);
                } catch (ParseException e) {
                    CommonUtils.logException(e, TAG);
                } catch (IOException e) {
                    CommonUtils.logException(e, TAG);
                }
            }
        }

        // The connection manager is shut down only when no stream is returned; on success it stays
        // open so the returned stream can still be read.
        if (inputStream == null) {
            httpClient.getConnectionManager().shutdown();
        }
        return inputStream;

    }

    /**
     * 设置请求数据
     *
     * @param context 数据内容
     */
    protected void setContent(String context) {
        this.content = context;
    }

    /**
     * 设置languageCode
     *
     * @param code 国家代码
     */
    public void setLanguageCode(String code) {
        // Sent as the nation element by both writeXml variants; an empty value leaves that element
        // out.
        this.languageCode = code;
    }

    /**
     * 设置国家码
     *
     * @param mcc 国家码
     */
    public void setMCC(String mcc) {
        // Only CenterServiceRequest.writeXml sends this, as the mcc element.
        this.mcc = mcc;
    }

    /**
     * 设置请求url
     *
     * @param url 请求地址
     */
    public void setUrl(String url) {
        // Must be called before post2, which builds its POST from this address.
        this.url = url;
        Logger.i(TAG, "request url: " + url);
    }

    /**
     * 应答数据解包.
     *
     * @param xmlMessage 应答数据（XML格式）
     * @return 解包成功，返回true。否则，返回false
     * @throws XmlPullParserException
     */
    public boolean unpack(InputStream xmlMessage) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory
                .newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        // The stream is read as UTF-8.
        xpp.setInput(xmlMessage, "UTF-8");
        return xmlParse(xpp);
    }

    /**
     * 应答数据解包.
     *
     * @param responseXML 应答数据（XML格式）
     * @return 解包成功，返回true。否则，返回false
     * @throws XmlPullParserException
     */
    public boolean unpack(String responseXML) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory
                .newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        // The reply is already text here, so no encoding is passed.
        xpp.setInput(new StringReader(responseXML));
        return xmlParse(xpp);
    }

    /**
     * 对XML进行解析
     *
     * @param xpp 解析器
     * @return 解析结果
     */
    abstract boolean xmlParse(XmlPullParser xpp);

    /**
     * 请求url
     */

    private String url;

    /**
     * 按请求要求，把参数打成xml格式.
     *
     * @param context  上下文对象
     * @param requestTag 请求的tag
     * @param type 请求的类型
     * @return 打包完成的xml格式的string
     */
    protected String writeXml(Context context, String requestTag, String type) {
        // 查询过的省、地级市的stamp值列表
        try {
            // Reset first so a stamp from an earlier call is never reused, and so a database error
            // leaves the default in place.
            stamp = DEFAULT_STAMP;
            Selector<Timestamp> selector = ServiceCenterDbManager.getInstance().getDbManager()
                    .selector(Timestamp.class);
            // requestTag is the column selected, for example Timestamp.COLUMN_CITY_TIMESTAMP, from
            // the rows whose language equals Utils.getLauguage().
            List<DbModel> findAll = selector.where(BaseColumn.COLUMN_LANGUAGE,
                    BaseColumn.WHERE_OP_EQUAL, Utils.getLauguage()).select(requestTag).findAll();

            if (findAll != null && !findAll.isEmpty()) {

                // Keeps the first non-empty value: with rows "", "a", "b" the first leaves stamp
                // empty, the second sets "a", and the third hits the break.
                for (DbModel dbModel : findAll) {
                    if (TextUtils.isEmpty(stamp)) {
                        stamp = dbModel.getString(requestTag);
                        Logger.i(TAG, "The timestamp is : " + stamp);
                    } else {
                        break;
                    }

                }

            }
            // A null value read from a row is turned back into the default here.
            if (TextUtils.isEmpty(stamp)) {
                stamp = DEFAULT_STAMP;
            }

        } catch (DbException e) {
            CommonUtils.logException(e, TAG);
        }

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            // The document has a request root with an optional type attribute and optional stamp
            // and nation children, in that order; for example type "10", stamp "s" and an empty
            // languageCode give a request element with type "10" holding only a stamp element with
            // text s.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", REQUEST_TAG);
            if (!TextUtils.isEmpty(type)) {
                serializer.attribute(null, TYPE_ATTR, type);
            }
            if (!TextUtils.isEmpty(stamp)) {
                serializer.startTag("", STAMP_TAG);
                serializer.text(stamp);
                serializer.endTag("", STAMP_TAG);
            }

            if (!TextUtils.isEmpty(this.languageCode)) {
                serializer.startTag("", NATION_TAG);
                serializer.text(this.languageCode);
                serializer.endTag("", NATION_TAG);
            }
            serializer.endTag("", REQUEST_TAG);
            serializer.endDocument();

            return writer.toString();
        } catch (Exception e) {
            // Any serializer error is logged and yields an empty string, which post2 treats as
            // having no body.
            Logger.e(TAG, e.toString());
            return "";
        }

    }


}
