/*
 * Quantity picker with minus and plus buttons around an editable number field. The buttons only
 * write new text into the field. The text watcher then fixes leading zeros, re-enables or disables
 * the buttons, stores the accepted value in currentNum and notifies the listener. The upper bound
 * is the smallest of 999, the purchase limit, the inventory and skuId when it parses as an
 * integer. These setters are read at click and edit time, so they must be called before the user
 * interacts for the caps to apply.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.product.R;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.Utils;

public class ProductBuyNumLayout extends LinearLayout implements View.OnClickListener {
	private final String TAG = getClass().getName();

	private Context context;
	private Button decreaseBtn;
	private Button increaseBtn;
	private EditText numEditText;
	/**
	 * 产品限购数量(不超过999)
	 */
	private int limit;
	/**
	 * Last value accepted by the text watcher. The minus and plus handlers step from it rather
	 * than re-reading the field.
	 */
	private int currentNum = 1;
	private String skuId ;
	private String pageId ;
	private String pageName ;
	/**
	 * 产品库存
	 */
	private int inventory;

	public ProductBuyNumLayout(Context context) {
		super(context);
		init(context);
	}
	
	public ProductBuyNumLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ProductBuyNumLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * Chooses which of the two analytics event ids reportAnalytics sends.
	 */
	boolean pop;
	public void setPop(boolean pop){
		this.pop=pop;
	}
	private void reportAnalytics(int type, String nowNum) {
		String eventId = pop ? "100023401" : "100022201";
		HiAnalyticsControl.onEvent(context, eventId,
				new HiAnalyticsContent(type, pageId, pageName, nowNum, "1"));
	}

	private void init(Context context) {
		inflate(context, R.layout.prd_buy_num_layout, this);
		this.context = context;
		decreaseBtn = findViewById(R.id.decrease);   //减
		increaseBtn = findViewById(R.id.increase);   //加
		numEditText = findViewById(R.id.prd_num);  //数量
		NumTextWatcher textWatcher = new NumTextWatcher();
		numEditText.addTextChangedListener(textWatcher);
		
		decreaseBtn.setOnClickListener(this);
		increaseBtn.setOnClickListener(this);
		

		FocusListener focusListener = new FocusListener();
		numEditText.setOnFocusChangeListener(focusListener);
	}

	/**
	 * Works out the cap and, when the next step would reach it, performs that final step itself
	 * and returns false so onClick stops. For example, with limit 5, a non-numeric skuId,
	 * inventory 10 and currentNum 4, the cap is 5. Since 4+1 equals 5, the plus button is greyed,
	 * the field becomes 5 and false is returned. A step past the cap shows a toast instead.
	 */
	private boolean canIncrease() {
		int availableInventory = 999;
		Integer max = Utils.strToInteger(skuId);
		int afterIncreasedNum = currentNum + 1;
		if(max == null && limit == 0){
			// Clamping the inventory field itself means later isValidNum calls also see at most
			// 999.
			if(inventory > 999){
				inventory = 999;
			}
			if(afterIncreasedNum == inventory){
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				setEditText(afterIncreasedNum);
				return false;
			} else if(afterIncreasedNum > inventory){
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				ToastUtils.getInstance().showToast(context, R.string.prd_up_to_limit_2);
				return false;
			}
		} else {
			// With no limit, the numeric skuId is used. Otherwise the lower of it and the limit is
			// used. A zero result is treated as 999 and the cap is then clamped to inventory.
			if(limit == 0 || (max != null && max < limit)) {
				availableInventory = max;
			} else {
				availableInventory = limit;
			}
			availableInventory = availableInventory > 999 || availableInventory == 0 ? 999 : availableInventory;
			availableInventory = availableInventory > inventory ? inventory : availableInventory;
			if(afterIncreasedNum == availableInventory){
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				setEditText(afterIncreasedNum);
				return false;
			} else if(afterIncreasedNum >= availableInventory){
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				ToastUtils.getInstance().showToast(context, R.string.prd_up_to_limit_2);
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the field rather than currentNum and falls back to 1 when the text is empty,
	 * non-numeric or the field is absent.
	 */
	public int getNum() {
		int num = 1;
		if(null != numEditText) {
			String numStr = numEditText.getText().toString();
			try {
				num = Integer.parseInt(numStr);
			} catch (NumberFormatException e) {
				LogManager.Companion.e(TAG, e.toString());
			}
		}
		
		return num;
	}

	/**
	 * 更新库存
	 * @param inventory
	 */
	public void setInventory(int inventory) {
		LogManager.Companion.i(TAG, "resetInventory " + inventory);
		this.inventory = inventory;
	}
	
	private OnNumChangeListener listener;
	
	public void setOnNumChangeListener(OnNumChangeListener listener) {
		this.listener = listener;
	}


	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setPageInfo(String pageId, String pageName) {
		this.pageId = pageId;
		this.pageName = pageName;
	}

	/**
	 * 更新产品限购数量
	 * @param limit
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	/**
	 * False means num has already reached a cap, so a further increase is not allowed. For
	 * example, limit 5 and num 5 gives false. With inventory 0, every num is rejected.
	 */
	public boolean isValidNum(int num) {
		if(num >= 999) {
			return false;
		}
		
		if(limit != 0 && num >= limit) {
			return false;
		}
		
		if(num >= inventory) {
			return false;
		}
		if(skuId != null && Utils.strToInteger(skuId) != null && num >= Utils.strToInteger(skuId)) {
			return false;
		}
		
		return true;
	}
	
	public Button getDecrease(){
		return decreaseBtn;
	}
	public boolean getEditTextState(){
		return numEditText.isFocusable();
	}
	public Button getIncrease(){
		return increaseBtn;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.decrease) {
			// Minus never goes below 1. The analytics event (type 0) is still reported when the
			// value stays at 1.
			if (1 < currentNum) {
				numEditText.setText("" + (currentNum - 1));
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_normal);
			}
			reportAnalytics(0, numEditText.getText().toString());
		} else if (id == R.id.increase) {
			if(!canIncrease()){
				return;
			}
			// Plus reports type 1 only when canIncrease passed. A final step made inside
			// canIncrease returns before reporting.
			if (999> currentNum) {
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_normal);
				setEditText(currentNum + 1);
			}
			reportAnalytics(1, numEditText.getText().toString());
		} else if (id == R.id.prd_num) {
			numEditText.setFocusable(true);
		}
	}
	/**
	 * Clamps to 999 before writing. The write re-triggers NumTextWatcher, which updates currentNum
	 * and the buttons.
	 */
	public void setEditText(int num){
		if(null != numEditText) {
			num = num > 999 ? 999 : num;
			numEditText.setText("" + num);
		}
	}
	public void setEditTextFocusable(boolean focusable){
		
		numEditText.setFocusable(focusable);
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			if (null != numEditText) {
				numEditText.setEnabled(enabled);
				numEditText.setTextColor(getResources().getColor(R.color.without_product));
			}
			if (null != decreaseBtn) {
				decreaseBtn.setEnabled(enabled);
			}
			if (null != increaseBtn) {
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
			} else {
				return;
			}

		} else {
			if (null != numEditText) {
				numEditText.setEnabled(enabled);
				numEditText.setTextColor(getResources().getColor(R.color.time_title));
			}
			if (null != decreaseBtn) {
				decreaseBtn.setEnabled(enabled);
			}
			if (null != increaseBtn) {
				increaseBtn.setBackgroundResource(R.drawable.anmout_add_normal);
			} else {
				return;
			}
		}
		// Reached only when increaseBtn is non-null, because both branches return earlier
		// otherwise.
		increaseBtn.setEnabled(enabled);
	}
	
	class NumTextWatcher implements TextWatcher {

		/**
		 * Each setEditText call here re-enters this method with the new text, so the early returns
		 * stop further work on the stale string. For example, "00" becomes "0" and then "1". Also,
		 * "05" becomes "5".
		 */
		public void afterTextChanged(Editable temp) {
			String fitlerStr = temp.toString();
			int len = fitlerStr.length();
			if (1 == len && "0".equals(fitlerStr)) {
				setEditText(1);
				return;
			}
			try {
				if (1 < len && fitlerStr.startsWith("0")) {
					setEditText(Integer.parseInt(fitlerStr.substring(1, len)));
					return;
				}
				
				// A value of 1 disables minus and greys plus, and the isValidNum check below can
				// then restore plus.
				if (String.valueOf(1).equals(fitlerStr)) {
					decreaseBtn.setEnabled(false);
					increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				} else {
					decreaseBtn.setEnabled(true);
				}
				
				// Empty text throws NumberFormatException here. That skips the listener, and
				// currentNum keeps its last value until focus loss restores 1.
				if(!isValidNum(Integer.parseInt(fitlerStr))) {
					increaseBtn.setBackgroundResource(R.drawable.anmout_add_disable);
				} else {
					increaseBtn.setBackgroundResource(R.drawable.anmout_add_normal);
					increaseBtn.setEnabled(true);
				}
				
				// 监听numEditText

				if(!BaseUtils.isEmpty(temp.toString())) {
					LogManager.Companion.i(TAG, "Integer.parseInt(temp.toString()) = " + Integer.parseInt(temp.toString()));
					int changeNum = Integer.parseInt(temp.toString());
					// The listener fires only on a real change, and before currentNum is updated.
					if(listener != null && changeNum != currentNum) {
						listener.onNumChanged(changeNum);
					}
					
					currentNum = changeNum;
				}
			} catch (NumberFormatException e1) {
				LogManager.Companion.e(TAG, "NumberFormatException = " + e1.toString());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
	
	class FocusListener implements View.OnFocusChangeListener {

		public void onFocusChange(View v, boolean hasFocus) {

			// Leaving the field empty on focus loss resets it to 1, which goes through the
			// watcher. The soft keyboard is then hidden.
			if (!hasFocus) {
				// 监听数量文本焦点
				if (BaseUtils.isEmpty(numEditText.getText().toString())) {
					setEditText(1);
				}
				if (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
					((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}

	}
	
	public interface OnNumChangeListener {
		public void onNumChanged(int newNum);
	}

	/**
	 * Enables or disables only the text field and recolours it, leaving both buttons untouched,
	 * unlike setEnabled.
	 */
	public void setNumEditTextEnable(boolean enable) {
		numEditText.setEnabled(enable);
		numEditText.setTextColor(enable ? getResources().getColor(R.color.time_title) : getResources().getColor(R.color.without_product));
	}
}
