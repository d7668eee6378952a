/*
 * A notice strip, hidden at first, that inflates its own layout and, when given a NoticeType,
 * shows a matching icon and message or hides itself. Clicks on the whole view report the current
 * type to a listener, but only after setOnClickNoticeListener has registered the view as its own
 * click handler.
 */
package com.braderen.vmallsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braderen.vmallsapp.R;

public class NoticeView extends LinearLayout implements View.OnClickListener {
    private LinearLayout noticeLayout;
    private ImageView iconView;
    /**
     * Public, but assigning it directly does not change the icon, text or visibility;
     * setNoticeType does.
     */
    public NoticeType noticeType = NoticeType.DEFAULT;
    private OnNoticeClickListener clickListener;
    private TextView infoTextView;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * 初始化界面
     */
    private void initView() {
        //获取LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the root, so the layout's views become children of this
        // LinearLayout.
        View view = inflater.inflate(R.layout.vmallsapp_notice_view_layout, this);
        noticeLayout = (LinearLayout) view.findViewById(R.id.notice_layout);
        iconView=(ImageView) view.findViewById(R.id.notice_img);
        infoTextView = (TextView) view.findViewById(R.id.notice_info_tv);
        // Stays hidden until setNoticeType picks a visible type.
        setVisibility(View.GONE);
    }

    public void setNoticeType(NoticeType noticeType){
        this.noticeType = noticeType;
        // The icon is made visible for every type, including GONE, where the whole view is hidden
        // anyway.
        iconView.setVisibility(View.VISIBLE);
        switch (this.noticeType) {
            case NO_NET:
                iconView.setImageResource(R.mipmap.no_netword);
                infoTextView.setText(R.string.net_error);
                setVisibility(View.VISIBLE);
                break;
            case SERVICE_BUSY:
                iconView.setImageResource(R.mipmap.service_busy);
                infoTextView.setText(R.string.system_busy);
                setVisibility(View.VISIBLE);
                break;
            case GONE:
                setVisibility(View.GONE);
                break;
            // DEFAULT shows the view but leaves the icon and text as they were, from the layout or
            // an earlier type.
            case DEFAULT:
                setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        if(clickListener != null){
            // Reports the type last stored in noticeType.
            clickListener.onNoticeClick(noticeType);
        }
    }

    public void setOnClickNoticeListener(OnNoticeClickListener clickNoticeListener){
        this.clickListener = clickNoticeListener;
        // Registering this view as its own click listener is what lets onClick run; before this
        // call clicks are not handled here.
        setOnClickListener(this);
    }

    public enum NoticeType{
        NO_NET, SERVICE_BUSY,DEFAULT,GONE
    }
    //点击通知栏接口
    public interface OnNoticeClickListener{
        void onNoticeClick(NoticeType type);
    }
}
