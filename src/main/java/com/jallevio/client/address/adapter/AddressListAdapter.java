/*
 * Shows shipping addresses in a RecyclerView, one row per ShoppingConfigEntity, with consignee,
 * mobile, an optional landline, the formatted address and a "default" checkbox. onCreateViewHolder
 * and onBindViewHolder hand off to the typed helpers createAddressViewHolder and bindViewHolder.
 * Row actions are passed to an AddressActionListener: checking the box calls setDefault, and the
 * edit and delete views call editAddress and deleteAddress. The caller owns the list and swaps it
 * with setAddressList, which redraws every row.
 */
package com.jallevio.client.address.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.address.utils.AddressUtils;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.BaseUtils;

/**
 * adapter
 *
 */

public class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * 地址数据
     */
    private List<ShoppingConfigEntity> addressList;
    /**
     * 监听器
     */
    private AddressActionListener listener;

    /**
     * 构造函数
     *
     * @param list     地址数据
     * @param listener 监听器
     */
    public AddressListAdapter(List<ShoppingConfigEntity> list, @NonNull AddressActionListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 and never dereferences null.
        // A non-null list is stored by reference, so changes the caller makes to it later show up
        // here.
        addressList = (list == null) ? new ArrayList<ShoppingConfigEntity>() : list;
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父容器
     * @param viewType 类型
     * @return ViewHolder
     */
    public AddressListViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, null);
        return new AddressListViewHolder(v);
    }

    /**
     * BindViewHolder
     *
     * @param holder   ViewHolder
     * @param position 位置
     */
    public void bindViewHolder(final AddressListViewHolder holder, int position) {
        // A null entry is skipped and its row gets no new text or listeners.
        final ShoppingConfigEntity entity = addressList.get(position);
        if (entity == null) {
            return;
        }
        String addressStr = AddressUtils.getAddressDesc(entity);
        holder.nameView.setText(entity.getConsignee());
        holder.mobileView.setText(entity.getMobile());
        // set phone group display
        String phone = entity.getPhone();
        // Visibility is set in both branches because holders are recycled, so a row reused from an
        // entry with a landline must hide the view again.
        if (!BaseUtils.isEmpty(phone)) {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText(phone);
        } else {
            holder.phoneView.setVisibility(View.GONE);
        }
        holder.addressView.setText(addressStr);

        holder.defaultCheckBox.setOnCheckedChangeListener(null);	// must set null first, then set check.
        // If the listener were not cleared first, this call on a recycled holder would run the
        // previous row's listener and call setDefault for the wrong entity.
        holder.defaultCheckBox.setChecked(entity.isDefault());
        // The current default row is checked and disabled so the user can't uncheck it; every
        // other row starts unchecked and enabled.
        holder.defaultCheckBox.setEnabled(!entity.isDefault());
        holder.defaultDescView.setText(entity.isDefault() ? R.string.address_list_default : R.string.address_list_set_default);
        holder.defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked reaches the listener, and unchecking reports nothing.
                // The box is not unchecked here after the call, so its final state depends on how
                // the list is refreshed later.
                if (isChecked) {
                    listener.setDefault(entity);
                }
            }
        });
        // A tap anywhere in the checkbox container acts like ticking the box: if it is unchecked,
        // setChecked(true) fires the listener above and calls setDefault. If it is already
        // checked, nothing happens.
        holder.checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.defaultCheckBox.isChecked()) {
                    holder.defaultCheckBox.setChecked(true);
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.editAddress(entity);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteAddress(entity);
                }
            }
        });
    }

    /***
     * 更新地址列表数据并刷新
     *
     * @param list 地址数据
     */
    public void setAddressList(List<ShoppingConfigEntity> list) {
        // A null list is handled the same way as in the constructor. notifyDataSetChanged then
        // rebinds every visible row, not just the ones that changed.
        addressList = (list == null) ? new ArrayList<ShoppingConfigEntity>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AddressListViewHolder
        // instances.
        bindViewHolder((AddressListViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAddressViewHolder(viewGroup, viewType);
    }

    /**
     * 地址操作listener
     */
    public interface AddressActionListener {
        /**
         * edit
         *
         * @param entity 地址
         */
        void editAddress(ShoppingConfigEntity entity);

        /**
         * 设置默认
         *
         * @param entity 地址
         */
        void setDefault(ShoppingConfigEntity entity);

        /**
         * 删除
         *
         * @param entity 地址
         */
        void deleteAddress(ShoppingConfigEntity entity);
    }

    /**
     * 定义ViewHolder
     */
    public static class AddressListViewHolder extends RecyclerView.ViewHolder {

        /**
         * 姓名
         */
        private final TextView nameView;
        /**
         * 手机
         */
        private final TextView mobileView;
        /**
         * 固话
         */
        private final TextView phoneView;
        /**
         * 地址
         */
        private final TextView addressView;
        /**
         * 设置为默认地址的CheckBox
         */
        private final CheckBox defaultCheckBox;
        /**
         * 当前地址是否是默认的说明文字
         */
        private final TextView defaultDescView;
        /**
         * 编辑按钮
         */
        private final TextView editView;

        /**
         * 删除按钮
         */
        private final TextView deleteView;

        /**
         * 是否默认checkBox的容器
         */
        private final RelativeLayout checkboxLayout;

        /**
         * item_address_list must contain every id below, with views of the field types.
         */
        public AddressListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            mobileView = itemView.findViewById(R.id.tv_mobile);
            phoneView = itemView.findViewById(R.id.tv_phone);
            addressView = itemView.findViewById(R.id.tv_address);
            defaultCheckBox = itemView.findViewById(R.id.cb_default);
            defaultDescView = itemView.findViewById(R.id.tv_default_des);
            editView = itemView.findViewById(R.id.tv_edit);
            deleteView = itemView.findViewById(R.id.tv_delete);
            checkboxLayout = itemView.findViewById(R.id.checkbox_rel);
        }
    }
}
