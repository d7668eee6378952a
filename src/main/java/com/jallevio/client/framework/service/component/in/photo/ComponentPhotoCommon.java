/*
 * Keys for the photo component: a bundle key, a component path, a group suffix, and method names
 * for the index photo page and a big-photo page.
 */
package com.jallevio.client.framework.service.component.in.photo;

public class ComponentPhotoCommon {
    /**
     * 组件头像 SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_photo/photo";
    
  //common
    public static final String COMPONENT_SNAPSHOT ="/photo";
    
    public static final String GROUP_SUFFIX ="_photo";
    
    
    //头像界面
    public static final String METHOD_SNAPSHOT_PHOTO="index";
    
    public static final String METHOD_SNAPSHOT_BIG_PHOTO="bigphoto";
    
}
