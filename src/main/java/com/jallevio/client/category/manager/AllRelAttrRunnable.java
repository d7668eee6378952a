/*
 * Fetches the attribute groups for a category query over HTTP, reshapes them for display and posts
 * them on the default EventBus. The request URL is built once in the constructor from the caller's
 * arguments and kept in the inherited url field. getData runs getHttpData, passes the parsed
 * entity to getAttrData and posts a CategoryAttrEventEntity only when getAttrData returns a list.
 * Each group in the posted list starts with an extra selected entry holding the R.string.all text.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.category.entities.AttrCategoryListEntity;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.jallevio.client.category.entities.CategoryAttrEventEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.AttrChildValueBeen;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取attr数据
 */

public class AllRelAttrRunnable extends BaseRunnable<CategoryAttrEventEntity> {
    private static final String TAG = "AllRelAttrRunnable";
    public AllRelAttrRunnable(Context context, ArrayMap<String,String> arguments) {
        super(context,Utils.buildUrlWithParams("https://api.shop.example/category/getAllRelAttrList.json",
                arguments));
    }
    /**
     * 通过http获取数据
     */
    private AttrCategoryListEntity getHttpData() {
        // Returns null when the response is empty or is not valid JSON for AttrCategoryListEntity;
        // a parse failure is only logged.
        String cid= Utils.getCallerClazzName(TAG);
        String attrRsp = BaseHttpManager.synGet(url,String.class,cid);
        LogMaker.debug(TAG, "getHttpData " + attrRsp);
        if (!TextUtils.isEmpty(attrRsp)) {
            try {
                return gson.fromJson(attrRsp,AttrCategoryListEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns null when there is no entity or no groups. It returns an empty list when every group
     * is null or empty, and that empty list is still posted by getData. Example: a group [null,
     * A(name "Color"), B(name "Color")] becomes children [all, A, B] with parent name "Color".
     */
    public List<AttrParentValueBeen> getAttrData(AttrCategoryListEntity attrCategoryListEntity){
        List<AttrParentValueBeen> attrs = null;
        if(attrCategoryListEntity==null || BaseUtils.isListEmpty(attrCategoryListEntity.getAttrValue())){
            return attrs;
        }
        attrs = new ArrayList<>();
        ArrayList<ArrayList<AttrChildValueBeen>> attrList = attrCategoryListEntity.getAttrValue();
        for(int i=0;i<attrList.size();i++){
            AttrParentValueBeen attrParent = new AttrParentValueBeen();
            ArrayList<AttrChildValueBeen> attrChild = attrList.get(i);
            // Empty groups are dropped, so the result can hold fewer entries than the response.
            if(BaseUtils.isListEmpty(attrChild)){
                continue;
            }
            List<AttrChildValueBeen> attrArray = new ArrayList<>();
            AttrChildValueBeen firstValue = new AttrChildValueBeen();
            firstValue.setValue(context.getResources().getString(R.string.all));
            firstValue.resetIsSelected(true);
            attrParent.resetSelectedAttrName(context.getResources().getString(R.string.all));
            attrArray.add(firstValue);
            String attrName="";
            for(int j=0;j<attrChild.size();j++){
                AttrChildValueBeen secondValue = attrChild.get(j);
                if(secondValue!=null){
                // The parent name is overwritten on each pass, so the last non-null child's name
                // wins; it stays "" if every child is null.
                attrName = secondValue.getName();
                attrArray.add(secondValue);
                }
            }
            attrParent.setChildList(attrArray);
            attrParent.setName(attrName);
            attrs.add(attrParent);
        }
        return attrs;
    }
    @Override
    public void getData() {
        AttrCategoryListEntity response = getHttpData();
        List<AttrParentValueBeen> attrList = getAttrData(response);
        // A null list means the fetch or parse failed or the response held no groups, and in that
        // case nothing is posted.
        if (attrList != null) {
            CategoryAttrEventEntity attrEventEntity = new CategoryAttrEventEntity();
            attrEventEntity.setAttrParent(attrList);
            EventBus.getDefault().post(attrEventEntity);
        }
    }
}
