/*
 * Shows filter label text with a fixed background, size and colour. When selected it paints the
 * text with a horizontal gradient as wide as the view measures. When deselected it shows the
 * stored rich text again if one was set. Long plain text can be shortened on a background
 * AsyncTask, which drops trailing characters until the text fits within maxWidth minus 150 and
 * then adds "...". Only the latest task is kept, and setRichText cancels any pending one.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevio.client.R;

public class JallevioFilterText extends TextView {
	// 未选中时恢复显示的带样式全文本
	private SpannableString fullText;
	/**
	 * Set to true by setRichText and never reset, so deselection keeps restoring the last rich
	 * text given.
	 */
	private boolean hasFullText;
	/**
	 * Holds the most recent shortening task. Starting a new one or setting rich text cancels the
	 * previous one.
	 */
	private EllipsizeTask ellipsizeTask;
	
	public JallevioFilterText(Context context) {
		this(context, null);
	}
	
	public JallevioFilterText(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public JallevioFilterText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		setBackgroundResource(R.drawable.filter_button_bg);
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		setGravity(Gravity.CENTER);
		setIncludeFontPadding(false);
		setTextColor(getResources().getColor(R.color.time_title));
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled) {
			// When enabled, this re-runs setSelected with the current state to refresh colour and
			// shader. When disabled it passes false, which forces the view to look unselected.
			setSelected(isSelected());
		} else {
			setSelected(enabled);
		}
	}
	
	/**
	 * 设置带样式的全文本并显示
	 * @param fullText 带样式的全文本
	 */
	public void setRichText(SpannableString fullText){
		hasFullText = true;
		this.fullText = fullText;
		if(null != ellipsizeTask) {
			// AsyncTask does not call onPostExecute on a cancelled task, so shortened text from an
			// older run cannot replace the new rich text.
			ellipsizeTask.cancel(false);
		}
		setText(fullText);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Measuring with UNSPECIFIED specs gives the view's natural width, which then sets where
		// the gradient ends.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(widthMeasureSpec, heightMeasureSpec);
		
		if(selected) {
			setTextColor(getResources().getColor(R.color.jallevio_reply_red));
			// Runs from x 0 to the measured width. CLAMP holds the end colours beyond those
			// bounds.
			Shader shader = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{
					getContext().getResources().getColor(R.color.jallevio_reply_red),
					getContext().getResources().getColor(R.color.jallevio_filter_tv_endcolor)}, null, Shader.TileMode.CLAMP);
			getPaint().setShader(shader);
		} else if(hasFullText && null != fullText){
			getPaint().setShader(null);
			setTextColor(getResources().getColor(R.color.time_title));
			// Putting back the full rich text replaces any shortened text that was shown while
			// selected.
			setText(fullText);
		} else {
			getPaint().setShader(null);
			if(isEnabled()) {
				setTextColor(getResources().getColor(R.color.time_title));
			} else {
				setTextColor(getResources().getColor(R.color.thirty_333_black));
			}
		}
	}
	
	public void setEllipsize(int maxWidth) {
			// Works on the text currently shown, so calling this after shortening measures the
			// shortened text.
			startEllipsize(getPaint(), getText().toString(), maxWidth);
	}
	
	/**
	 * 判断是否需要截短显示，需要，则开始执行
	 */
	private void startEllipsize(Paint p, String text, int width) {
		float length = p.measureText(getText().toString());
		// A task starts only when the text is at least width - 150 wide. For example, with width
		// 400 the limit is 250, so text measuring 240 is left alone and text measuring 260 is
		// shortened.
		if(!(length < width - 150)){
			if(null != ellipsizeTask) {
				ellipsizeTask.cancel(false);
			}
			ellipsizeTask = new EllipsizeTask(p, text, width);
			ellipsizeTask.execute();
		}
		
	}
	
	private class EllipsizeTask extends AsyncTask {

		Paint paint;
		String text;
		int maxWidth;
		
		public EllipsizeTask(Paint p, String t, int w) {
			// Copies the paint so the background thread measures with its own copy rather than the
			// view's paint.
			this.paint = new Paint(p);
			this.text = t;
			this.maxWidth = w;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return ellipsize(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showEllipsized((String)result);
		}
		
		protected String ellipsize(Object[] object) {
			StringBuilder builder = new StringBuilder(text);
			// Removes one character at a time until the text fits or is empty, so empty text
			// becomes just "...". The "..." is added after the check, so the result can run past
			// the limit by its width.
			while(builder.length() > 0 && paint.measureText(builder.toString()) > maxWidth - 150) {
				builder.deleteCharAt(builder.length() - 1);
			}
			builder.append("...");
			return builder.toString();
		}
		
		protected void showEllipsized(String result) {
			super.onPostExecute(result);
			// Called from onPostExecute, so this runs on the UI thread.
			JallevioFilterText.this.setText(result);
		}
		
	}
}
