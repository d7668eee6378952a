/*
 * A full-screen PopupWindow that lists share products in a RecyclerView driven by an adapter the
 * caller supplies. The constructor inflates pay_share and attaches a LinearLayoutManager and the
 * adapter. It then hooks the close image to this class's onClick and sets an animation style and a
 * dismiss listener on the popup. Showing, querying visibility and dismissing go through the public
 * methods.
 */
package com.jallevio.client.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.pay.R;
import com.jallevio.client.pay.view.adapter.ShareProductAdapter;

/**
 * 选择分享商品PopWindow
 *
 */
public class SelectShareProductPopWindow implements View.OnClickListener {


    /**
     * 弹窗主view
     */
    private View mPopMainView;

    /**
     * 分享商品列表
     */
    private RecyclerView prdlistview;


    /**
     * poupWindow
     */
    private PopupWindow mPopupWindow;

    /**
     * 关闭按钮
     */
    private ImageView close;

    /**
     * 上下文
     */
    private Context mContext;

    public SelectShareProductPopWindow(Context context, ShareProductAdapter mShareProductAdapter) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mPopMainView = inflater.inflate(R.layout.pay_share, null);

        prdlistview = mPopMainView.findViewById(R.id.shareProduct_list);
        close = mPopMainView.findViewById(R.id.btn_gift_close);
        close.setOnClickListener(this);
        // A RecyclerView lays out no rows without a layout manager. LinearLayoutManager's default
        // orientation is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        prdlistview.setLayoutManager(layoutManager);
        prdlistview.setAdapter(mShareProductAdapter);
        // FILL_PARENT is the older name for MATCH_PARENT, so the popup spans the full width and
        // height.
        mPopupWindow = new PopupWindow(mPopMainView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public native void onDismiss();
        });

    }

    /**
     * 显示PopWindow
     */
    public native void showPopWindow();

    /**
     * mPopupWindow是否正在显示
     */
    public native boolean getPopwindowIsShow();

    @Override
    public native void onClick(View v);

    public native void dismiss();
}
