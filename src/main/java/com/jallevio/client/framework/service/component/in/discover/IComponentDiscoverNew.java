package com.jallevio.client.framework.service.component.in.discover;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentDiscoverNew
 */
public interface IComponentDiscoverNew extends IComponent {

	/**
	 * 到视频列表页
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toVideoPage(Context context, Map<String, String> params);

	/**
	 * 到详情页 图文
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toContentDetailWebActivityPage(Context context, Map<String, String> params);

	/**
	 * 账号详情
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toDiscoverAccountActivityPage(Context context, Map<String, String> params);

	/**
	 * 短内容
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toShortContentPage(Context context, Map<String, String> params);

	/**
	 * 创作页
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toUGCCreatePage(Context context, Map<String, String> params);

	/**
	 * 编辑页
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toUGCEditorPage(Context context, Map<String, String> params);

	/**
	 * 专题活动页
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toTopicPage(Context context, Map<String, String> params);

	/**
	 * 首页数据
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse obtainHomePageNew(Context context, final Map<String, String> params);

	/**
	 * 判断是否发现页面详情
	 *
	 * @param activity
	 */
	boolean isDiscoverNewActivity(Activity activity);

	/**
	 * 关注/取关返回 视频列表
	 */
    void accountFollowState();

	/**
	 * 获取 当前上传的ugc类型
	 *
	 * @return
	 */
    int getCurrentUGCType();

	/**
	 * 设置当前 上传的ugc类型
	 *
	 * @param currentUGCType
	 */
    void setCurrentUGCType(int currentUGCType);

	/**
	 * 添加ugc上传的内容
	 * @param content
	 */
    void addUGCContent(Object content);

	/**
	 * 上传ugc资源成功 删除文件
	 * @param info
	 */
    void delUGCFile(Object info);

	/**
	 * 上传ugc资源
	 * @param file
	 * @param listener
	 */
    void uploadUGCFile(Object file, Object listener);

	/**
	 * ucg 记录 重传url
	 * @param url
	 */
    Object setUrl(String url);

}
