/*
 * Builds a title bar from an inflated layout that holds a title, an order-share button, a progress
 * stub and four image buttons: one on the left and three on the right. The four buttons are
 * gathered into an index-ordered list. The two array setters address buttons by their place in
 * that list, and -1 leaves a button unchanged. Every button in the list shares one click handler,
 * which maps the view id to a ClickType and passes it to the single registered listener.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class JallevioActionBar extends LinearLayout implements View.OnClickListener {
    /**
     * Buttons in left, right1, right2, right3 order. A view missing from the layout is skipped, so
     * later buttons move down one index and the array setters then address different buttons.
     */
    private List<ImageButton> actionButtons;

    protected ViewStub loadProgressStub;

    private OnActionBarItemClickListener itemClickListener;

    private ImageButton orderShareButton;

    private TextView titleView;

    public enum ClickType {
        DEFAULT, LEFT_BTN, RIGHT_BTN1, RIGHT_BTN2, RIGHT_BTN3
    }

    public JallevioActionBar(Context context) {
        this(context, null);
    }

    public JallevioActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs from the three-argument constructor, which the other two constructors chain to, so the
     * fields are filled before any setter can be called.
     */
    private void initViews() {
        // Inflating with this as root attaches the layout's views to this LinearLayout, which is
        // why the findViewById calls below find them.
        inflate(getContext(), R.layout.jallevio_actionbar_layout, this);
        ImageButton leftBtn = findViewById(R.id.left_btn);
        ImageButton rightBtn1 = findViewById(R.id.right_btn1);
        ImageButton rightBtn2 = findViewById(R.id.right_btn2);
        ImageButton rightBtn3 = findViewById(R.id.right_btn3);
        orderShareButton = findViewById(R.id.oder_share);
        loadProgressStub = findViewById(R.id.web_load_progress);
        titleView = findViewById(R.id.title);

        if (actionButtons == null) {
            actionButtons = new ArrayList<ImageButton>();
        }
        addButton(actionButtons, leftBtn);
        addButton(actionButtons, rightBtn1);
        addButton(actionButtons, rightBtn2);
        addButton(actionButtons, rightBtn3);

        int size = (actionButtons == null ? 0 : actionButtons.size());
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            actionButtons.get(i).setOnClickListener(this);
        }
    }

    public void setOnJallevioActionBarItemClickListener(OnActionBarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Takes a raw List so it can add any View; a null list or null view is ignored.
     */
    private void addButton(List buttonList, View view) {
        if (buttonList != null && view != null) {
            buttonList.add(view);
        }
    }

    /**
     * 设置按钮的可见性，位置和按钮的匹配，必须保持一致，否者会有其他属性
     * 
     * @param visibilitys
     */
    public void setButtonVisibility(int[] visibilitys) {
        // A null array leaves every button as it is.
        if (null == visibilitys) {
            return;
        }
        // The loop runs over the buttons, not over the array. With four buttons and an array
        // {VISIBLE, -1}, button 0 is shown, button 1 is untouched, and indexes 2 and 3 throw out
        // of bounds, so the catch hides both.
        for (int i = 0; i < this.actionButtons.size(); i++) {
            try {
                if (visibilitys[i] != -1) {
                    if (visibilitys[i] != View.VISIBLE && visibilitys[i] != View.GONE
                            && visibilitys[i] != View.INVISIBLE) {
                        // Any value other than VISIBLE, GONE or INVISIBLE becomes GONE, and that
                        // value is written back into the caller's array.
                        visibilitys[i] = View.GONE;
                    }
                    if (this.actionButtons.get(i) != null) {
                        this.actionButtons.get(i).setVisibility(visibilitys[i]);
                    }
                }
            } catch (Exception e) {
                if (this.actionButtons.get(i) != null) {
                    // 不能抛异常，这里可能出错
                    this.actionButtons.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置按钮的图案，位置和按钮的匹配，必须保持一致，否者会有其他属性
     * 
     * @param drawImgs
     */
    public void setImageResource(int[] drawImgs) {
        if (null == drawImgs) {
            return;
        }
        // As in setButtonVisibility, an array shorter than the button list throws
        // ArrayIndexOutOfBoundsException, a subclass of the caught type, so the remaining buttons
        // are hidden.
        for (int i = 0; i < this.actionButtons.size(); i++) {
            try {
                if (drawImgs[i] != -1) {
                    if (this.actionButtons.get(i) != null) {
                        ImageButton ib = this.actionButtons.get(i);
                        // This drawable changes the button's own size to full bar height and
                        // content width before the image is set.
                        if (drawImgs[i] == R.drawable.share_money) {
                            ViewGroup.LayoutParams lp = ib.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ib.setLayoutParams(lp);
                        }
                        this.actionButtons.get(i).setImageResource(drawImgs[i]);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                if (this.actionButtons.get(i) != null) {
                    // 不能抛异常，这里可能出错
                    this.actionButtons.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resid) {
        titleView.setText(resid);
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public boolean isActionBarVisible() {
        return true;
    }

    public void setProgress(int progress) {
    }

    /**
     * Instrumentation enter and exit calls wrap the dispatch, so the exit call runs on every path.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An id that is not one of the four buttons reaches the listener as DEFAULT.
        ClickType type = ClickType.DEFAULT;
        switch (v.getId()) {
            case R.id.left_btn:
                type = ClickType.LEFT_BTN;
                break;
            case R.id.right_btn1:
                type = ClickType.RIGHT_BTN1;
                break;
            case R.id.right_btn2:
                type = ClickType.RIGHT_BTN2;
                break;
            case R.id.right_btn3:
                type = ClickType.RIGHT_BTN3;
                break;
            default:
                break;
        }

        // With no listener set, the click is dropped after its type is computed.
        if (itemClickListener != null) {
            itemClickListener.onClick(type);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnActionBarItemClickListener {
        /**
         * 
         * @param clickType :
         *            click item type
         */
        public abstract void onClick(ClickType clickType);
    }

    /**
     * 订单分享
     * */
    public void setOrderShareVisibility(int visible) {
        // Applies the value straight to the share button, with none of the checks that
        // setButtonVisibility makes.
        orderShareButton.setVisibility(visible);
    }

    public ImageButton getOrderShare() {
        return orderShareButton;
    }

}
