/*
 * Supplies menu rows to an AdapterView, each with an icon, a title and an optional subtitle, and
 * reuses row views through a holder kept in the view's tag. A title wider than 58 dp hides the
 * subtitle. A narrower title with no subtitle gets a newline added instead. Icons load from the
 * image host, read once in the constructor, followed by each item's icon path. setMenuData refills
 * the list in place without asking for a redraw.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.MenuInfo;
import com.jallevio.client.mine.R;

import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class ServiceMenuAdapter extends BaseAdapter {

    /**
     * Limit in dp for the title width; a title whose width, measured with the title view's paint,
     * is larger than this hides the subtitle.
     */
    private static final float MAX_WIDTH = 58.0f;

    private final Context mContext;

    private List<MenuInfo> mData;

    /**
     * Read once in the constructor, so a later change of host is not seen by this adapter.
     */
    private String mPicPath;

    static class MenuViewHolder {

        ImageView iconView;

        TextView titleView;

        TextView subTitleView;

        private MenuViewHolder() {
        }
    }

    public ServiceMenuAdapter(Context context, List<MenuInfo> data) {
        mContext = context;
        mData = data;
        mPicPath = EnvConstants.getImageHost();
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public MenuInfo getItem(int position) {
        // Returns null when there is no list or the position is past its end.
        return mData != null && mData.size() > position
            ? mData.get(position)
            : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        MenuViewHolder menuViewHolder = null;
        if (rootView == null) {
            menuViewHolder = new MenuViewHolder();
            rootView = View.inflate(mContext, R.layout.center_my_jallevio_menu_item, null);
            menuViewHolder.iconView = rootView.
                findViewById(R.id.img_menu_item);
            menuViewHolder.titleView = rootView.
                findViewById(R.id.tv_menu_title);
            menuViewHolder.subTitleView = rootView.
                findViewById(R.id.tv_menu_sub_title);
            rootView.setTag(menuViewHolder);
        } else {
            Object tag = rootView.getTag();
            // A recycled view whose tag is not a holder leaves the holder null, and the row is
            // then returned without binding.
            if (tag instanceof MenuViewHolder) {
                menuViewHolder = (MenuViewHolder) tag;
            }

        }
        if (CommonUtils.isValidIndex(mData, position) && menuViewHolder != null) {
            MenuInfo menuInfo = mData.get(position);
            if (menuInfo != null) {
                if (TextUtils.isEmpty(menuInfo.getTitle())) {
                    // An empty title hides only the title; the subtitle keeps whatever visibility
                    // the recycled view had.
                    menuViewHolder.titleView.setVisibility(View.GONE);
                } else {
                    menuViewHolder.titleView.setText(menuInfo.getTitle());
                    menuViewHolder.titleView.setVisibility(View.VISIBLE);
                    // Compares the title's drawn width in pixels with 58 dp converted to pixels.
                    if (menuViewHolder.titleView.getPaint().measureText(menuInfo.getTitle())
                        > UIUtils.dpToPx(mContext, MAX_WIDTH)) {
                        menuViewHolder.subTitleView.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(menuInfo.getSubTitle())) {
                            menuViewHolder.subTitleView.setText(menuInfo.getSubTitle());
                            menuViewHolder.subTitleView.setVisibility(View.VISIBLE);
                        } else {
                            // The added newline gives the title an empty second line in place of
                            // the hidden subtitle.
                            menuViewHolder.titleView.setText(menuInfo.getTitle() + "\n");
                            menuViewHolder.subTitleView.setVisibility(View.GONE);
                        }
                    }
                }
                // With no icon path nothing is loaded, and the image view keeps what it showed
                // before.
                if (!TextUtils.isEmpty(menuInfo.getIconPath())) {
                    ImageLoader.loadString(mContext, mPicPath + menuInfo.getIconPath(), menuViewHolder.iconView);
                }
            }
        }
        return rootView;
    }

    /**
     * 服务menu data update
     */
    public void setMenuData(List<MenuInfo> list) {
        // Replaces the contents of the list given to the constructor; the caller must notify the
        // view for the change to appear.
        if (mData != null) {
            mData.clear();
            mData.addAll(list);
        }
    }
}
