/*
 * Serializable record for one store as returned in a store list: location names, address,
 * coordinates, distance, type, a partner flag, photo URLs, service hours, score and promotional
 * picture and text. It carries no logic; Shops holds a list of these, and the runnables fill them
 * through Gson from the response JSON.
 */
package com.jallevio.client.store.honor.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店实体
 */
public class Shop implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 城市名 */
    private String city;
    /** 省份名称 */
    private String province;
    /** 区名 */
    private String dist;
    /** 门店名 */
    private String name;
    /** 地址 */
    private String addr;
    /** 经度 */
    private String lng;
    /** 纬度 */
    private String lat;
    /** 距离 */
    private float distance;
    /** 类型 */
    private int type;
    /** 是否指定合作门店 */
    private int isstar;
    /** 门店照片 */
    private ArrayList<String> picurls;
    /** 指定合作门店照片 */
    private String starshoppic;
    /** 服务时间 */
    private String servicetime;
    /** 评分 */
    private String score;
    /** 华为门店的推广图片 */
    private String mobilePromPic;
    /** 华为门店的推广文字 */
    private String mobilePromWord;

	/**
	 * The only constructor declared; it leaves every field at its default, null for references and
	 * 0 for distance, type and isstar.
	 */
	public Shop() {
    }

    public String getAddr() {
        return addr;
    }

    public String getCity() {
        return city;
    }

    public String getDist() {
        return dist;
    }


    /**
     * Returns 0.0 when the JSON carried no distance, because float fields default to zero, so a
     * missing value looks the same as a store at zero distance.
     */
    public float getDistance() {
        return distance;
    }

    public int getIsstar() {
        return isstar;
    }

    /**
     * Coordinates are kept as strings, so callers must parse them before any arithmetic and handle
     * null or malformed text themselves.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobilePromPic() {
        return mobilePromPic;
    }

    public String getMobilePromWord() {
        return mobilePromWord;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller alter this
     * Shop; null if no photos were parsed.
     */
    public ArrayList<String> getPicurls() {
        return picurls;
    }

    public String getProvince() {
        return province;
    }

    public String getScore() {
        return score;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getStarshoppic() {
        return starshoppic;
    }

    public int getType() {
        return type;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setIsstar(int isstar) {
        this.isstar = isstar;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurls(ArrayList<String> picurls) {
        this.picurls = picurls;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setStarshoppic(String starshoppic) {
        this.starshoppic = starshoppic;
    }

    public void setType(int type) {
        this.type = type;
    }
}
