package com.jallevio.client.centralService.entities;

import org.xutils.db.annotation.Column;

/**
 * Basic centerService object class, add the basic data to save,
 * such as center name, address and other data.
 * 基本维修中心类，添加保存基础信息数据的字段，如维修中心名称，地址和其他信息。
 *
 */
public class BaseCenterservice extends BaseColumn
{
    /**
     * Keeps the serialised form stable for objects passed between pages in a Bundle.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This maintenance center ID
     * 本维修中心ID
     */
    @Column(autoGen = false, name = "_id", isId = true)
    protected String id;

    // Country
    // 国家
    @Column(name = "country", property = "NOT NULL")
    protected String country;

    // Province or municipality directly under the Central Government.
    // 省份或直辖市
    @Column(name = "province", property = "NOT NULL")
    protected String province;

    // Prefecture level cities and lower levels of administrative
    // 地区级市及以下级别的行政市
    @Column(name = "city", property = "NOT NULL")
    protected String city;

    // District level cities or counties
    // 区级市或县
    @Column(name = "district", property = "NOT NULL")
    protected String district;

    // The name of the maintenance center
    // 维修中心的名字
    @Column(name = "name", property = "NOT NULL")
    protected String name;

    // Maintenance center address
    // 维修中心地址
    @Column(name = "addr", property = "NOT NULL")
    protected String addr;

    // Maintenance center contact
    // 维修中心联系方式
    @Column(name = "phone", property = "NOT NULL")
    protected String phone;

    // Service scope description.
    // 接收服务范围说明
    @Column(name = "range", property = "NOT NULL")
    protected String range;

    // Longitude.
    // 经度
    @Column(name = "longi", property = "NOT NULL")
    protected String longi;

    // Latitude.
    // 纬度
    @Column(name = "lati", property = "NOT NULL")
    protected String lati;

    // Length
    // 长度
    @Column(name = "length", property = "NOT NULL")
    protected String length;

    /**
     * Cached pair built from longi and lati; once built or set, later setLongi or setLati calls
     * don't change it.
     */
    private String[] coordinate;

    public String getAddr()
    {
        return addr;
    }

    public String getCity()
    {
        return city;
    }

    /**
     * Built on first call from the current longi and lati, then returned as a clone so callers
     * can't alter the cache; longi "116.4" and lati "39.9" give ["116.4", "39.9"].
     */
    public String[] getCoordinate()
    {
        if(coordinate == null)
            coordinate = new String[]{longi, lati};
        return coordinate.clone();
    }

    public String getCountry()
    {
        return country;
    }

    public String getDistrict()
    {
        return district;
    }

    public String getId()
    {
        return id;
    }

    public String getLength()
    {
        return length;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getProvince()
    {
        return province;
    }

    public void setAddr(String addr)
    {
        this.addr = addr;
    }

    /**
     * Arguments are positional and in a different order from the fields: longi, lati and length
     * come before range, so callers must match this order. The cached coordinate and the
     * BaseColumn fields are left as they are.
     */
    public void setAllTheData(String id, String country, String province, String city,
                              String district, String name, String addr, String phone,
                              String longi, String lati, String length, String range)
    {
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

    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * Replaces only the cached pair; longi and lati, the stored columns, keep their values.
     */
    public void setCoordinate(String longi, String lati)
    {
        coordinate = new String[]{longi, lati};
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLati(String lati)
    {
        this.lati = lati;
    }

    public void setLength(String length)
    {
        this.length = length;
    }

    public void setLongi(String longi)
    {
        this.longi = longi;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setRange(String range)
    {
        this.range = range;
    }
}
