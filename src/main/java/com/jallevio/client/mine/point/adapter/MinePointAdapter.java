/*
 * Feeds a list with point-history rows, each showing a description, a trimmed time, an optional
 * service unit name, a signed point value and an optional order code. getView reuses or inflates a
 * row, fills it through bindItem, then sets divider visibility and a background chosen by
 * position. The order code can be cut to one line or opened with an arrow. The usable text width
 * is measured once, on a posted runnable, and cached in textWidth for every later row. The open or
 * closed state is kept on each bean, so a recycled row is redrawn in the right state.
 */
package com.jallevio.client.mine.point.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.PointHisDetailListBean;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.mine.R;

import java.util.ArrayList;
import java.util.List;

public class MinePointAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    /**
     * setItems keeps the caller's list object itself, so addItems appends into that same list;
     * neither method notifies observers, so the caller must refresh the view.
     */
    public List<PointHisDetailListBean> items = new ArrayList();

    public MinePointAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setItems(List<PointHisDetailListBean> items) {
        if (null != items) {
            this.items = items;
        }
    }

    public void addItems(List<PointHisDetailListBean> items) {
        if (this.items != null && null != items) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public PointHisDetailListBean getItem(int position) {
        // An out-of-range position gives null, which bindItem treats as nothing to bind.
        if (CommonUtils.isValidIndex(items, position)) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Fresh rows get their holder stored in the tag, so later reuse skips the findViewById
            // lookups.
            convertView = inflater.inflate(R.layout.listitem_mine_point, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled view whose tag is not a ViewHolder gets a new holder built from its children.
        ViewHolder holder = convertView.getTag() instanceof ViewHolder ? (ViewHolder) convertView.getTag() : new ViewHolder(convertView);
        bindItem(getItem(position), holder);
        // INVISIBLE rather than GONE hides the last row's divider but keeps its space.
        if (position == getCount() - 1) {
            holder.getDivider(holder).setVisibility(View.INVISIBLE);
        } else {
            holder.getDivider(holder).setVisibility(View.VISIBLE);
        }

        // Zero or one row uses the single-item background. Otherwise the first row gets the
        // top-rounded drawable, the last gets the bottom-rounded one and the rest a plain color.
        // With 3 rows: 0 is top, 1 is plain, 2 is bottom.
        if (items.size() <= 1) {
            convertView.setBackgroundResource(R.drawable.cart_product_item_bg);
        } else if (position == 0) {
            convertView.setBackgroundResource(R.drawable.color_c33_top_radius16);
        } else if (position == items.size() - 1) {
            convertView.setBackgroundResource(R.drawable.color_c33_bottom_radius16);
        } else {
            convertView.setBackgroundResource(R.color.color_c33);
        }

        return convertView;
    }

    /**
     * Pixel width used to break order codes; 0 means not yet measured. It is set from the first
     * measured row and shared by all rows after that.
     */
    public int textWidth = 0;

    public final void bindOrderCode(final ViewHolder holder, final String orderCode, final PointHisDetailListBean bean) {
        // Cleared first so a recycled row does not show the previous order code while the width
        // measurement is still pending.
        holder.getOrderNum(holder).setText("");
        if (!TextUtils.isEmpty(orderCode)) {
            holder.getBottomLayout(holder).setVisibility(View.VISIBLE);
            final TextPaint paint = holder.getOrderNum(holder).getPaint();
            // Before the first layout the view has no width, so measuring is deferred until then.
            if (textWidth == 0) {
                measureAndLayoutText(holder, orderCode, bean, paint);
            } else {
                applyExpandableText(textWidth, paint, orderCode, holder, bean);
            }
        } else {
            holder.getBottomLayout(holder).setVisibility(View.GONE);
        }
    }

    public final void measureAndLayoutText(final ViewHolder holder, final String orderCode, final PointHisDetailListBean bean, final TextPaint paint) {
        // The runnable runs on the UI thread after the current pass, when the view has a measured
        // width; it then stores that width for later binds.
        holder.getOrderNum(holder).post(new Runnable() {
            @Override
            public void run() {
                textWidth = holder.getOrderNum(holder).getMeasuredWidth();
                applyExpandableText(textWidth, paint, orderCode, holder, bean);
            }
        });
    }

    public final void applyExpandableText(int textWidth, TextPaint paint, String content, ViewHolder holder, PointHisDetailListBean bean) {
        // breakText returns how many characters fit in textWidth pixels. If the view fits 12
        // characters and the code has 20, offset is 12, so the code does not fit on one line.
        final int offset = paint.breakText(content, true, textWidth, null);
        // Closed state: only the first offset characters are shown, with a down arrow to open.
        if (!bean.isOrderOpen()) {
            if (offset < content.length()) {
                holder.getArrow(holder).setVisibility(View.VISIBLE);
                holder.getArrow(holder).setTag("down");
                holder.getOrderNum(holder).setMaxLines(1);
                final String briefText = content.substring(0, offset);
                holder.getOrderNum(holder).setText(briefText);
                holder.getArrow(holder).setImageResource(R.drawable.arrow_device_down);
                // A new listener is attached on each bind, so the one from the row's previous item
                // is replaced.
                holder.getArrow(holder).setOnClickListener(new ExpandListener(holder, content, briefText, bean));
            } else {
                holder.getOrderNum(holder).setMaxLines(1);
                holder.getArrow(holder).setVisibility(View.GONE);
                holder.getOrderNum(holder).setText(content);
            }
        } else {
            // Open state shows the full text on up to 10 lines with an up arrow. The brief text is
            // still computed so a click can close it again.
            if (offset < content.length()) {
                holder.getArrow(holder).setVisibility(View.VISIBLE);
                holder.getArrow(holder).setTag("up");
                holder.getOrderNum(holder).setMaxLines(10);
                holder.getOrderNum(holder).setText(content);
                holder.getArrow(holder).setImageResource(R.drawable.arrow_device_up);
                holder.getOrderNum(holder).setEllipsize(TextUtils.TruncateAt.END);
                final String briefText = content.substring(0, offset);
                holder.getArrow(holder).setOnClickListener(new ExpandListener(holder, content, briefText, bean));
            } else {
                holder.getOrderNum(holder).setMaxLines(1);
                holder.getArrow(holder).setVisibility(View.GONE);
                holder.getOrderNum(holder).setText(content);
            }
        }
    }

    /**
     * Toggles one row between full and brief text. It writes the state to the bean so that later
     * binds restore it.
     */
    public static class ExpandListener implements View.OnClickListener {
        public ViewHolder holder;
        public String fullText, collapsedText;
        public PointHisDetailListBean bean;

        public ExpandListener(ViewHolder holder, String fullText, String collapsedText, PointHisDetailListBean bean) {
            this.holder = holder;
            this.fullText = fullText;
            this.collapsedText = collapsedText;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (null != holder && v == holder.getArrow(holder)) {
                // The tag is always set to "down" or "up" before this listener is attached, so it
                // is not null here.
                if ("down".equals(holder.getArrow(holder).getTag().toString())) {
                    holder.getArrow(holder).setTag("up");
                    bean.setOrderOpen(true);
                    holder.getArrow(holder).setImageResource(R.drawable.arrow_device_up);
                    holder.getOrderNum(holder).setMaxLines(10);
                    holder.getOrderNum(holder).setEllipsize(TextUtils.TruncateAt.END);
                    holder.getOrderNum(holder).setText(fullText);
                } else {
                    holder.getArrow(holder).setTag("down");
                    bean.setOrderOpen(false);
                    holder.getArrow(holder).setImageResource(R.drawable.arrow_device_down);
                    holder.getOrderNum(holder).setMaxLines(1);
                    holder.getOrderNum(holder).setEllipsize(TextUtils.TruncateAt.END);
                    holder.getOrderNum(holder).setText(collapsedText);
                }
            }
        }
    }


    /**
     * A null bean returns without touching the views.
     */
    public final void bindItem(PointHisDetailListBean bean, ViewHolder holder) {
        if (bean == null) {
            return;
        }
        holder.getTitle(holder).setText(bean.getActionDesc());
        holder.getTime(holder).setText(shortenCreateTime(bean.getCreateTime()));

        String name = bean.getServiceUnitName();
        if (!TextUtils.isEmpty(name)) {
            holder.getName(holder).setVisibility(View.VISIBLE);
            holder.getName(holder).setText(name);
            // Width 0 with weight 1 lets the name take the remaining space in its LinearLayout
            // row.
            if (holder.getName(holder).getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getName(holder).getLayoutParams();
                params.width = 0;
                params.weight = 1f;
                holder.getName(holder).setLayoutParams(params);
            }
        } else {
            holder.getName(holder).setVisibility(View.GONE);
        }
        String sign = bean.getSign();
        // The sign is put before the value: "+" with 50 gives "+50", and a null sign gives just
        // "50". Only "+" is colored red.
        holder.getPoint(holder).setText((sign == null ? "" : sign) + bean.getPointValue());
        if ("+".equals(sign)) {
            holder.getPoint(holder).setTextColor(context.getResources().getColor(R.color.color_jallevio_red));
        } else {
            holder.getPoint(holder).setTextColor(context.getResources().getColor(R.color.color_c11));
        }

        bindOrderCode(holder, bean.getOrderCode(), bean);
    }

    /**
     * Holds the child views found once per inflated row. The static getters take the holder as an
     * argument.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView point;
        public TextView name, time;
        public LinearLayout bottomLayout;
        public TextView orderNum;
        public ImageView arrow;
        public View divider;

        public ViewHolder(View root) {
            title = root.findViewById(R.id.title_tv);
            point = root.findViewById(R.id.point_tv);
            name = root.findViewById(R.id.name_tv);
            time = root.findViewById(R.id.time_tv);
            bottomLayout = root.findViewById(R.id.bottom_ll);
            orderNum = root.findViewById(R.id.order_num_tv);
            arrow = root.findViewById(R.id.arrow);
            divider = root.findViewById(R.id.diliver);
        }

        public static View getDivider(ViewHolder holder) {
            return holder.divider;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static TextView getTime(ViewHolder holder) {
            return holder.time;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getPoint(ViewHolder holder) {
            return holder.point;
        }

        public static TextView getOrderNum(ViewHolder holder) {
            return holder.orderNum;
        }

        public static LinearLayout getBottomLayout(ViewHolder holder) {
            return holder.bottomLayout;
        }

        public static ImageView getArrow(ViewHolder holder) {
            return holder.arrow;
        }
    }

    /**
     * Keeps the first 16 characters, so a 19-character value becomes 16 long. Empty, null or
     * shorter strings are returned unchanged.
     */
    public final String shortenCreateTime(String orderTime) {
        String result = orderTime;
        if (TextUtils.isEmpty(orderTime) || orderTime.length() < 16) {
            return result;
        }
        return orderTime.substring(0, 16);
    }
}
