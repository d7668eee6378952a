/*
 * Fetches the related-attribute list from a fixed endpoint, with the caller's parameters appended
 * to the URL, and parses the JSON with Gson. It then regroups the nested lists of child values
 * into parent entries and posts them on the default EventBus inside a CategoryAttrEventEntity.
 * BaseRunnable.run calls getData, which runs getHttpData and then getAttrData in that order.
 * Nothing is posted when the fetch, the parse or the regrouping yields null.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.category.entities.AttrCategoryListEntity;
import com.jallevio.client.common.entities.AttrChildValueBeen;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.huawei.jallevio.data.bean.CategoryAttrEventEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：获取所有相关属性列表
 */
@NBSInstrumented
public class AllRelAttrRunnable extends BaseRunnable {
    private static final String TAG = "AllRelAttrRunnable";

    public AllRelAttrRunnable(Context context, ArrayMap<String, String> params) {
        super(context,
                Utils.buildUrlWithParams("https://mw.jallevio.com/category/getAllRelAttrList.json", params));
    }

    @Override
    public void getData() {
        // Null when the body is empty or the JSON cannot be parsed; getAttrData then returns null.
        AttrCategoryListEntity attrCategoryListEntity = getHttpData();
        List<AttrParentValueBeen> attrEntityList = getAttrData(attrCategoryListEntity);
        // A non-null but empty list is still posted, for example when every inner list of
        // attrValue is empty.
        if (attrEntityList != null) {
            // 有网络 有数据
            CategoryAttrEventEntity attrEventEntity = new CategoryAttrEventEntity();
            attrEventEntity.setAttrParent(attrEntityList);
            EventBus.getDefault().post(attrEventEntity);
        }

    }

    /**
     * 获取网络数据
     */
    private AttrCategoryListEntity getHttpData() {
        String content = null;
        AttrCategoryListEntity attrCategoryListEntity = null;
        String callerModel = Utils.getCallerClazzName(TAG);
        // Synchronous GET that blocks whichever thread is executing run().
        content = BaseHttpManager.synGet(url, String.class, callerModel);
        Logger.i(TAG, "getHttpData " + content);
        try {
            if (!TextUtils.isEmpty(content)) {
                attrCategoryListEntity =
                        gson.fromJson(content, AttrCategoryListEntity.class);

            }
        } catch (JsonSyntaxException e) {
            // A parse failure is only logged, so the method returns null and no event follows.
            Logger.e(TAG, e.getMessage());
        }
        return attrCategoryListEntity;
    }

    /**
     * 组织属性
     */
    public List<AttrParentValueBeen> getAttrData(AttrCategoryListEntity attrCategoryListEntity) {
        // Stays null for a null entity or an empty attrValue, which is how getData knows to post
        // nothing.
        List<AttrParentValueBeen> arrtEntityList = null;
        if (attrCategoryListEntity != null) {
            if (!Utils.isListEmpty(attrCategoryListEntity.getAttrValue())) {
                arrtEntityList = new ArrayList<AttrParentValueBeen>();
                ArrayList<ArrayList<AttrChildValueBeen>> listWrapsJO = attrCategoryListEntity.getAttrValue();
                for (int i = 0; i < listWrapsJO.size(); i++) {
                    AttrParentValueBeen attrParentValueBeen = new AttrParentValueBeen();
                    ArrayList<AttrChildValueBeen> listItemJO = listWrapsJO.get(i);
                    // Null or empty inner lists are skipped, so the result can be shorter than
                    // attrValue and its indexes need not match.
                    if (!Utils.isListEmpty(listItemJO)) {
                        List<AttrChildValueBeen> m_ItemData = new ArrayList<AttrChildValueBeen>();
                        String name = "";

                        for (int j = 0; j < listItemJO.size(); j++) {
                            AttrChildValueBeen childBeen = listItemJO.get(j);
                            if (childBeen != null) {
                                // The parent name is taken from the last non-null child. Children
                                // named A then B give the parent name B. If every child is null,
                                // the name stays "" and the child list is empty.
                                name = childBeen.getName();
                                m_ItemData.add(childBeen);
                            }
                        }
                        attrParentValueBeen.setChildList(m_ItemData);
                        attrParentValueBeen.setName(name);
                        arrtEntityList.add(attrParentValueBeen);
                    }


                }

            }
        }

        return arrtEntityList;
    }
}
