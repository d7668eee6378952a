/*
 * Binds a list of gift groups to rows in a popup list. Each row shows either a collapsed strip of
 * thumbnails or an expanded detail list for one group, plus a select button and an expand/collapse
 * control. getView inflates or reuses a row; when only one group exists it shows just that group's
 * details and marks it selected, and otherwise getViewSub fills the title, builds fresh thumbnail
 * and detail adapters and sizes the nested list through setListHeight. The click listeners change
 * the select and open flags on the shared group objects and refresh the list, while
 * orginalSelectPositon and selectClicked remember the selection seen before the first click so
 * resetSelect can restore it.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartDiyGiftGroup;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

public class GiftPackageListAdapter extends BaseAdapter {
    private static final String TAG = "GiftPackageListAdapter";

    /**
     * Holds the adapter's own list, but the group objects inside it are the caller's, so select
     * and open changes made here show up in the caller's data.
     */
    private List<CartDiyGiftGroup> groups = new ArrayList<CartDiyGiftGroup>();

    public CartItemInfo cartItemMain;

    private Context mContext;

    /**
     * -1 means no original selection has been recorded; otherwise it is the index of the group
     * that was selected before the user started clicking.
     */
    private int orginalSelectPositon = -1;

    /**
     * True once a select button has been clicked since the last resetSelect.
     */
    private boolean selectClicked = false;

    /**
     * The list is copied into groups, and cartItemMain is handed to every detail adapter this
     * adapter creates.
     */
    public GiftPackageListAdapter(Context context, List<CartDiyGiftGroup> list,
        CartItemInfo cartItemMain) {
        this.mContext = context;
        this.cartItemMain = cartItemMain;
        addAllGiftInfo(list);
    }

    /**
     * get multi group listview
     *
     * @param position position
     * @param holder holder
     */
    private void getViewSub(final int position, ViewHolder holder) {
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.thumbList.setVisibility(View.VISIBLE);
        holder.detailList.setVisibility(View.GONE);
        boolean selected = groups.get(position).isSelect();
        boolean open = groups.get(position).isOpen();
        // Records the first selected group seen while rendering, but only until a select click
        // happens, so the pre-click selection survives for resetSelect.
        if (selected && orginalSelectPositon < 0 && !selectClicked) {
            orginalSelectPositon = position;
        }

        Logger2.INSTANCE.info(TAG, "orginalSelectPositon=" + orginalSelectPositon + "--selected="
            + selected + "--position=" + position + "--open=" + open);
        holder.selectButton.setSelected(selected);
        holder.titleText.setText(groups.get(position).getGroupName());
        holder.actionText.setText(open ? R.string.pack_up : R.string.unfold);
        holder.arrowImage.setSelected(open);
        // Each bind builds new child adapters from the current group, so the select and open
        // changes made by the listeners are picked up on the next refresh.
        holder.detailList.setAdapter(
            new GiftPackageDetailAdapter(mContext, groups.get(position), cartItemMain));
        holder.thumbList.setAdapter(
            new GiftPackageThumbAdapter(mContext, groups.get(position).getDiyGiftList()));

        // Must run after the detail adapter is set, because the height is measured from that
        // adapter's rows.
        setListHeight(holder);

        holder.selectButton.setTag(R.id.cart_diy_group_position_current, position);
        holder.selectButton.setOnClickListener(selectListener);
        holder.actionLayout.setTag(position);
        holder.actionLayout.setOnClickListener(openListener);

        // Open groups show their detail list and hide the thumbnails, and closed groups do the
        // reverse; the visibilities set at the top are overridden here.
        holder.detailList.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.thumbList.setVisibility(open ? View.GONE : View.VISIBLE);
        // 设置不显示分割线
        holder.divider.setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Gives the nested detail ListView a fixed height equal to its content, so all rows show
     * inside the outer list without a separate scroll. A null adapter leaves the height unchanged.
     */
    private void setListHeight(ViewHolder holder) {

        ListAdapter adapter = holder.detailList.getAdapter();
        if (null != adapter) {
            int totalHeight = 0;
            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                View listItem = adapter.getView(i, null, holder.detailList);
                // Passing 0 for both specs measures each row with no size limit, so the measured
                // height is the row's natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = holder.detailList.getLayoutParams();
            // The row heights are summed and one divider is added between each pair of rows; for
            // example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px, and an
            // empty adapter gives 0.
            params.height = totalHeight
                + (holder.detailList.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
            holder.detailList.setLayoutParams(params);
        }
    }

    /**
     * A null list keeps the current groups. This method does not refresh the view, so a visible
     * list needs notifyDataSetChanged afterwards.
     */
    public void addAllGiftInfo(List<CartDiyGiftGroup> list) {
        if (null != list) {
            groups.clear();
            groups.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return CommonUtils.isValidIndex(groups, position) ? groups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder v = null;
        // A new row caches all of its child views in a ViewHolder. A recycled row whose tag is not
        // a ViewHolder is returned below without being bound.
        if (convertView == null) {
            v = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.cart_gift_popwindow_item, null);
            v.titleLayout = convertView.findViewById(R.id.title_layout);
            v.selectButton = (ImageView) (v.titleLayout).findViewById(R.id.iv_select_btn);
            v.titleText = (TextView) (v.titleLayout).findViewById(R.id.tv_title);
            v.actionText = (TextView) (v.titleLayout).findViewById(R.id.tv_action);
            v.arrowImage = (ImageView) (v.titleLayout).findViewById(R.id.iv_arrow);
            v.detailList =
                (ListView) convertView.findViewById(R.id.gift_detail_list);

            v.thumbList =
                (HorizontalListView) convertView.findViewById(R.id.gift_thumb_list);
            v.divider = convertView.findViewById(R.id.divider);
            v.actionLayout = (LinearLayout) (v.titleLayout).findViewById(R.id.action_layout);
            convertView.setTag(v);
        } else if (convertView.getTag() instanceof ViewHolder) {
            v = (ViewHolder) convertView.getTag();
        }

        if (v == null) {
            return convertView;
        }

        // When the framework reports device type 2, side margins are added to the title, detail
        // list and thumbnail strip.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            CommonUtils2.setMargins(v.titleLayout, CommonUtils2.dpToPx(mContext, 8.0f), 0,
                CommonUtils2.dpToPx(mContext, 8.0f), 0);
            CommonUtils2.setMargins(v.detailList, CommonUtils2.dpToPx(mContext, 8.0f), 0,
                CommonUtils2.dpToPx(mContext, 8.0f), 0);
            CommonUtils2.setMargins(v.thumbList, CommonUtils2.dpToPx(mContext, 16.0f), 0,
                CommonUtils2.dpToPx(mContext, 8.0f), 0);
        }
        // With a single group there is nothing to choose between, so the title and thumbnails are
        // hidden, the details are always shown and the group is forced to selected.
        if (groups.size() == 1) {
            v.titleLayout.setVisibility(View.GONE);
            v.thumbList.setVisibility(View.GONE);
            v.detailList.setVisibility(View.VISIBLE);
            groups.get(position).setSelect(true);
            v.detailList.setAdapter(
                new GiftPackageDetailAdapter(mContext, groups.get(position), cartItemMain));
            v.divider.setVisibility(View.GONE);
            setListHeight(v);
        } else {
            getViewSub(position, v);
        }
        return convertView;
    }

    static class ViewHolder {
        View titleLayout;
        ImageView selectButton, arrowImage;
        TextView actionText, titleText;
        ListView detailList;
        HorizontalListView thumbList;
        LinearLayout actionLayout;
        View divider;

        private ViewHolder() {
        }
    }

    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the keyed tag set in getViewSub, so this listener and
            // openListener read their positions from different tags.
            int position = (int) v.getTag(R.id.cart_diy_group_position_current);
            // If no original selection was recorded during rendering (for example, because no
            // selected row has been bound yet), the first selected group in the data is taken as
            // the original before anything changes.
            if (orginalSelectPositon < 0 && !selectClicked) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelect()) {
                        orginalSelectPositon = i;
                        break;
                    }
                }
            }
            selectClicked = true;
            // Makes the clicked group the only selected one; for example, clicking position 1 of 3
            // leaves only groups.get(1) selected.
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setSelect(position == i);
                Logger2.INSTANCE.debug(TAG,
                    "selectListener:orginalSelectPositon=" + orginalSelectPositon + "--position="
                        + position + "--i=" + i);
                Logger2.INSTANCE.debug(TAG, "selectListener:isOpen=" + groups.get(i).isOpen());
            }
            Logger2.INSTANCE.debug(TAG, "selectListener:v.isSelected()=" + v.isSelected());
            // The list is refreshed only when the tapped button was not already shown as selected,
            // so tapping the current selection causes no redraw.
            if (!v.isSelected()) {
                notifyDataSetChanged();
            }
        }
    };

    private View.OnClickListener openListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the plain tag set on actionLayout in getViewSub and flips that group's open
            // flag, so the row switches between thumbnails and details on refresh.
            int position = (int) v.getTag();
            groups.get(position).setOpen(!groups.get(position).isOpen());
            notifyDataSetChanged();
        }
    };

    /**
     * restore the selection to the original selected position
     */
    public void resetSelect() {
        Logger2.INSTANCE.info("resetSelect", "orginalSelectPositon=" + orginalSelectPositon);
        // Nothing is restored when no original was recorded and no click has happened.
        if (orginalSelectPositon < 0 && !selectClicked) {
            return;
        }
        // Every group whose index differs from the recorded original is deselected; if the
        // original is still -1 (a click happened with nothing selected before), all groups end up
        // deselected.
        for (int position = 0; position < groups.size(); position++) {
            groups.get(position).setSelect(position == orginalSelectPositon);
        }
        // Clearing both fields lets the next render or click record a new original selection.
        orginalSelectPositon = -1;
        selectClicked = false;
    }

    /**
     * Exposes the recorded index, where -1 means none has been recorded.
     */
    public int getOrginalSelectPositon() {
        return orginalSelectPositon;
    }

    public void setOrginalSelectPositon(int orginalSelectPositon) {
        this.orginalSelectPositon = orginalSelectPositon;
    }

}
