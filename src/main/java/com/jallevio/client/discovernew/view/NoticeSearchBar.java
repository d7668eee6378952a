/*
 * Search bar with an input field, a delete icon and a search icon that report to an optional
 * SearchClickCallback. A keyboard search action or a tap on the icon calls onSearch, and clearing
 * the field, by the delete icon or by editing it down to blank text, calls onClear. The search
 * icon is visible only while the input has focus, and the side padding depends on the screen type
 * read when the view is built. shouldOrHideInputEt lets a caller hide the keyboard when a touch
 * falls outside a given EditText.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.AppGlobals;
import unnamed.Logger2;
import unnamed.SearchClickCallback;

public class NoticeSearchBar extends LinearLayout {
    private static final String TAG = "NoticeSearchBar";
    private Context myContext;
    private EditText searchInputEt;
    private ImageView deleteView;
    private TextView secarchLogo;

    /**
     * Optional; while it is null, search and clear actions still update the views but report
     * nothing.
     */
    private SearchClickCallback clickCallback;

    public NoticeSearchBar(Context context) {
        super(context);
        myContext = context;
        initView();
    }

    public NoticeSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        initView();
    }

    public NoticeSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myContext = context;
        initView();
    }

    /**
     * setClickCallback.
     *
     * @param clickCallback clickCallback
     */
    public void setClickCallback(SearchClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * onEditorActionListener.
     */
    public TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled and consumed by returning true; any other action
            // returns false so the default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof
                        InputMethodManager) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        keyBoardManager(0, myContext);
                    }
                }
                // Empty text falls back to the hint, so searching an untouched field sends the
                // notice_search_hint text; if both text and hint are empty, an empty string is
                // sent.
                String searchKey = "";
                if (!TextUtils.isEmpty(searchInputEt.getText())) {
                    searchKey = getEditTextString(searchInputEt);
                } else if (!TextUtils.isEmpty(searchInputEt.getHint())) {
                    searchKey = searchInputEt.getHint().toString();
                }
                if (clickCallback != null) {
                    clickCallback.onSearch(searchKey);
                }
                return true;
            }
            return false;
        }
    };

    private String getEditTextString(EditText editText) {
        try {
            return editText.getText().toString();
        } catch (NullPointerException e) {
            Logger2.INSTANCE.e(TAG, "getEditTextString NullPointerException");
            return "";
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.notice_search_view, this);
        // Screen type 2 gets 24dp of side padding and every other type gets 16dp; the value is
        // read once, when the view is built.
        boolean isLand = (AppGlobals.getScreenType() == 2);
        RelativeLayout rlNoticeSearchBar = findViewById(R.id.notice_search_bar_rl);
        if (isLand) {
            rlNoticeSearchBar.setPadding(BaseUtils.dpToPx(myContext, 24f), 0, BaseUtils.dpToPx(myContext, 24f), 0);
        } else {
            rlNoticeSearchBar.setPadding(BaseUtils.dpToPx(myContext, 16f), 0, BaseUtils.dpToPx(myContext, 16f), 0);
        }
        searchInputEt = findViewById(R.id.search_input_Et);
        deleteView = findViewById(R.id.delete_view);
        secarchLogo = findViewById(R.id.search_logo);

        setListener();
        // The editor-action search uses this hint as its key whenever the field is empty.
        searchInputEt.setHint(R.string.notice_search_hint);
    }

    /**
     * @param imm 0：hide  1:show
     */
    private void keyBoardManager(int imm, Context context) {
        if (context.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm == 0) {
                inputMethodManager.hideSoftInputFromWindow(searchInputEt.getWindowToken(),
                        0);
            } else {
                inputMethodManager.showSoftInput(searchInputEt, 0);
                inputMethodManager.toggleSoftInput(2, 1);
            }
        }
    }

    private void setListener() {
        secarchLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard action, the icon sends the raw text with no hint fallback,
                // so an empty field searches for "".
                String searchKey = searchInputEt.getText().toString();
                if (clickCallback != null) {
                    clickCallback.onSearch(searchKey);
                }
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText(null) empties the field, which also runs the TextWatcher's
                // afterTextChanged in addition to the direct onClear call below.
                searchInputEt.setText(null);
                if (clickCallback != null) {
                    clickCallback.onClear();
                }
            }
        });
        searchInputEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    secarchLogo.setVisibility(VISIBLE);
                } else {
                    secarchLogo.setVisibility(GONE);
                }
            }
        });
        searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves only blank text hides the delete icon and reports a clear,
                // so deleting the last character works like pressing the delete icon.
                if (BaseUtils.isBlankString(s.toString())) {
                    deleteView.setVisibility(GONE);
                    if (clickCallback != null) {
                        clickCallback.onClear();
                    }
                } else {
                    deleteView.setVisibility(VISIBLE);
                }

            }
        });
        searchInputEt.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Returns true only for an EditText when the touch point lies outside its on-screen rectangle;
     * edges count as outside because the comparisons are strict. Example: with the field at left
     * 0, top 100, width 500 and height 80, a touch at y=200 is at or below the bottom (180), so
     * the result is true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * shouldOrHideInputEt.
     * @param v v
     * @param event ev
     * @param context ctx
     */
    public void shouldOrHideInputEt(View v, MotionEvent event, Context context) {
        if (isShouldHideInput(v, event)) {
            // Hides the keyboard through the search field's window token, whichever EditText was
            // passed as v.
            keyBoardManager(0, context);
        }
    }
}
