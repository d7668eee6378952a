/*
 * Holds the device, app and event fields used in analytics reporting, together with the content
 * map of one event. getInstance creates one shared instance lazily from the first non-null
 * Context. did, dv and chanel are taken only at that moment, and the remaining fields are filled
 * through setters. Most fields are public, so they can also be read or written directly without
 * the accessors.
 */
package com.jallevio.client.monitor;

import android.content.Context;

import com.jallevio.client.framework.utils.BaseUtils;

import java.math.BigInteger;
import java.util.HashMap;

import unnamed.DeviceUtils;

/**
 * <p>数据分析数据映射实体类</p>
 *
 */

public class HiAnalyticsEntity
{
    /**
     * 数据分析自定义变量
     */
    public HashMap<String, Object> content;
    public String wi;
    private String prefixPageId;
    private String appPath;
    private BigInteger pageId;
    public String ln;
    private String eventType;
    private String actionName;
    public String co;


    public String getActionName()
    {
        return actionName;
    }

    public void setActionName(String actionName)
    {
        this.actionName = actionName;
    }

    public BigInteger getPageId()
    {
        return pageId;
    }

    public void setPageId(BigInteger pageId)
    {
        this.pageId = pageId;
    }

    public String getPrefixPageId()
    {
        return prefixPageId;
    }

    public void setPrefixPageId(String prefixPageId)
    {
        this.prefixPageId = prefixPageId;
    }

    public String getEventType()
    {
        return eventType;
    }

    public void setEventType(String eventType)
    {
        this.eventType = eventType;
    }

    public String getTID()
    {
        return tid;
    }

    public void setTID(String tid)
    {
        this.tid = tid;
    }

    public String tid;
    public String dm;
    public String did;
    public String chanel;

    public String cid;

    /**
     * 用户ID
     */
    public String uid;
    /**
     * 记录事件产生时间
     */
    public String time;
    /**
     * 操作系统
     */
    public String os;

    /**
     * 操作系统版本
     */
    public String osv;

    public String ouv;

    public String nt;

    public String ac;

    public String sr;

    public String dv;

    /**
     * Filled from DeviceUtils.getDeviceModel() each time an object is constructed, before the
     * constructor body runs; setDT can replace it afterwards.
     */
    public String dt = DeviceUtils.getDeviceModel();
    /**
     * 统一设备号
     */
    public String udid;


    /**
     * Shared instance returned by getInstance; it stays null until a call is made with a non-null
     * Context.
     */
    private static HiAnalyticsEntity instance;

    /**
     * Returns the existing instance if there is one, ignoring the did, dv and chanel passed in any
     * later call. With no instance yet and a null context, it returns null.
     */
    public static HiAnalyticsEntity getInstance(Context context, String did, String dv, String chanel)
    {

        if (instance == null && context != null)
        {
            instance = new HiAnalyticsEntity(context.getApplicationContext(), did, dv, chanel);
        }
        return instance;
    }

    public String getAnalyticsOS()
    {
        return os;
    }

    public void setAnalyticsOS(String os)
    {
        this.os = os;
    }

    public String getAnalyticsOUV()
    {
        return ouv;
    }

    public void setAnalyticsOUV(String ouv)
    {
        this.ouv = ouv;
    }

    public String getAnalyticsNT()
    {
        return nt;
    }

    public void setAnalyticsNT(String nt)
    {
        this.nt = nt;
    }

    public String getAnalyticsAC()
    {
        return ac;
    }

    public void setAnalyticsAC(String ac)
    {
        this.ac = ac;
    }

    public String getAnalyticsSR()
    {
        return sr;
    }

    public void setAnalyticsSR(String sr)
    {
        this.sr = sr;
    }

    public String getAnalyticsCO()
    {
        return co;
    }

    public void setAnalyticsCO(String co)
    {
        this.co = co;
    }

    public String getAnalyticsDM()
    {
        return dm;
    }

    public void setAnalyticsDM(String dm)
    {
        this.dm = dm;
    }

    public String getAnalyticsLN()
    {
        return ln;
    }

    public void setAnalyticsLN(String ln)
    {
        this.ln = ln;
    }

    public String getAnalyticsOSV()
    {
        return osv;
    }

    public void setAnalyticsOSV(String osv)
    {
        this.osv = osv;
    }

    public String getAnalyticsTIME()
    {
        return time;
    }

    public void setAnalyticsTIME(String time)
    {
        this.time = time;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getDID()
    {
        return did;
    }

    /**
     * Takes no value of its own: it fills did from BaseUtils.getDid only when
     * BaseUtils.isBlankString reports the current did, so an id that is already set is kept.
     */
    public void setDID(Context mContext)

    {
        if (BaseUtils.isBlankString(did))
        {
            did = BaseUtils.getDid(mContext);
        }
    }

    public String getDV()
    {
        return dv;
    }

    public void setDV(String dv)
    {
        this.dv = dv;
    }

    public String getCHANEL()
    {
        return chanel;
    }

    public void setCHANEL(String chanel)
    {
        this.chanel = chanel;
    }

    public String getDT()
    {
        return dt;
    }

    public void setDT(String dt)
    {
        this.dt = dt;
    }

    public HiAnalyticsEntity(Context context, String did, String dv, String chanel)
    {
        // With a null context nothing is stored and did, dv and chanel stay null; the context
        // itself is only checked, never kept.
        if (context != null)
        {
            this.did = did;
            this.dv = dv;
            this.chanel = chanel;
        }

    }

    public String getAnalyticsUDID()
    {
        return udid;
    }

    public void setUDID(String udid)
    {
        this.udid = udid;
    }

    public String getWi()
    {
        return wi;
    }

    public void setWi(String wi)
    {
        this.wi = wi;
    }

    public String getAppPath()
    {
        return appPath;
    }

    public void setAppPath(String appPath)
    {
        this.appPath = appPath;
    }

    public HashMap<String, Object> getCONTENT()
    {
        return content;
    }

    /**
     * Stores the caller's map object, so later changes to that map show up here.
     */
    public void setCONTENT(HashMap<String, Object> content)
    {
        this.content = content;
    }

    @Override
    public String toString()
    {
        // Only chanel, time, os, osv, ouv and sr appear in the output.
        return "HiAnalyticsEntity{" + ", CHANEL='" + chanel + '\'' + ", TIME='" + time + '\'' + ", OS='" + os + '\'' + ", OSV='" + osv + '\'' + ", OUV='" + ouv + '\'' + ", SR='" + sr + '\'' + '\'' + '}';

    }
}
