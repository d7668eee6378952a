/*
 * Base for the service-center XML requests: a subclass builds its body in pack and stores it with
 * setContent, setUrl names the endpoint, and post sends the body as form parameters xml and md5
 * and returns the reply bytes as a stream. unpack parses a text reply with a namespace-aware pull
 * parser through the subclass's xmlParse. writeXml builds a request body that carries a timestamp
 * for the current locale, read from the Timestamp table.
 */
package com.jallevio.client.serviceCenter.manager;

import android.text.TextUtils;
import android.util.Xml;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.common.utils.LanguageUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.utils.Md5Util;
import com.jallevio.client.serviceCenter.entities.Timestamp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

public abstract class BaseRequest {

	protected static final String DEFAULT_STAMP = "";

	protected static final String TYPE_ATTR = "type";

	/** 操作类型：更新合并 */
	protected static final String UPDATE_ADD = "1";

	private static final String TAG = "BaseRequest";
	/** 请求参数根标签 */
	protected static final String REQUEST_TAG = "request";

	/** 请求参数时间戳标签 */
	protected static final String STAMP_TAG = "stamp";

	/** 请求语言标签 */
	protected static final String NATION_TAG = "nation";

	protected static final String MCC_TAG = "mcc";

	/** 请求操作类型 */
	protected String updateType = UPDATE_ADD;

	/** 请求时间戳 */
	protected String stamp = DEFAULT_STAMP;

	/** 请求的语言 */
	protected String languageCode = DEFAULT_STAMP;

	/** MCC */
	protected String mcc = DEFAULT_STAMP;

	private String content;

	private String url;

	/**
	 * Subclasses return the request body and must also hand it to setContent, because post sends
	 * the stored content, not this return value.
	 */
	abstract String pack();

	/**
	 * With empty content the request carries no parameters; otherwise it adds xml and the MD5 of
	 * that text, and an encoding failure only drops the md5 parameter.
	 */
	private RequestParams getRequestParams(String requestContent) {
		RequestParams requestParams = new RequestParams(this.url,
				new SslParamsBuilder(), null, null);
		if (TextUtils.isEmpty(requestContent)) {
			return requestParams;
		}

		requestParams.addParameter("xml", requestContent);
		try {
			String md5 = Md5Util.md5(requestContent);
			requestParams.addParameter("md5", md5);
		} catch (UnsupportedEncodingException error) {
			LogMaker.error(TAG, "UnsupportedEncodingException = " + error.toString());
		}

		return requestParams;
	}

	/**
	 * Returns null when the server gave no bytes or an empty body, so callers must check before
	 * parsing.
	 */
	public InputStream post() {

		String tag = Utils.getCallerClazzName(TAG);
		// the reply is a zip file: read as bytes, a String would garble it
		byte[] result = BaseHttpManager.synPost(
				getRequestParams(this.content), false, false, byte[].class,
				tag);

		if (result == null || result.length == 0) {
			return null;
		}
		return new ByteArrayInputStream(result);
	}

	protected void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置请求语言
	 * 
	 * @param languageCode
	 *            语言编码
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * 设置MCC
	 * 
	 * @param mcc
	 *            移动国家码
	 */
	public void setMCC(String mcc) {
		this.mcc = mcc;
	}

	/**
	 * Must be called before post, because getRequestParams reads this url when the parameters are
	 * built.
	 */
	public void setUrl(String url) {
		this.url = url;
		LogMaker.debug(TAG, "request url: " + url);
	}

	/**
	 * Subclass hook that walks the parser's events; unpack returns whatever it reports.
	 */
	abstract boolean xmlParse(XmlPullParser parser);

	/**
	 * 解析详细报文
	 * 
	 * @param response 响应报文
	 * @return 解析结果
	 * @throws XmlPullParserException 创建解析器失败
	 */
	public boolean unpack(String response) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(response));
		return xmlParse(xpp);
	}

	/**
	 * Reads column tag of the Timestamp table for rows whose language equals the current locale
	 * tag, e.g. tag Timestamp.COLUMN_CITY_TIMESTAMP selects city_timestamp, then serializes the
	 * request with type as its attribute. Returns an empty string if serialization fails.
	 */
	protected String writeXml(String tag, String type) {
		try {
			// Reset first so a stamp from an earlier call is not sent again when no row matches.
			this.stamp = DEFAULT_STAMP;
			List<DbModel> tempDbModels = ServiceCenterDbManager.getInstance().getDbManager()
					.selector(Timestamp.class)
					.where(Timestamp.COLUMN_LANGUAGE, Timestamp.WHERE_OP_EQUAL, LanguageUtils.getLocaleTag())
					.select(tag).findAll();

			// 取查询结果中第一个非空的时间戳
			if (tempDbModels != null && !tempDbModels.isEmpty()) {
				for (DbModel databaseModel : tempDbModels) {
					// Stops at the first row with a non-empty value: rows giving null, then "x7",
					// then "y9" leave stamp as "x7".
					if (!TextUtils.isEmpty(this.stamp)) {
						break;
					}
					this.stamp = databaseModel.getString(tag);
					LogMaker.debug(TAG, "The timestamp is : " + this.stamp);
				}
			}
			if (TextUtils.isEmpty(this.stamp)) {
				this.stamp = DEFAULT_STAMP;
			}

		} catch (DbException exception) {
			// A database failure is only logged; the body is still built with whatever stamp was
			// read before it.
			CommonUtils.logException(exception, TAG);
		}

		String xmlContent = "";
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter stringWriter = new StringWriter();
		try {
			xmlSerializer.setOutput(stringWriter);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", REQUEST_TAG);
			// Each part is optional: an empty type, stamp or language code leaves out its
			// attribute or element, so with none set the body is a bare request element.
			if (!TextUtils.isEmpty(type)) {
				xmlSerializer.attribute(null, TYPE_ATTR, type);
			}
			if (!TextUtils.isEmpty(this.stamp)) {
				xmlSerializer.startTag("", STAMP_TAG);
				xmlSerializer.text(this.stamp);
				xmlSerializer.endTag("", STAMP_TAG);
			}
			if (!TextUtils.isEmpty(languageCode)) {
				xmlSerializer.startTag("", NATION_TAG);
				xmlSerializer.text(languageCode);
				xmlSerializer.endTag("", NATION_TAG);
			}
			xmlSerializer.endTag("", REQUEST_TAG);
			xmlSerializer.endDocument();
			xmlContent = stringWriter.toString();
		} catch (Exception e) {
			// 记录错误信息
			LogMaker.error(TAG, e.toString());
		}
		return xmlContent;
	}
}
