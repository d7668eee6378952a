/*
 * Request and response event for the default EventBus. A caller builds it with a request code,
 * fills in selection data such as tag id, index, tag list, visibility and counts, then calls
 * sendToTarget or sendResult to post this same instance. sendResult stores a result string before
 * posting, so subscribers receiving the instance can read it.
 */
package com.jallevio.client.framework.entity;

import com.jallevio.client.framework.bean.SystemTag;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductTabSelectEventEntity {

    /**
     * Starts at -1 until setTagId is called, as index does at its declaration.
     */
    private long tagId = -1;

    private int request;

    private int index = -1;

    private List<SystemTag> tagList;

    private boolean isShow;

    private String result;

    /**
     * The three boxed counts stay null until set, so a receiver that unboxes them must check for
     * null first.
     */
    private Integer count;

    private Integer hasImageCount;

    private Integer topCount;


    public ProductTabSelectEventEntity( int request ) {
        this.request = request;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getHasImageCount() {
        return hasImageCount;
    }

    public int getIndex() {
        return index;
    }

    public int getRequest() {
        return request;
    }

    public String getResult() {
        return result;
    }

    /**
     * tagId
     * 
     * @return tagId
     */
    public long getTagId() {
        return tagId;
    }

    /**
     * tagID list
     * 
     * @return tagList
     *
     */
    public List<SystemTag> getTagList() {
        return tagList;
    }

    public Integer getTopCount() {
        return topCount;
    }

    /**
     * 是否展示
     * 
     * @return boolean 是否展示
     * 
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * The result is stored before posting; reversing these two steps would let subscribers see the
     * old result.
     */
    public void sendResult( String value ) {
        setResult( value );
        sendToTarget();
    }

    public void sendToTarget() {
        // Posts this instance itself on the default EventBus, so subscribers read whatever fields
        // were set before this call.
        EventBus.getDefault().post( this );
    }

    public void setCount(Integer count){
        this.count = count ;
    }

    public void setHasImageCount(Integer count){
        this.hasImageCount = count ;
    }

    public void setIndex( int index ) {
        this.index = index;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public void setResult( String result ) {
        this.result = result;
    }

    /**
     * 设置展示
     * 
     * @param isShow 是否展示
     * 
     */
    public void setShow( boolean isShow ) {
        this.isShow = isShow;
    }

    public void setTagId( long tagId ) {
        this.tagId = tagId;
    }

    public void setTagList(List<SystemTag> tagList) {
        this.tagList = tagList;
    }

    public void setTopCount(Integer count){
        this.topCount = count ;
    }
}
