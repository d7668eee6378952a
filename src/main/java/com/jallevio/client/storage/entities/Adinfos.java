/*
 * Wraps a response that carries a list of advertisements and an integer result code. Jackson fills
 * both through the setters and skips unknown fields, and the list is null when the JSON has none.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 广告组实体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Adinfos extends ResponseBean {
    private static final long serialVersionUID = 1L;
    /**
     * 广告列表
     */
    private List<Adinfo> adinfos;
    /**
     * 返回码
     */
    private int resultCode;

    /**
     * 获取返回码
     *
     * @return 获取返回码
     */
    public int getResultCode() {
        // Defaults to 0 when the JSON omits it, since it is a primitive int.
        return resultCode;
    }

    /**
     * 获取广告列表
     *
     * @return 获取广告列表
     */
    public List<Adinfo> obtainAdinfos() {
        // Named obtain rather than get, so Jackson does not write the list back out when
        // serializing; callers read it here.
        return adinfos;
    }

    /**
     * 设置广告列表
     */
    public void setAdinfos(List<Adinfo> adinfos) {
        this.adinfos = adinfos;
    }

    /**
     * 设置返回码
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
