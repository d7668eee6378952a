/*
 * Builds a title bar by inflating action_bar_new_layout into this LinearLayout and keeping
 * references to its back button, user info block (head image and name), title, right menu and
 * follow container. Every constructor runs initView, which hides the back, user info, title and
 * menu sections, so callers show what they need through setters that return this and can be
 * chained. Clicks on the back, user info and menu layouts all arrive at onClick, which turns the
 * view id into a ClickType and passes it to the listener set by
 * setOnActionBarNewItemClickListener.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.AppGlobals;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 自定义actionBar
 */
public class ActionBarNew extends LinearLayout implements View.OnClickListener {
    /**
     * The view fields stay null until initView looks them up; every constructor calls it, so they
     * are filled once construction ends, provided the layout holds each id.
     */
    public ImageView userHeadImage;
    public TextView userNameText;
    public TextView titleText;
    public RelativeLayout rootLayout;
    public RelativeLayout leftBackLayout;
    public RelativeLayout userInfoLayout;
    public RelativeLayout rightMenuLayout;
    public RelativeLayout followLayout;
    /**
     * Read at click time, so replacing it takes effect on the next click; while it is null,
     * onClick still maps the id but reports nothing.
     */
    public ItemClickListener itemClickListener;

    /**
     * item点击事件回调
     */
    public interface ItemClickListener {
        /**
         * actionBar点击事件回调
         *
         * @param type ClickType actionBar的type类型
         */
        void onClick(ClickType type);
    }

    /**
     * actionBar的点击类型
     */
    public enum ClickType {
        /**
         * 类型：默认
         */
        DEFAULT,

        /**
         * 类型：左上返回按钮点击
         */
        LEFT_BACK,

        /**
         * 类型：右上菜单按钮点击
         */
        RIGHT_MENU,

        /**
         * 类型：左上user 信息点击
         */
        LEFT_USER_INFO;
    }

    public ActionBarNew(Context context) {
        super(context);
        initView();
    }

    public ActionBarNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Declared final because the constructors call it, so a subclass cannot override code that
     * runs before its own fields are initialised.
     */
    public final void initView() {
        // Inflated with this as the parent, so the layout's views are children of this bar before
        // the findViewById lookups below.
        inflate(getContext(), R.layout.action_bar_new_layout, this);
        rootLayout = findViewById(R.id.action_bar_rootRL);

        leftBackLayout = findViewById(R.id.action_bar_left_back);
        userInfoLayout = findViewById(R.id.action_bar_center_user_info);
        userHeadImage = findViewById(R.id.action_bar_center_user_head);
        userNameText = findViewById(R.id.action_bar_center_user_name);

        titleText = findViewById(R.id.action_bar_center_title);
        rightMenuLayout = findViewById(R.id.action_bar_right_menu);

        followLayout = findViewById(R.id.follow_layout);

        // These four sections start hidden, so setting text is not enough: for example,
        // setTitle("x") shows nothing until setTitleVisibility(VISIBLE) is also called.
        // userNameText and followLayout are not hidden here.
        leftBackLayout.setVisibility(GONE);
        userInfoLayout.setVisibility(GONE);
        titleText.setVisibility(GONE);
        rightMenuLayout.setVisibility(GONE);

        // Only these three layouts are registered with onClick here; followLayout and any view
        // added to it do not report through it.
        leftBackLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        rightMenuLayout.setOnClickListener(this);

        // When AppGlobals.getScreenType() returns 2, all four paddings of the root are replaced:
        // 24dp, converted to pixels for this context, on the left and right, and 0 at the top and
        // bottom.
        boolean isFold = AppGlobals.getScreenType() == 2;
        if (isFold) {
            rootLayout.setPadding(BaseUtils.dpToPx(getContext(), 24f), 0,
                    BaseUtils.dpToPx(getContext(), 24f), 0);
        }
        applyTitleTextSize();
    }

    /**
     * 向follow_layout中添加view，已有子view时不重复添加
     *
     * @param view 要添加的view
     * @param visibility view的可见性
     * @return ActionBarNew
     */
    public ActionBarNew addFollowView(View view, int visibility) {
        if (view == null) {
            return this;
        }
        // The visibility is applied even when the view is not added; if followLayout already has a
        // child, a later call leaves that child in place.
        view.setVisibility(visibility);
        if (followLayout.getChildCount() == 0) {
            followLayout.addView(view);
        }
        return this;
    }

    /**
     * 设置用户名称和标题的字体大小
     */
    public final void applyTitleTextSize() {
        FontUtils.setTextSizeScaled(userNameText, 13.5F);
        FontUtils.setTextSizeScaled(titleText, 13.5F);
    }

    /**
     * actionBar点击事件封装，设置itemClickListener后，回调事件通过本方法处理
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {
        // Starts as DEFAULT, so a click from any other id still reaches the listener, reported as
        // DEFAULT.
        ClickType type = ClickType.DEFAULT;
        int i = view.getId();
        if (i == R.id.action_bar_left_back) {
            type = ClickType.LEFT_BACK;
        } else if (i == R.id.action_bar_center_user_info) {
            type = ClickType.LEFT_USER_INFO;
        } else if (i == R.id.action_bar_right_menu) {
            type = ClickType.RIGHT_MENU;
        } else {
            LogManager.Logger.logError("", "");
        }
        if (itemClickListener != null) {
            itemClickListener.onClick(type);
        }
    }

    /**
     * 设置左侧返回按钮是否显示
     *
     * @param visibility one of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return ActionBarNew
     */
    public ActionBarNew setLeftBackVisibility(int visibility) {
        // Each visibility setter passes the value straight to its view and returns this, e.g.
        // setLeftBackVisibility(VISIBLE).setTitle("x").setTitleVisibility(VISIBLE).
        leftBackLayout.setVisibility(visibility);
        return this;
    }

    /**
     * 设置右侧菜单是否显示
     *
     * @param visibility one of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return ActionBarNew
     */
    public ActionBarNew setRightMenuVisibility(int visibility) {
        rightMenuLayout.setVisibility(visibility);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 设置title
     * @return ActionBarNew
     */
    public ActionBarNew setTitle(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    /**
     * 设置标题是否显示
     *
     * @param visibility one of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return ActionBarNew
     */
    public ActionBarNew setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
        return this;
    }

    /**
     * 获取拼装的ActionBar RelativeLayout View
     *
     * @return RelativeLayout
     */
    public View getActionBarRootView() {
        // Returns the inner RelativeLayout found in the inflated layout, not this LinearLayout.
        return rootLayout;
    }

    /**
     * 获取最右侧按钮的RelativeLayout
     *
     * @return RelativeLayout
     */
    public RelativeLayout getRightMenuRLView() {
        return rightMenuLayout;
    }

    /**
     * 获取标题View
     *
     * @return TextView
     */
    public TextView getTitleView() {
        return titleText;
    }

    /**
     * 获取用户头像ImageView
     *
     * @return ImageView
     */
    public ImageView getUserHeadView() {
        return userHeadImage;
    }

    /**
     * 获取用户名称TextView
     *
     * @return TextView
     */
    public TextView getUserNameView() {
        return userNameText;
    }

    /**
     * 设置用户头像
     *
     * @param resId 用户头像资源id
     * @return ActionBarNew
     */
    public ActionBarNew setUserHeadImageResource(int resId) {
        userHeadImage.setImageResource(resId);
        return this;
    }

    /**
     * 设置用户信息是否显示
     *
     * @param visibility one of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return ActionBarNew
     */
    public ActionBarNew setUserInfoVisibility(int visibility) {
        userInfoLayout.setVisibility(visibility);
        return this;
    }

    /**
     * 设置用户名称
     *
     * @param name 用户名称
     * @return ActionBarNew
     */
    public ActionBarNew setUserName(CharSequence name) {
        userNameText.setText(name);
        return this;
    }

    /**
     * 设置用户名称是否显示
     *
     * @param visibility one of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return ActionBarNew
     */
    public ActionBarNew setUserNameVisibility(int visibility) {
        userNameText.setVisibility(visibility);
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param listener listener
     */
    public void setOnActionBarNewItemClickListener(ItemClickListener listener) {
        // Returns void, unlike the other setters, so it has to end a chain of calls.
        itemClickListener = listener;
    }
}
