/*
 * Shows or hides the clear and recognize controls as the address text changes, reacting only after
 * each edit. Both controls are shown only while the field has focus and holds text that is not
 * blank once trimmed; otherwise both are hidden.
 */
package com.jallevio.client.address.inter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevio.client.address.R;

import com.jallevio.client.framework.utils.BaseUtils;

/**
 * AddressRecognizeListener
 */
public class AddressRecognizeListener implements TextWatcher {
    private TextView tvRecognize;

    private TextView tvClear;

    private EditText etRecAddress;

    private Context mContext;

    /**
     * AddressRecognizeListener construction
     * @param editText recognize address edittext
     * @param clear text view
     * @param oper text view
     * @param dContext context param
     */
    public AddressRecognizeListener(EditText editText, TextView clear, TextView oper, Context dContext) {
        this.etRecAddress = editText;
        this.tvClear = clear;
        this.tvRecognize = oper;
        this.mContext = dContext;
    }

    /**
     * Reads the field's own text rather than the passed Editable, which is only checked for null.
     * Whitespace-only input such as "   " trims to empty, so it counts as empty.
     */
    private boolean isNeedShowClear(Editable editable) {
        if (etRecAddress.isFocused() && editable != null && !BaseUtils.isEmpty(etRecAddress.getText().toString().trim())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The recognize label is reset to the identify string every time the controls are shown, so
     * any other text set on it elsewhere is replaced on the next edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isNeedShowClear(s)) {
            tvClear.setVisibility(View.VISIBLE);
            tvRecognize.setText(R.string.identify);
            tvRecognize.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
            tvRecognize.setVisibility(View.GONE);
        }
    }

}
