package com.jallevio.client.service.serviceCenter.model;

import org.xutils.db.annotation.Column;

/**
 * Columns shared by the outlet tables centerservice_tab and centerservicesearch_tab. Every value
 * is kept as a string, including coordinates and distances. The database does not generate _id, so
 * the id must be set before saving.
 */
public class BaseCenterservice extends BaseColumn {
    private static final long serialVersionUID = 1L;

    /**
     * 服务机构id
     */
    @Column(autoGen = false, name = "_id", isId = true)
    protected String id;
    /**
     * 所属国家
     */
    @Column(name = "country", property = "NOT NULL")
    protected String country;
    /**
     * 所属省份
     */
    @Column(name = "province", property = "NOT NULL")
    protected String province;
    /**
     * 所属地级市
     */
    @Column(name = "city", property = "NOT NULL")
    protected String city;
    /**
     * 所属县
     */
    @Column(name = "district", property = "NOT NULL")
    protected String district;
    /**
     * 服务机构名称
     */
    @Column(name = "name", property = "NOT NULL")
    protected String name;
    /**
     * 服务机构地址
     */
    @Column(name = "addr", property = "NOT NULL")
    protected String addr;
    /**
     * 服务机构电话
     */
    @Column(name = "phone", property = "NOT NULL")
    protected String phone;
    /**
     * 经度
     */
    @Column(name = "longi", property = "NOT NULL")
    protected String longi;
    /**
     * 纬度
     */
    @Column(name = "lati", property = "NOT NULL")
    protected String lati;
    /**
     * 距离
     */
    @Column(name = "length", property = "NOT NULL")
    protected String length;
    /**
     * 距离
     */
    @Column(name = "range", property = "NOT NULL")
    protected String range;

    /**
     * @return the addr
     */
    public String getAddr() {
        return addr;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * 取得坐标.
     *
     * @return 坐标数组. 第一个元素为经度，第二个元素为纬度
     */
    public String[] getCoordinate() {
        // The pair is built from longi and lati on the first call and then cached, so later
        // setLongi or setLati calls do not change it. A copy of the array is returned so callers
        // cannot alter the cache.
        if (this.coordinate == null) {
            this.coordinate = new String[]{longi, lati};
        }
        return this.coordinate.clone();
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return the district
     */
    public String getDistrict() {
        return district;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the lati
     */
    public String getLati() {
        return lati;
    }

    /**
     * @return the length
     */
    public String getLength() {
        return length;
    }

    /**
     * @return the longi
     */
    public String getLongi() {
        return longi;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return the province
     */
    public String getProvince() {
        return province;
    }


    public String getRange() {
        return range;
    }

    /**
     * @param addr the addr to set
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Arguments fill the twelve columns by position, with length before range, so two swapped
     * strings still compile. The language and retention fields are not touched.
     */
    public void setAllTheData(String id, String country, String province, String city,
                              String district, String name, String addr, String phone,
                              String longi, String lati, String length, String range) {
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
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 设置坐标（经度和纬度）
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void setCoordinate(String longitude, String latitude) {
        // Only replaces the cached pair returned by getCoordinate; the stored longi and lati
        // columns keep their values.
        this.coordinate = new String[]{longitude, latitude};
    }

    /**
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @param district the district to set
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param lati the lati to set
     */
    public void setLati(String lati) {
        this.lati = lati;
    }

    /**
     * @param length the length to set
     */
    public void setLength(String length) {
        this.length = length;
    }

    /**
     * @param longi the longi to set
     */
    public void setLongi(String longi) {
        this.longi = longi;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @param province the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setRange(String range) {
        this.range = range;
    }

    private String[] coordinate;
}
