/*
 * Result of a route jump: resultType holds 0 for failure or 1 for success, and data holds any
 * returned object. Both argument constructors call the no-argument one first. So every instance
 * gets a fresh id from createSessionId before resultType is set.
 */
package com.jallevio.client.framework.service.component.model;

import java.io.Serializable;

import unnamed.LogManager;
import unnamed.SecureRandomProvider;

/**
 * 跳转结果
 *
 */
public class VMRouteResponse implements Serializable
{
    private static final String TAG = "VMRouteResponse";

    /**
     * 序列号
     */
    private static final long serialVersionUID = -447694431265681393L;

    /**
     * 路由携带的唯一标识参数
     */
    public static final String PARAM_SESSION_ID = "SESSION_ID";

    /**
     * 结果状态 0 跳转失败，1 跳转成功
     */
    public int resultType;

    /**
     * 创建路由请求的SESSION ID
     */
    private String sessionId;

    /**
     * 路由操作返回结果
     */
    public Object data;

    // 构造函数

    /**
     * 构造函数，创建一个返回类型为失败的Response
     */
    public VMRouteResponse()
    {
        super();
        // Failure is the default until a caller assigns resultType or uses another constructor.
        resultType = 0;
        sessionId = createSessionId();
    }

    /**
     * 构造一个制定返回类型的Response
     *
     * @param type 返回类型（成功/失败）
     */
    public VMRouteResponse(int type)
    {
        this();
        // type is stored as given, and nothing limits it to 0 or 1.
        resultType = type;
    }

    /**
     * 构造函数，填写是否跳转结果（布尔值）
     *
     * @param success true：成功
     */
    public VMRouteResponse(boolean success)
    {
        this();
        if (success)
        {
            resultType = 1;
        }
        else
        {
            resultType = 0;
        }
    }

    // getter

    public String getSessionId()
    {
        return sessionId;
    }

    // 辅助方法

    /**
     * 创建sessionId (毫秒时间戳_随机数)
     *
     * @return sessionId
     */
    public static String createSessionId()
    {

        StringBuilder sb = new StringBuilder();

        // 拼装毫秒时戳
        sb.append(System.currentTimeMillis()).append("_");

        // 拼装随机数(int)
        try
        {
            // The id takes the form "<millis>_<int>", for example 1234_567. Ids made in the same
            // millisecond differ only in the random part.
            sb.append(SecureRandomProvider.secureRandom().nextInt());
        }
        catch (Exception e)
        {
            // If getting or drawing the random number throws, the id becomes "<millis>_ERROR".
            // Construction still completes with a timestamped id.
            sb.append("ERROR");
            LogManager.error(TAG, "catch Exception throw by VMRouteResponse.");
        }

        return sb.toString();
    }
}
