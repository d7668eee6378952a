/*
 * Builds and shows an AlertDialog with a custom layout, in the manner of the platform builder. The
 * constructor inflates one of several layouts chosen by a style number and caches its views. The
 * set methods only record text, items and listeners, and create() copies them into the views,
 * builds and shows the dialog, swaps in the inflated panel and sizes the window. The same object
 * is the click listener for the buttons and the checkbox panel, and it dispatches by view id to
 * the stored DialogInterface listeners. Style 3 also rewrites numbered protocol chapters and turns
 * their links into spans that open policy screens.
 */
package com.jallevio.client.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.policy.fragment.Policy;
import com.jallevio.client.policy.fragment.PolicyWebActivity;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.view.JallevioButton;

/**
 * Holds both the values recorded by the setters and the views found in the inflated panel. Which
 * view fields are non-null depends on the constructor's style; for example, style 1 leaves
 * mTitleView null.
 */
public class Builder implements View.OnClickListener {
	private Context mContext;
	private CharSequence mTitleTxt;
	private CharSequence mMessageTxt;
	private CharSequence mCheckBoxTxt; // 自定义文字

	private CharSequence mButtonPositiveTxt; // 确定按钮
	private CharSequence mButtonNegativeTxt; // 取消按钮
	private CharSequence mButtonMiddleTxt;
	/** 为确定按钮设置监听器 **/
	private DialogInterface.OnClickListener mPositiveButtonListener;
	/** 为取消按钮设置监听器 **/
	private DialogInterface.OnClickListener mNegativeButtonListener;
	private DialogInterface.OnClickListener middleButtonListener;

	private TextView mTitleView;// 标题
	private TextView mMessageView;// 提示信息
	private TextView mCheckBoxTxtView; // 自定义文字

	private ListView mListView;
	private CharSequence[] mItems;
	private DialogInterface.OnClickListener mItemClickListener;
	/**
	 * Row to pre-check in single-choice mode; -1 means no row is checked.
	 */
	private int mIndex = -1;
	private CheckBox mCheckBox; // 自定义选择框
	private JallevioButton mButtonPositive; // 确定按钮
	private JallevioButton mButtonNegative; // 取消按钮
	private JallevioButton mButtonMiddle;

	private FrameLayout mCheckBoxLayout;
	private LinearLayout mButtonLayout;
	private View parentPanel; // 父布局面板
	/**
	 * Assigned only in create(); the button and list callbacks read it at click time, so they
	 * receive the shown dialog.
	 */
	private AlertDialog dialog;

	/**
	 * Defaults to style 0, the titled layout with a checkbox panel.
	 */
	public Builder(Context context) {
		this(context, 0);
	}

	public Builder(Context context, int style) {
		this.mContext = context;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each style inflates its own layout and looks up only the views that layout has; the
		// button row and the positive and negative buttons are looked up after the switch for
		// every style.
		switch (style) {
			case 0: // 有标题
			parentPanel = inflater.inflate(R.layout.dialog_have_title, null);

			mTitleView = (TextView) parentPanel
					.findViewById(R.id.dialog_title);
			mMessageView = (TextView) parentPanel
					.findViewById(R.id.dialog_message);
			mCheckBox = (CheckBox) parentPanel.findViewById(R.id.checkbox_tips);

			mCheckBoxTxtView = (TextView) parentPanel
					.findViewById(R.id.checkbox_txt);
			mCheckBoxLayout = (FrameLayout) parentPanel
					.findViewById(R.id.customPanel);

			break;
			case 1: // 无标题
			parentPanel = inflater.inflate(R.layout.dialog_no_title, null);
			mMessageView = (TextView) parentPanel
					.findViewById(R.id.dialog_message);

			break;
			case 2: // 列表
			parentPanel = inflater.inflate(R.layout.dialog_have_list, null);
			mTitleView = (TextView) parentPanel
					.findViewById(R.id.dialog_title);
			mListView = (ListView) parentPanel
					.findViewById(R.id.dialog_list);

			break;
			case 3: // 带标题，带checkbox，带协议
			parentPanel = inflater.inflate(R.layout.dialog_services_protocols, null);
			mTitleView = (TextView) parentPanel.findViewById(R.id.dialog_title);
			mMessageView = (TextView) parentPanel.findViewById(R.id.dialog_message);
			mCheckBox = (CheckBox) parentPanel.findViewById(R.id.checkbox_tips);

			mCheckBoxTxtView = (TextView) parentPanel.findViewById(R.id.checkbox_txt);
			mCheckBoxLayout = (FrameLayout) parentPanel.findViewById(R.id.customPanel);

			TextView alignment = (TextView) parentPanel.findViewById(R.id.alignment_baseline);
			TextView numberOne = (TextView) parentPanel.findViewById(R.id.number_one);
			TextView numberTwo = (TextView) parentPanel.findViewById(R.id.number_two);
			TextView numberThree = (TextView) parentPanel.findViewById(R.id.number_three);
			TextView chapterOne = (TextView) parentPanel.findViewById(R.id.chapter_one);
			TextView chapterTwo = (TextView) parentPanel.findViewById(R.id.chapter_two);
			TextView chapterThree = (TextView) parentPanel.findViewById(R.id.chapter_three);
			// getString formats with the argument 1. When the result starts with "1.", the first
			// two characters go to the number view and everything after the first '.' goes to the
			// chapter view, e.g. "1.Terms" gives "1." and "Terms".
			String chapterOne_str = mContext.getResources().getString(R.string.protocols_chapter_one, 1);
			if (checkString(chapterOne_str, "1.")) {
				numberOne.setText(chapterOne_str.substring(0, 2));
				chapterOne.setText(chapterOne_str.substring(chapterOne_str.indexOf(".") + 1));
			}

			// getText keeps the resource's styling spans, unlike getString. If the raw text starts
			// with the three characters "%d.", those are dropped and the number view shows a
			// literal "2.".
			CharSequence text_chapterTwo = mContext.getResources().getText(R.string.protocols_chapter_two);
			if (checkString(text_chapterTwo, "%d.")) {
				numberTwo.setText("2.");
				chapterTwo.setText(text_chapterTwo.subSequence(3, text_chapterTwo.length()));
			}
			// LinkMovementMethod lets taps reach the clickable spans set below.
			chapterTwo.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = chapterTwo.getText();
			// 让链接可用
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) text;
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				// Copies the text and drops every span, then puts a clickable span over each
				// former URLSpan range; every link in chapter two uses chapter code 0.
				SpannableStringBuilder style_span = new SpannableStringBuilder(text);
				style_span.clearSpans();// should clear old spans
				for (int i = 0; i < urls.length; i++) {
					URLSpan url = urls[i];
					style_span.setSpan(this.createClickableSpan(mContext, 0), sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				chapterTwo.setText(style_span);

			}

			// Uses the same prefix handling as chapter two, but without link rewriting.
			CharSequence text_chapterThree = mContext.getResources().getText(R.string.protocols_chapter_three);
			if (checkString(text_chapterThree, "%d.")) {
				numberThree.setText("3.");
				chapterThree.setText(text_chapterThree.subSequence(3, text_chapterThree.length()));
			}

			TextView confirmAgree = (TextView) parentPanel.findViewById(R.id.confirm_agree);
			confirmAgree.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text_confirm = confirmAgree.getText();
			// 让链接可用
			if (text_confirm instanceof Spannable) {
				int end = text_confirm.length();
				Spannable sp = (Spannable) text_confirm;
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style_span1 = new SpannableStringBuilder(text_confirm);
				style_span1.clearSpans();// should clear old spans
				for (int i = 0; i < urls.length; i++) {
					URLSpan url = urls[i];
					// Chapter code i + 1: the first returned link opens the web policy screen with
					// flag 2, and any later link opens the Policy screen.
					style_span1.setSpan(this.createClickableSpan(mContext, i + 1), sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				confirmAgree.setText(style_span1);
			}

			break;
			case 4: // 按钮有确定，取消，其它
			parentPanel = inflater.inflate(R.layout.dialog_no_title_three_button, null);
			mMessageView = (TextView) parentPanel
					.findViewById(R.id.dialog_message);
			mButtonMiddle = (JallevioButton) parentPanel.findViewById(R.id.button_middle);

			break;
			// Uses the same layout and lookups as style 0, with the checkbox panel hidden from the
			// start.
			case 6: // 带标题，不带checkbox，不带协议
			parentPanel = inflater.inflate(R.layout.dialog_have_title, null);

			mTitleView = (TextView) parentPanel
					.findViewById(R.id.dialog_title);
			mMessageView = (TextView) parentPanel
					.findViewById(R.id.dialog_message);
			mCheckBox = (CheckBox) parentPanel.findViewById(R.id.checkbox_tips);

			mCheckBoxTxtView = (TextView) parentPanel
					.findViewById(R.id.checkbox_txt);
			mCheckBoxLayout = (FrameLayout) parentPanel
					.findViewById(R.id.customPanel);
			mCheckBoxLayout.setVisibility(View.GONE);
			break;

			default:
		}

		mButtonLayout = (LinearLayout) parentPanel
				.findViewById(R.id.button_layout);
		mButtonPositive = (JallevioButton) parentPanel
				.findViewById(R.id.button_positive);
		mButtonNegative = (JallevioButton) parentPanel
				.findViewById(R.id.button_negative);
	}

	/**
	 * True only for non-empty text whose string form starts with the given prefix; null or empty
	 * text gives false.
	 */
	private boolean checkString(CharSequence text, String format) {
		if (TextUtils.isEmpty(text)) {
			return false;
		}

		if (text.toString().startsWith(format)) {
			return true;
		}
		return false;
	}

	/**
	 * Maps a chapter code to a screen: 0 opens PolicyWebActivity with int flag 3, 1 opens it with
	 * flag 2, and any other code opens Policy with the string flag "policy". The intent is built
	 * at tap time from the captured values.
	 */
	private ClickableSpan createClickableSpan(final Context context, final int chapter) {
		final ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (context != null) {
					Intent intent = new Intent();
					if (chapter == 0) {
						intent.setClass(context, PolicyWebActivity.class);
						intent.putExtra("flag", 3);
					} else if (1 == chapter) {
						intent.setClass(context, PolicyWebActivity.class);
						intent.putExtra("flag", 2);
					} else {
						intent.setClass(context, Policy.class);
						intent.putExtra("flag", "policy");
					}
					context.startActivity(intent);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the default link colouring from the superclass but removes the underline.
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};

		return clickableSpan;
	}

	/**
	 * 根据已设置的按钮文字设置按钮布局
	 */
	private void operateButtonLayout() {
		// A null text hides the button. A button with text but no listener is shown, yet it gets
		// no click handler, so taps on it do nothing.
		if (mButtonPositiveTxt != null) {
			mButtonPositive.setText(mButtonPositiveTxt);
			if (mPositiveButtonListener != null) {
				mButtonPositive.setOnClickListener(this);
			}
		} else {
			mButtonPositive.setVisibility(View.GONE);
		}

		if (mButtonNegativeTxt != null) {
			mButtonNegative.setText(mButtonNegativeTxt);
			if (mNegativeButtonListener != null) {
				mButtonNegative.setOnClickListener(this);
			}
		} else {
			mButtonNegative.setVisibility(View.GONE);
		}

		// With neither text set, the whole button row is hidden, as in a list dialog closed only
		// by picking an item.
		if (mButtonNegativeTxt == null && mButtonPositiveTxt == null) {
			mButtonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置窗口属性
	 */
	private void setWindowAttribute() {
		// Must run after create() has built and shown the dialog, since it reads the dialog's
		// window.
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// Leaves an 8dp margin on each side: the window width is the screen width minus twice the
		// pixel value of 8dp.
		int paddingWidth = UIUtils.dpToPx(mContext, 8.0F) * 2;
		attributes.width = UIUtils.screenWidth(mContext) - paddingWidth;
		dialog.getWindow().setAttributes(attributes);
	}

	public void chanagePositiveButtonStyle() {
		chanagePositiveButtonStyle(8);
	}

	/**
	 * 带有确认按钮的对话框修改确认按钮样式
	 */
	public void chanagePositiveButtonStyle(int style) {
		// Does nothing if the layout had no positive button.
		if (null != mButtonPositive) {
			mButtonPositive.b(style);
		}
	}

	/**
	 * Each view is filled only when its value was set; otherwise the text from the layout stays.
	 */
	public AlertDialog create() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Dialog);
		if (mTitleTxt != null) {
			mTitleView.setText(mTitleTxt);
		}

		// The middle button is handled here rather than in operateButtonLayout, and it is not
		// hidden when its text is null.
		operateButtonLayout();
		if (mButtonMiddleTxt != null) {
			mButtonMiddle.setText(mButtonMiddleTxt);
			if (middleButtonListener != null) {
				mButtonMiddle.setOnClickListener(this);
			}
		}

		if (mMessageTxt != null) {
			mMessageView.setText(mMessageTxt);
		}

		if (mItems != null) {
			// Single-choice mode comes only from setSingleChoiceItems and selects the checkable
			// row layout; otherwise plain rows are used.
			if (ListView.CHOICE_MODE_SINGLE == mListView.getChoiceMode()) {
				mListView.setAdapter(new ArrayAdapter<CharSequence>(mContext,
						R.layout.dialog_list_check_items, android.R.id.text1, mItems));
				if (-1 != mIndex) {
					mListView.setItemChecked(mIndex, true);
				}
			} else {
				mListView.setAdapter(new ArrayAdapter<CharSequence>(mContext,
						R.layout.dialog_list_items, android.R.id.text1, mItems));
			}
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
										int position, long id) {
					// The item listener gets a null dialog and the tapped position, and then the
					// dialog is dismissed, so each tap closes it.
					mItemClickListener.onClick(null, position);
					dialog.dismiss();
				}
			});
		}

		// Only styles 0, 3 and 6 look up this view; tapping anywhere on the panel toggles the
		// checkbox through onClick.
		if (mCheckBoxTxtView != null) {
			if (mCheckBoxTxt != null) {
				mCheckBoxTxtView.setText(mCheckBoxTxt);
			}
			mCheckBoxLayout.setOnClickListener(this);
		}

		// The dialog is shown before setContentView, so the custom panel replaces the content of a
		// live window; the window is sized last, and touching outside does not cancel it.
		dialog = builder.create();
		dialog.show();
		dialog.setContentView(parentPanel);
		dialog.setCanceledOnTouchOutside(false);

		setWindowAttribute();
		return dialog;
	}

	public CheckBox getCheckBox() {
		return mCheckBox;
	}

	public TextView getMessageView() {
		return mMessageView;
	}

	public Builder initMessage(CharSequence msg) {
		mMessageTxt = msg;
		return this;
	}

	public Builder initTitle(CharSequence title) {
		mTitleTxt = title;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Routes by view id. A button gets this listener only when its DialogInterface listener is
		// non-null, so the calls below see a set listener. No dismiss follows the button
		// listeners, so they must close the dialog themselves.
		switch (v.getId()) {
			case R.id.button_positive:
				mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				break;
			case R.id.button_negative:
				mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				break;
			case R.id.button_middle:
				// The middle button reports BUTTON_NEUTRAL, so a shared listener can tell it from
				// the positive button by 'which'.
				middleButtonListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
				break;
			case R.id.customPanel:
				// Toggles the box, so a tap on the text counts the same as a tap on the checkbox.
				mCheckBox.setChecked(!mCheckBox.isChecked());

				break;

			default:
				break;
		}

	}

	/**
	 * Resolves the resource and stores it through the CharSequence overload; the other int-based
	 * setters follow the same pattern.
	 */
	public Builder setCheckBoxText(int resId) {
		mCheckBoxTxt = mContext.getText(resId);
		return setCheckBoxText(mCheckBoxTxt);
	}

	public Builder setCheckBoxText(CharSequence text) {
		mCheckBoxTxt = text;
		return this;
	}

	/**
	 * 带有协议的对话框去掉协议
	 */
	public void setCheckVisibilityGone() {
		// Null in styles without a checkbox panel, where this call does nothing.
		if (null != mCheckBoxLayout) {
			mCheckBoxLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 列表dialog
	 *
	 * @param items
	 * @param itemClickListener 文本条目的监听器
	 */
	public Builder setItems(CharSequence[] items,
							android.content.DialogInterface.OnClickListener itemClickListener) {
		// Only stored here; the adapter is built in create(), which needs the list view that style
		// 2 provides.
		mItems = items;
		mItemClickListener = itemClickListener;
		return this;
	}

	public Builder setMessage(int resId) {
		mMessageTxt = mContext.getText(resId);
		return initMessage(mMessageTxt);
	}

	/**
	 * 三个按钮的dialog
	 */
	public Builder setMiddleutton(CharSequence msg,
								  android.content.DialogInterface.OnClickListener middleListener) {
		// Used only by the style 4 layout, the one that has a middle button.
		mButtonMiddleTxt = msg;
		middleButtonListener = middleListener;
		return this;
	}

	public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		mButtonNegativeTxt = mContext.getText(resId);
		return setNegativeButton(mButtonNegativeTxt, listener);
	}

	/**
	 * 取消按钮
	 */
	public Builder setNegativeButton(CharSequence text,
									 DialogInterface.OnClickListener listener) {
		mButtonNegativeTxt = text;
		mNegativeButtonListener = listener;
		return this;
	}

	public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		mButtonPositiveTxt = mContext.getText(resId);
		return setPositiveButton(mButtonPositiveTxt, listener);
	}

	/**
	 * 确定按钮.
	 *
	 */
	public Builder setPositiveButton(CharSequence text,
									 DialogInterface.OnClickListener listener) {
		mButtonPositiveTxt = text;
		mPositiveButtonListener = listener;
		return this;
	}

	/**
	 * 单选dialog
	 */
	public Builder setSingleChoiceItems(String[] itemIds,
										int checkIndex,
										android.content.DialogInterface.OnClickListener itemClicklistener) {
		// Only style 2 has a list view. In other styles the choice mode and index are not
		// recorded, although the items still are.
		if (mListView != null) {
			mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			mIndex = checkIndex;
		}
		setItems(itemIds, itemClicklistener);
		return this;
	}

	public Builder setTitle(int resId) {
		mTitleTxt = mContext.getText(resId);
		return initTitle(mTitleTxt);
	}

}
