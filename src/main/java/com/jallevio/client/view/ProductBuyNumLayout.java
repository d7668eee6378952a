/*
 * A quantity picker with minus and plus buttons around an editable number, keeping buyNum in step
 * with the field and reporting changes to a BuyNumListener. Minus stops at 1; plus is limited by
 * maxBuyNum, by a stock limit string when it parses to a number, and by 999. Typed text updates
 * buyNum through the text watcher. When the field loses focus, its value is reported, with empty
 * text reset to 1. Because showBuyNum and the buttons call setText, the watcher also reports
 * programmatic changes.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;

public class ProductBuyNumLayout extends LinearLayout implements View.OnClickListener
{
    Button minusButton;

    Button plusButton;

    EditText numberEdit;

    /**
     * Current quantity, written by the buttons, showBuyNum and the text watcher; it starts at 1.
     */
    int buyNum = 1;

    BuyNumListener buyNumListener;

    private int maxBuyNum;

    private String stockLimit;

    public ProductBuyNumLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ProductBuyNumLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProductBuyNumLayout(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        // The inflated layout must contain all three ids, since the listeners are attached to the
        // found views with no null check.
        inflate(context, R.layout.digital_wallet, this);
        minusButton = (Button)findViewById(R.id.product_detail_subtraction_button);
        plusButton = (Button)findViewById(R.id.product_detail_addition_button);
        numberEdit = (EditText)findViewById(R.id.product_detail_number_edit);
        numberEdit.addTextChangedListener(new BuyNumTextWatcher());
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        numberEdit.setOnFocusChangeListener(new BuyNumFocusListener());

    }

    public final void disableInput()
    {
        // Only stops the field from taking focus, so the keyboard cannot edit it; the buttons
        // still change the number.
        numberEdit.setFocusable(false);
    }

    public final void setMaxBuyNum(int maxBuyNum)
    {
        this.maxBuyNum = maxBuyNum;
    }

    public final void setBuyNumListener(BuyNumListener buyNumListener)
    {
        this.buyNumListener = buyNumListener;
    }

    public final void setStockLimit(String stockLimit)
    {
        this.stockLimit = stockLimit;
    }

    public final void showBuyNum(int buyNum)
    {
        this.buyNum = buyNum;
        if (null != numberEdit)
        {
            numberEdit.setText("" + buyNum);
        }
    }

    @Override
    public void onClick (View v)
    {
        switch (v.getId())
        {
        case R.id.product_detail_subtraction_button:
            // The text is set after decrementing, so the watcher reports the new value to the
            // listener.
            if (1 < buyNum)
            {
                buyNum--;
                numberEdit.setText("" + buyNum);
            }
            break;
        case R.id.product_detail_addition_button:
            boolean moreThanTheLimit = false;
            // If parsing the stock limit gives null, only maxBuyNum applies. Otherwise the smaller
            // limit applies: maxBuyNum 10, stock "5", buyNum 5 gives newBuyNum 6 > 5, so the toast
            // shows. maxBuyNum starts at 0, so without setMaxBuyNum any plus press from a
            // non-negative buyNum is refused.
            Integer stockLimit = Utils.strToInteger(this.stockLimit);
            int newBuyNum = buyNum + 1;
            if (null == stockLimit)
            {
                if (newBuyNum > maxBuyNum)
                {
                    moreThanTheLimit = true;
                }
            }
            else
            {
                // the smaller of the stock limit and the maximum buy number applies
                int limitNum = stockLimit <= maxBuyNum ? stockLimit : maxBuyNum;
                if (newBuyNum > limitNum)
                {
                    moreThanTheLimit = true;
                }
            }
            if (moreThanTheLimit)
            {
                ToastUtils.getInstance().showShortToast(R.string.amount_more_than_the_limit);
            }
            else
            {
                // The 999 ceiling is checked after the limits and shows no toast, so at 999 plus
                // does nothing silently.
                if (999 > buyNum)
                {
                    buyNum++;
                    showBuyNum(buyNum);
                }
            }
            break;
        case R.id.product_detail_number_edit:
            numberEdit.setFocusable(true);
            break;
        default:
            break;
        }
    }

    @Override
    public void setEnabled (boolean enabled)
    {
        super.setEnabled(enabled);

        if (!enabled)
        {
            if (null != numberEdit)
            {
                numberEdit.setEnabled(enabled);
                numberEdit.setTextColor(getResources().getColor(R.color.disable_txt));
            }
            if (null != minusButton)
            {
                minusButton.setEnabled(enabled);
            }
            if (null != plusButton)
            {
                plusButton.setEnabled(enabled);
            }
        }
        else
        {
            if (null != numberEdit)
            {
                numberEdit.setEnabled(enabled);
                numberEdit.setTextColor(getResources().getColor(R.color.black));
            }
            if (null != minusButton)
            {
                minusButton.setEnabled(enabled);
            }
            if (null != plusButton)
            {
                plusButton.setEnabled(enabled);
            }
        }
    }

    private class BuyNumFocusListener implements OnFocusChangeListener
    {
        @Override
        public void onFocusChange (View v, boolean hasFocus)
        {
            // With no listener set, losing focus does nothing, so even empty text is not reset to
            // 1.
            if (null == buyNumListener)
            {
                return;
            }
            if (!hasFocus)
            {
                String numStr = numberEdit.getText().toString();
                if (TextUtils.isEmpty(numStr))
                {
                    numberEdit.setText("1");
                    numStr = "1";
                }
                buyNumListener.buyNum(Utils.strToInteger(numStr));
            }
        }

    }

    private class BuyNumTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after)
        {
            // Do nothing
        }

        @Override
        public void onTextChanged (CharSequence s, int start, int before, int count)
        {
            // Clearing the field leaves buyNum at its previous value; the "1" is restored only
            // when focus leaves.
            if (TextUtils.isEmpty(s))
            {
                return;
            }
            Integer typedNum = Utils.strToInteger(s.toString());
            // Text that does not parse keeps the old buyNum, but the listener is still called and
            // may receive null.
            if (null != typedNum)
            {
                buyNum = typedNum;
            }
            if (null != buyNumListener)
            {
                buyNumListener.buyNum(typedNum);
            }
        }

        @Override
        public void afterTextChanged (Editable s)
        {
            // Do nothing
        }
    }
}
