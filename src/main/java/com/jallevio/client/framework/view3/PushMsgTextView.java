/*
 * An in-app push message card that shows either a normal message (title, content and a go-to-look
 * button) or a customer-service message (icon, title, relative time, content and a reply hint),
 * chosen by PushMsgBean.isCsMsg. The view handles touches itself. An upward swipe beyond the touch
 * slop animates the card's top margin from 0 to -150px and then calls the dismiss listener. A
 * touch that ends without such a swipe calls the listener stored by setOnClickListener. For
 * message type "100", the normal message's button, or the whole card for a customer-service
 * message, opens the bean's goto URL through the "/commonh5/singlepage" route. On tablets the card
 * width is set to 482dp in landscape or 442dp in portrait.
 */
package com.jallevio.client.framework.view3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PushMsgBean;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.AppGlobals;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.PushMsgWindow;

/**
 * PushMsgTextView
 */
public class PushMsgTextView extends RelativeLayout {
    /**
     * The view fields are assigned in bindViews during construction.
     */
    public TextView titleView;

    public TextView contentView;

    public TextView goToLookView;

    public RelativeLayout infoLayout;

    public RelativeLayout csInfoLayout;

    public ImageView csIconView;

    public TextView csTitleView;

    public TextView csTimeView;

    public TextView csContentView;

    public TextView csReplyView;

    /**
     * The y of the latest ACTION_DOWN, used to measure how far the touch has moved up.
     */
    public float touchStartY;

    /**
     * Filled by the setOnClickListener override instead of View's own listener, and called only
     * from onTouchEvent on ACTION_UP.
     */
    public OnClickListener clickListener;

    /**
     * Set once the current gesture has started the dismissal; reset on each ACTION_DOWN.
     */
    public boolean swiped;

    public PushMsgWindow.DismissListener dismissListener;

    public Context context;

    public RelativeLayout contentLayout;

    /**
     * PushMsgTextView
     *
     * @param context context
     */
    public PushMsgTextView(Context context) {
        // This constructor inflates the layout and binds the views like the other constructors.
        super(context);
        // The context must be set before inflateLayout because bindViews passes it to
        // DeviceUtils.isTablet.
        this.context = context;
        inflateLayout(context);
    }

    /**
     * formatTime
     *
     * @param time time
     * @return String
     */
    public final String formatTime(long time) {
        String showTime;
        // Example: 5,400,000 ms (90 minutes) is not above a day but is above an hour, so it gives
        // 1 hour, since division truncates. Exactly 60,000 ms is not above a minute, so it gives
        // "now". A time in the future gives a negative difference and also shows "now".
        long timeDif = System.currentTimeMillis() - time;
        if (timeDif > 60L * 60L * 24L * 1000L) {
            // The count is used both to pick the plural form and as the format argument.
            int timeDif2 = (int) (timeDif / (60L * 60L * 24L * 1000L));
            showTime = getResources()
                    .getQuantityString(R.plurals.msg_cs_day_ago, timeDif2,
                            timeDif2);
        } else if (timeDif > 60L * 60L * 1000L) {
            int timeDif2 = (int) (timeDif / (60L * 60L * 1000L));
            showTime = getResources()
                    .getQuantityString(R.plurals.msg_cs_hour_ago, timeDif2,
                            timeDif2);
        } else if (timeDif > 60L * 1000L) {
            int timeDif2 = (int) (timeDif / (60L * 1000L));
            showTime = getResources().getQuantityString(R.plurals.msg_cs_min_ago, timeDif2, timeDif2);
        } else {
            showTime = getResources().getString(R.string.msg_cs_now);
        }
        return showTime;
    }

    /**
     * PushMsgTextView
     *
     * @param context context
     * @param attrs attrs
     */
    public PushMsgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    // 载入文件
    public final void inflateLayout(Context context) {
        // Inflated into this view so that bindViews can find the ids among its children.
        RelativeLayout.inflate(context, R.layout.push_msg_view, this);
        bindViews();
    }

    /**
     * PushMsgTextView
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public PushMsgTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    /**
     * showCsMessage
     *
     * @param pushMsgBean pushMsgBean
     */
    public final void showCsMessage(PushMsgBean pushMsgBean) {
        infoLayout.setVisibility(GONE);
        goToLookView.setVisibility(GONE);
        // The customer-service views start GONE from bindViews and are shown only here.
        csInfoLayout.setVisibility(VISIBLE);
        csContentView.setVisibility(VISIBLE);
        csReplyView.setVisibility(VISIBLE);
        csTitleView.setText(pushMsgBean.getTitle());
        csContentView.setText(pushMsgBean.getMessage());
        // formatTime subtracts this from System.currentTimeMillis, so getCurrentTime must be in
        // epoch milliseconds.
        csTimeView.setText(formatTime(pushMsgBean.getCurrentTime()));
        ImageLoader.loadString(context, pushMsgBean.getIconUrl(), csIconView);
        String msgType = pushMsgBean.getMsgType();
        if (!BaseUtils.isBlankString(msgType)) {
            // This goes through the overridden setOnClickListener, so the URL opens on a tap that
            // ends without a swipe.
            if (msgType.equals("100")) {
                View.OnClickListener urlClickListener = new UrlClickListener(pushMsgBean);
                setOnClickListener(urlClickListener);
            }
        }
    }

    /**
     * showMessage
     *
     * @param bean bean
     */
    public void showMessage(final PushMsgBean bean) {
        if (bean.isCsMsg()) {
            showCsMessage(bean);
        } else {
            titleView.setText(bean.getTitle());
            contentView.setText(bean.getMessage());
            infoLayout.setVisibility(VISIBLE);
            goToLookView.setVisibility(VISIBLE);
            String msgType = bean.getMsgType();
            if (!BaseUtils.isBlankString(msgType)) {
                if (msgType.equals("100")) {
                    // Set on the button itself, so the button's own click handling fires it, not
                    // this view's onTouchEvent.
                    goToLookView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
                            postcard.withString("url", bean.getGotoUrl());
                            VMRouter.navigation(getContext(PushMsgTextView.this), postcard);
                        }
                    });
                }
            }
        }
    }

    public final void bindViews() {
        contentLayout = findViewById(R.id.push_msg_layout);
        infoLayout = findViewById(R.id.msg_info_layout);
        titleView = findViewById(R.id.msg_title);
        contentView = findViewById(R.id.msg_content);
        goToLookView = findViewById(R.id.go_to_look);
        csInfoLayout = findViewById(R.id.msg_cs_info_layout);
        csIconView = findViewById(R.id.image_msg_cs_icon);
        csTitleView = findViewById(R.id.msg_cs_title);
        csTimeView = findViewById(R.id.msg_cs_time);
        csContentView = findViewById(R.id.msg_cs_content);
        csReplyView = findViewById(R.id.msg_cs_reply_des);
        // The customer-service parts start hidden; only showCsMessage makes them visible.
        csInfoLayout.setVisibility(GONE);
        csContentView.setVisibility(GONE);
        csReplyView.setVisibility(GONE);
        // LayoutParams here means RelativeLayout.LayoutParams, so the casts below require
        // contentLayout's parent to be a RelativeLayout. The orientation is read once at bind
        // time, so a later rotation does not resize the card.
        if (DeviceUtils.isTablet(context)) {
            if (isLandscape()) {
                LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
                layoutParams.width = BaseUtils
                        .dpToPx(AppGlobals.getApplication(), 482.0F);
                contentLayout.setLayoutParams(layoutParams);
            } else {
                LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
                layoutParams.width = BaseUtils
                        .dpToPx(AppGlobals.getApplication(), 442.0F);
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public final boolean isLandscape() {
        // Uses the application's configuration rather than this view's resources.
        android.content.res.Configuration cf = AppGlobals.getApplication().getResources()
                .getConfiguration();
        int ori = cf.orientation;
        if (ori == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    public final void startDismissAnimation() {
        final LayoutParams layoutParams = (LayoutParams)
                contentLayout.getLayoutParams();
        // The values are pixels, not dp. Each frame writes topMargin and reassigns the params to
        // request a new layout. The animation always starts from 0, whatever the current margin.
        // With integer truncation, -150 appears only on the last frame, so onDismiss runs once.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -150);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                layoutParams.topMargin = value;
                getContentLayout(PushMsgTextView.this).setLayoutParams(layoutParams);
                if (value == -150) {
                    getDismissListener(PushMsgTextView.this).onDismiss();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared unmasked; ACTION_CANCEL falls into default, so a cancelled
        // gesture fires no click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                swiped = false;
                break;
            case MotionEvent.ACTION_UP:
                if (clickListener != null && !swiped) {
                    clickListener.onClick(PushMsgTextView.this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float touchEndY = event.getY();
                // Upward movement beyond the platform touch slop starts the dismissal once per
                // gesture and suppresses the click on UP. Smaller movement still counts as a tap.
                if ((touchStartY - touchEndY) > ViewConfiguration.get(context).getScaledTouchSlop()
                        && !swiped) {
                    swiped = true;
                    startDismissAnimation();
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the whole gesture in this view; the click is
        // delivered by hand on ACTION_UP.
        return true;
    }

    /**
     * setDisMissListener
     *
     * @param dismissListener dismissListener
     */
    public void setDisMissListener(PushMsgWindow.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Super is not called, so View's own click handling never gets this listener; it runs only
        // through onTouchEvent.
        clickListener = l;
    }

    /**
     * H5界面的实现
     */
    public class UrlClickListener implements OnClickListener {
        /**
         * The bean is captured when the message is shown, and its goto URL is read when the tap
         * happens.
         */
        public PushMsgBean bean;

        /**
         * UrlClickListener
         *
         * @param bean bean
         */
        public UrlClickListener(PushMsgBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", bean.getGotoUrl());
            VMRouter.navigation(getContext(PushMsgTextView.this), postcard);
        }
    }

    /**
     * Static accessors let the inner listeners and the animator reach this view's context, dismiss
     * listener and content layout.
     */
    public static Context getContext(PushMsgTextView pushMsgTextView) {
        return pushMsgTextView.context;
    }

    public static PushMsgWindow.DismissListener getDismissListener(PushMsgTextView pushMsgTextView) {
        return pushMsgTextView.dismissListener;
    }

    public static RelativeLayout getContentLayout(PushMsgTextView pushMsgTextView) {
        return pushMsgTextView.contentLayout;
    }
}
