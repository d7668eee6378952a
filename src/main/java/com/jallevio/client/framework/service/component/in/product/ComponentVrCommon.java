/*
 * Keys for the VR component: a bundle key, a component path, a group suffix, and the method name
 * "guider" for its guide scene.
 */
package com.jallevio.client.framework.service.component.in.product;

/**
 * VR模块组件invoke方法KEY
 * 
 */
public class ComponentVrCommon{
	/**
	 * 组件VR SNAPSHOT
	 */
	public static final String SNAPSHOT = "/component_vr/vr";

	// common
	public static final String COMPONENT_SNAPSHOT = "/vr";
	public static final String GROUP_SUFFIX = "_vr";

	/**
	 * 组件VR SNAPSHOT
	 */
	public static final String METHOD_SNAPSHOT_VR = "guider";

}
