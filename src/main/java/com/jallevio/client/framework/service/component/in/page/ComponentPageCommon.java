/*
 * Keys for the page component. Its group suffix "_uikitpage" and bundle-key segment differ from
 * its "/page" path. Method names cover the index page and a topic page.
 */
package com.jallevio.client.framework.service.component.in.page;

/**
 * 首页模块组件invoke方法KEY
 * 
 */
public class ComponentPageCommon
{
    /**
     * 组件快照SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_uikitpage/page";
    
    //common
    public static final String COMPONENT_SNAPSHOT ="/page";
    
    public static final String GROUP_SUFFIX ="_uikitpage";
    
    
    //首页
    public static final String METHOD_SNAPSHOT_HOME="index";
    
    /**
     * 专题页 METHOD_SNAPSHOT_DETAIL
     */
    public static final String METHOD_SNAPSHOT_DETAIL = "uikitactivity";
    
   

}
