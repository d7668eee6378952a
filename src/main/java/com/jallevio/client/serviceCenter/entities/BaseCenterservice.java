package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Column;

/**
 * 
 * 手机中心共同的业务字段抽象集合类
 * 
 */

public class BaseCenterservice extends BaseColumn {

    /**
     * 默认序列号
     */
    private static final long serialVersionUID = 1L;
    /** 手机中心id号*/
    @Column(name="_id", isId = true, autoGen = false)
    protected String id;
    /** 手机中心对应国家*/
	@Column(name = "country", property = "NOT NULL")
    protected String country;
	/** 手机中心对应省份*/
    @Column(name = "province", property = "NOT NULL")
    protected String province;
    /** 手机中心对应城市*/
    @Column(name = "city", property = "NOT NULL")
    protected String city;
    /** 手机中心对应县/区*/
    @Column(name = "district", property = "NOT NULL")
    protected String district;
    /** 手机中心对应的名称*/
    @Column(name = "name", property = "NOT NULL")
    protected String name;
    /** 手机中心对应的地址*/
    @Column(name = "addr", property = "NOT NULL")
    protected String addr;
    /** 手机中心对应的电话*/
    @Column(name = "phone", property = "NOT NULL")
    protected String phone;
    /** 手机中心对应的经度*/
    @Column(name = "longi", property = "NOT NULL")
    protected String longi;
    /** 手机中心对应的纬度*/
    @Column(name = "lati", property = "NOT NULL")
    protected String lati;
    /** 手机中心对应的距离*/
    @Column(name = "length", property = "NOT NULL")
    protected String length;
    /** 手机中心对应的范围*/
    @Column(name = "range", property = "NOT NULL")
    protected String range;
    /** 手机中心对应的经纬度数组*/
    private String[] coordinate;
     
    /**
     * 取得详细地址.
     * @return 详细地址字符串
     */
    public String getAddr() {
        return addr;
    }
    /**
     * 取得对应城市.
     * @return 城市
     */
    public String getCity() {
        return city;
    }
    /**
     * 获取经纬度数组
     * @return 经纬度数组
     */
    public String[] getCoordinate() {
    	if(coordinate==null){
    		coordinate = new String[] {longi,lati};
    	}
        return coordinate.clone();
    }
    /**
     * 获取对应国家.
     * @return 对应国家
     */
    public String getCountry() {
        return country;
    }
    /**
     * 获取对应县/区.
     * @return 对应县/区
     */
    public String getDistrict() {
        return district;
    }
    /**
     * 获取id
     * @return 手机中心id
     */
    public String getId() {
        return id;
    }
    /**
     * 获取距离
     * @return 距离
     */
    public String getLength() {
        return length;
    }
    /**
     * 获取名称
     * @return 名称
     */
    public String getName() {
        return name;
    }
    /**
     * 获取手机中心电话
     * @return 电话号码
     */
    public String getPhone() {
        return phone;
    }
    /**
     * 获取对应省份
     * @return 对应省份
     */
    public String getProvince() {
        return province;
    }
    /**
     * 设置详细地址
     * @param addr 详细地址
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }
    /**
     * 设置所有字段数据的方法.
     * @param id 手机中心id号
     * @param country 国家
     * @param province 省份
     * @param city 城市
     * @param district 县/区
     * @param name 手机中心名称
     * @param addr 详细地址
     * @param phone 电话
     * @param longi 经度
     * @param lati 纬度
     * @param length 距离
     * @param range 范围
     */
    public void setAllTheData(String id, String country, String province,
            String city, String district, String name, String addr,
            String phone, String longi, String lati, String length, String range) {
        this.id = id;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.name = name;
        this.addr = addr;
        this.phone = phone;
        this.longi = longi;
        this.lati = lati;
        this.length = length;
        this.range = range;        
    }
    /**
     * 设置城市数据
     * @param city 城市
     */
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * 设置经纬度
     * @param longi 经度
     * @param lati 纬度
     */
    public void setCoordinate(String longi, String lati) {
    	coordinate = new String[] { longi, lati };
    }
    /**
     * 设置国家数据
     * @param country 国家
     */
    public void setCountry(String country) {
        this.country = country;
    }
    /**
     * 设置县/区数据
     * @param district 县/区
     */
    public void setDistrict(String district) {
        this.district = district;
    }
    /**
     * 设置手机中心id号
     * @param id 手机中心id号
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * 设置对应纬度数据
     * @param lati 纬度
     */
    public void setLati(String lati) {
        this.lati = lati;
    }
    /**
     * 设置手机中心对应的距离数据
     * @param length 距离
     */
    public void setLength(String length) {
        this.length = length;
    }
    /**
     * 设置手机中心对应的经度数据
     * @param longi 经度
     */
    public void setLongi(String longi) {
        this.longi = longi;
    }
    /**
     * 设置手机中心名称
     * @param name 手机中心名称
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 设置电话号码
     * @param phone 电话号码
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * 设置对应省份数据
     * @param province 省份
     */
    public void setProvince(String province) {
        this.province = province;
    }
    /**
     * 设置手机中心对应的范围数据
     * @param range 范围
     */
    public void setRange(String range) {
        this.range = range;
    }
}
