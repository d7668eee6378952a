/*
 * Drives a paged menu grid of RollingMenuBean entries with a three-button RadioGroup indicator.
 * updateMenus trims the list to 15 entries and pads partial pages with placeholder entries whose
 * link type is "-11", so each page of five is full. It then sets which indicator buttons show.
 * Placeholders get view type 1 and an empty layout, and real entries show a name and icon. A tap
 * on a real entry opens a category screen when its link is in the fixed link-to-category map, or
 * otherwise opens the link itself.
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.braderen.vmalldata.network.constants.RequestUrl;
import com.huawei.braderen.vmalldata.network.response.RollingMenuBean;
import com.braderen.vmallsapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtil;
import unnamed.ImageLoader6;
import unnamed.ImageLoader4;
import unnamed.LinkNavigator;

public class RollingMenuAdapter extends RecyclerView.Adapter {
    Context context;
    List<RollingMenuBean> menus;
    RadioGroup indicatorGroup;
    /**
     * Static, so one map is shared by every instance; it is filled on the first call to
     * getCategoryIdMap.
     */
    private static HashMap<String, String> linkToCategoryIds = new HashMap();
    /**
     * The list passed in is trimmed and padded in place, so the caller's list changes too.
     */
    public RollingMenuAdapter(List<RollingMenuBean> list, Context context2, RadioGroup radioGroup) {
        this.context = context2;
        this.menus = list;
        this.indicatorGroup = radioGroup;
        updateMenus(list, radioGroup);
    }

    private void updateMenus(List<RollingMenuBean> list, RadioGroup radioGroup) {
        List<RollingMenuBean> arrayList;
        int i2;
        // Removing index 15 over and over drops every entry past the fifteenth; for example, 18
        // entries lose 3.
        if (!CommonUtil.isEmpty(this.menus) && this.menus.size() > 15) {
            int removeCount = this.menus.size() - 15;
            for (int i = 0; i < removeCount; i++) {
                this.menus.remove(15);
            }
        }
        if (!CommonUtil.isEmpty(this.menus)) {
            // Lists of 6 to 9 entries are padded to 10, and lists of 11 to 14 to 15. For example,
            // 7 entries get 3 placeholders. Sizes of 5, 10 or 15 or fewer than 5 are left as they
            // are.
            if (this.menus.size() < 10 && this.menus.size() > 5) {
                int size = 10 - this.menus.size();
                arrayList = new ArrayList<>();
                for (i2 = 0; i2 < size; i2++) {
                    RollingMenuBean rollingMenuBean = new RollingMenuBean();
                    rollingMenuBean.setLinkType("-11");
                    arrayList.add(rollingMenuBean);
                }
                this.menus.addAll(arrayList);
            }
            if (this.menus.size() < 15 && this.menus.size() > 10) {
                int size2 = 15 - this.menus.size();
                arrayList = new ArrayList<>();
                for (i2 = 0; i2 < size2; i2++) {
                    RollingMenuBean rollingMenuBean2 = new RollingMenuBean();
                    rollingMenuBean2.setLinkType("-11");
                    arrayList.add(rollingMenuBean2);
                }
                this.menus.addAll(arrayList);
            }
        }
        // Callers pass the same list that was just trimmed and padded, so these sizes count
        // placeholders. Under 6 entries hides the indicator. Up to 10 entries shows two buttons,
        // and 11 or more shows all three. The group needs at least three children.
        if (CommonUtil.isEmpty(list) || list.size() < 6) {
            radioGroup.setVisibility(View.INVISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            if (list.size() < 11) {
                radioGroup.getChildAt(2).setVisibility(View.GONE);
            } else {
                radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
            }
            radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
            radioGroup.getChildAt(0).setVisibility(View.VISIBLE);
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * The keys are full page links built on the base URL, and each maps to the category id to open
     * for that menu link.
     */
    public Map<String, String> getCategoryIdMap() {
        if (linkToCategoryIds.size() == 0) {
            String str = RequestUrl.WAP_BASE_URL;
            linkToCategoryIds.put(str + "/category/detail-371-371", "427");
            linkToCategoryIds.put(str + "/category/detail-373-373", "467");
            linkToCategoryIds.put(str + "/category/detail-379-379", "483");
            linkToCategoryIds.put(str + "/category/detail-423-423", "461");
            linkToCategoryIds.put(str + "/category/detail-375-375", "523");
            linkToCategoryIds.put(str + "/category/detail-421-421", "449");
            linkToCategoryIds.put(str + "/category/detail-403-403", "491");
            linkToCategoryIds.put(str + "/category/detail-377-377", "501");
            linkToCategoryIds.put(str + "/category/detail-381-381", "535");
            linkToCategoryIds.put(str + "/category/detail-407-407", "517");
            linkToCategoryIds.put(str + "/category/detail-45-45", "545");
        }
        return linkToCategoryIds;
    }

    public void setMenus(List<RollingMenuBean> list) {
        this.menus = list;
        updateMenus(list, this.indicatorGroup);
    }

    /**
     * A null or empty menu list shows no items.
     */
    public int getItemCount() {
        if (CommonUtil.isEmpty(this.menus)) {
            return 0;
        }
        return this.menus.size();
    }

    public int getItemViewType(int i) {
        String linkType = this.menus.get(i).getLinkType();
        // "-11" marks a placeholder entry
        if (!linkType.equals("-11")) {
            return 0;
        }
        return 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RollingMenuBean rollingMenuBean = this.menus.get(i);
        // Only view type 0 is bound, so placeholder rows keep their empty layout and have no click
        // action.
        if (rollingMenuBean != null) {
            int itemViewType = getItemViewType(i);
            if (itemViewType == 0) {
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
                menuItemViewHolder.name.setText(rollingMenuBean.getMenuName());
                ImageLoader6.loadImage(this.context, menuItemViewHolder.icon, rollingMenuBean.getIconPath(), ImageLoader4.defaultOptions());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String linkAddress= rollingMenuBean.getLinkAddress();
                        // The link must match a key exactly. A match opens the category by id with
                        // the menu name, and any other link is opened as a URL.
                        String categoryId = RollingMenuAdapter.this.getCategoryIdMap().get(linkAddress);
                        if (!TextUtils.isEmpty(categoryId)) {
                            LinkNavigator.openCategory(context,  categoryId, rollingMenuBean.getMenuName());
                        } else {
                            LinkNavigator.openUrl(context, linkAddress);
                        }
                    }
                });
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 0 gets the empty placeholder layout.
        if (viewType != 0) {
            return new EmptyItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rolling_menu_empty_item, viewGroup, false));
        }
        return new MenuItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rolling_menu_item, viewGroup, false));
    }

    static class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the icon and name views once per holder, so each bind can reuse them.
     */
    static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public MenuItemViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.rolling_img);
            this.name = (TextView) view.findViewById(R.id.rolling_name);
        }
    }
}
