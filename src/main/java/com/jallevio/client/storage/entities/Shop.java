/*
 * Holds one shop's details, filled by Jackson and Serializable: address, city, province, name,
 * coordinates, two distance values, score, service time, type, a star flag, a star picture and a
 * list of picture URLs. Unknown JSON properties are ignored, and values that are not sent keep
 * their defaults.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Shop implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private String addr;
    
    private String city;
    
    /**
     * Distance is kept twice: as text here and as a float in distance. Nothing in this class keeps
     * the two in step.
     */
    private String dist;
    
    /**
     * The coordinates lng and lat are Strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String lng;
    
    private String name;
    
    private String province;
    
    /**
     * A primitive float, so a missing JSON value reads as 0.0.
     */
    private float distance;
    
    private String score;
    
    private String servicetime;
    
    private int type;
    
    private String lat;
    
    /**
     * An int used as a flag, which defaults to 0 when it is not sent.
     */
    private int isstar;
    
    private String starshoppic;
    
    /**
     * Declared as the concrete ArrayList, so setPicurls accepts only ArrayList instances. The
     * getter returns the stored list itself.
     */
    private ArrayList<String> picurls;

    public String getAddr()
    {
        return addr;
    }
    
    public String getCity()
    {
        return city;
    }
    
    public String getDist()
    {
        return dist;
    }
    
    public float getDistance()
    {
        return distance;
    }
    
    public int getIsstar()
    {
        return isstar;
    }
    
    public String getLat()
    {
        return lat;
    }
    
    public String getLng()
    {
        return lng;
    }
    
    public String getName()
    {
        return name;
    }
    
    public ArrayList<String> getPicurls()
    {
        return picurls;
    }
    
    public String getProvince()
    {
        return province;
    }
    
    public String getScore()
    {
        return score;
    }
    
    public String getServicetime()
    {
        return servicetime;
    }
    
    public String getStarshoppic()
    {
        return starshoppic;
    }
    
    public int getType()
    {
        return type;
    }
    
    public void setAddr(String addr)
    {
        this.addr = addr;
    }
    
    public void setCity(String city)
    {
        this.city = city;
    }
    
    public void setDist(String dist)
    {
        this.dist = dist;
    }
    
    public void setDistance(float distance)
    {
        this.distance = distance;
    }
    
    public void setIsstar(int isstar)
    {
        this.isstar = isstar;
    }
    
    public void setLat(String lat)
    {
        this.lat = lat;
    }
    
    public void setLng(String lng)
    {
        this.lng = lng;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setPicurls(ArrayList<String> picurls)
    {
        this.picurls = picurls;
    }
    
    public void setProvince(String province)
    {
        this.province = province;
    }
    
    public void setScore(String score)
    {
        this.score = score;
    }
    
    public void setServicetime(String servicetime)
    {
        this.servicetime = servicetime;
    }
    
    public void setStarshoppic(String starshoppic)
    {
        this.starshoppic = starshoppic;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
}
