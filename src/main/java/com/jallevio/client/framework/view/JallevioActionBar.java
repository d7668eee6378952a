/*
 * Inflates a fixed action bar layout into this LinearLayout and keeps its title, progress stub,
 * share button and up to four image buttons. The left and three right buttons are collected in a
 * fixed order, and each tap on one reaches a single listener as a ClickType. setButtonVisibility
 * and setImageResource take arrays whose positions match that list order. The order-share button
 * sits outside that list, so callers reach it through getOrderShare and setOrderShareVisibility.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 如需添加新的ImageView按钮，在xml中添加新的图层，更新onClick与ClickType方法
 *
 */

public class JallevioActionBar extends LinearLayout implements View.OnClickListener
{
    /**
     * Told which action bar button was tapped; set through setOnJallevioActionBarItemClickListener.
     */
    public interface ActionBarItemClickListener
    {
        /**
         * Receives DEFAULT when the tapped view's id matches none of the four button ids.
         */
        void onClick(ClickType clickType);
    }

    public enum ClickType
    {
        /**
         * 未识别
         */
        DEFAULT,

        /**
         * 左边按钮
         */
        LEFT_BTN,

        /**
         * 右边按钮1
         */
        RIGHT_BTN1,

        /**
         * 右边按钮2
         */
        RIGHT_BTN2,

        /**
         * 右边按钮3
         */
        RIGHT_BTN3
    }

    /**
     * Null until setOnJallevioActionBarItemClickListener is called; until then taps are ignored.
     */
    private ActionBarItemClickListener clickListener;

    private TextView titleView;

    /**
     * On a ViewStub, setting VISIBLE inflates its layout on the first call, so the progress view
     * is only created once showProgress runs.
     */
    protected ViewStub progressStub;

    private LinearLayout buttonLayout;

    /**
     * Holds the left button, then right buttons 1, 2 and 3, skipping any the layout lacks. Array
     * index i in the setters refers to position i here, so index 1 means right_btn1 only when
     * left_btn exists.
     */
    private List<ImageButton> buttons;

    /**
     * Not added to the buttons list, so taps on it never reach onClick or the ClickType listener.
     */
    private ImageButton orderShareButton;

    public JallevioActionBar(Context context)
    {
        this(context, null, 0);
    }

    public JallevioActionBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JallevioActionBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Runs during construction, so every field is set before any public method can be called.
        initViews();
    }
    public void hideProgress()
    {
        if (null != progressStub)
        {
            progressStub.setVisibility(View.GONE);
        }
    }
    public void showProgress()
    {
        if (null != progressStub)
        {
            progressStub.setVisibility(View.VISIBLE);
        }
    }

    private void initViews()
    { 
        int themeType = BaseApplication.getScreenType();
        // Screen type 2 gives the button row 24dp side padding; every other type gives 16dp.
        boolean isDarkTheme = 2 == themeType;
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // the lookups below search this bar.
        View actionbarView = inflate(getContext(), R.layout.jallevio_actionbar_layout, this);
        ImageButton rightBtn1 = actionbarView.findViewById(R.id.right_btn1);
        ImageButton rightBtn2 = actionbarView.findViewById(R.id.right_btn2);
        ImageButton leftBtn = actionbarView.findViewById(R.id.left_btn);
        ImageButton rightBtn3 = actionbarView.findViewById(R.id.right_btn3);
        orderShareButton = actionbarView.findViewById(R.id.oder_share);
        progressStub = actionbarView.findViewById(R.id.web_load_progress);
        titleView = actionbarView.findViewById(R.id.title);
        buttonLayout = actionbarView.findViewById(R.id.button_layout);
        if (null != buttonLayout)
        {
            if (isDarkTheme)
            {
                buttonLayout.setPadding(BaseUtils.dpToPx(buttonLayout.getContext(), 24), 0, BaseUtils.dpToPx(buttonLayout.getContext(), 24), 0);
            }
            else
            {
                buttonLayout.setPadding(BaseUtils.dpToPx(buttonLayout.getContext(), 16), 0, BaseUtils.dpToPx(buttonLayout.getContext(), 16), 0);
            }
        }
        // initViews runs only from the constructors, so the list is created here once.
        if (null == buttons)
        {
            buttons = new ArrayList<ImageButton>();
        }
        // The call order fixes the index mapping used by setButtonVisibility and setImageResource.
        addIfNotNull(buttons, leftBtn);
        addIfNotNull(buttons, rightBtn1);
        addIfNotNull(buttons, rightBtn2);
        addIfNotNull(buttons, rightBtn3);
        int buttonSize = null == buttons ? 0 : buttons.size();
        if (buttonSize > 0)
        {
            for (int index = 0; index < buttonSize; index++)
            {
                // Every collected button reports to this.onClick, which turns its id into a
                // ClickType.
                buttons.get(index).setOnClickListener(this);
            }
        }
    }

    public void setOnJallevioActionBarItemClickListener(ActionBarItemClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * Skips null views so that a button absent from the layout leaves no gap in the list.
     */
    private void addIfNotNull(List list, View view)
    {
        if (null == list || null == view)
        {
            return;
        }
        else
        {
            list.add(view);
        }
    }

    /**
     * visibles[i] applies to button i, and -1 leaves that button alone. Any value other than
     * VISIBLE, GONE or INVISIBLE becomes GONE. If the array is shorter than the list, the thrown
     * index exception is caught and that button is hidden. With four buttons, {VISIBLE, -1} shows
     * button 0, leaves button 1 alone and hides buttons 2 and 3.
     */
    public void setButtonVisibility(int[] visibles)
    {
        if (null == visibles)
        {
            return;
        }

        for (int index = 0; index < buttons.size(); index++)
        {
            try
            {
                int visibility = visibles[index];
                if (visibility != -1)
                {
                    if (visibility != View.VISIBLE && visibility != View.GONE
                            && visibility != View.INVISIBLE)
                    {
                        visibility = View.GONE;
                        // The corrected value is written back into the caller's array.
                        visibles[index] = visibility;
                    }
                    if (null != buttons.get(index))
                    {
                        buttons.get(index).setVisibility(visibility);
                    }
                }
            }
            catch (Exception e)
            {
                if (buttons.get(index) != null)
                {
                    buttons.get(index).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same index rules as setButtonVisibility: -1 skips a button, and positions beyond the array's
     * end hide their button.
     */
    public void setImageResource(int[] imageResIds)
    {
        if (null == imageResIds)
        {
            return;
        }
        for (int index = 0; index < buttons.size(); index++)
        {
            int imageResId = -1;
            try
            {
                imageResId = imageResIds[index];
                if (imageResId != -1&&buttons.get(index) != null)
                {
                    ImageButton imageButton = buttons.get(index);
                    if (imageResId== R.drawable.share_money) {
                        // The share_money icon makes the button fill the bar's height and wrap its
                        // width. This layout change stays if the button later gets another image.
                        ViewGroup.LayoutParams para = imageButton.getLayoutParams();
                        para.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        imageButton.setLayoutParams(para);
                    }
                    buttons.get(index).setImageResource(imageResId);
                }
            }
            catch (IndexOutOfBoundsException e)
            {
                if (buttons.get(index) != null)
                {
                    buttons.get(index).setVisibility(View.GONE);
                }
            }
        }
    }

    public void setTitle(CharSequence title)
    {
        titleView.setText(title);
    }

    public void setTitle(int title)
    {
        // The int is taken as a string resource id, not as text.
        titleView.setText(title);
    }

    public void setTitleGravity(int gravity)
    {
        titleView.setGravity(gravity);
    }

    @Override
    public void onClick(View view)
    {
        // Stays DEFAULT for any view that is not one of the four listed buttons.
        ClickType clickType = ClickType.DEFAULT;
        int id = view.getId();
        if (id == R.id.left_btn)
        {
            clickType = ClickType.LEFT_BTN;
        }
        else if (id == R.id.right_btn1)
        {
            clickType = ClickType.RIGHT_BTN1;
        }
        else if (id == R.id.right_btn2)
        {
            clickType = ClickType.RIGHT_BTN2;
        }
        else if (id == R.id.right_btn3)
        {
            clickType = ClickType.RIGHT_BTN3;
        }

        if (null != clickListener)
        {
            clickListener.onClick(clickType);
        }
    }

    public void setOrderShareVisibility(int visibility)
    {
        orderShareButton.setVisibility(visibility);
    }

    public ImageButton getOrderShare()
    {
       return orderShareButton;
    }

    public String getTitleStr()
    {
     // Returns an empty string when the layout has no title view.
     return titleView!=null?titleView.getText().toString():"";
    }

    public boolean isShowing()
    {
        return true;
    }

    public void setProgress(int percentage)
    {
        
    }
}
