/*
 * Compound search bar that inflates its own layout and reports to an optional SearchCallback. A
 * search is sent from a tap on the search logo or from the keyboard search action. A clear is sent
 * from the delete button, or when typing empties the field. The logo shows only while the field
 * has focus, and the delete button only while it has text. The keyboard is hidden on the search
 * action and, through shouldOrHideInputEt, on touches outside the EditText. Every callback call
 * checks for null, so without a callback nothing is reported.
 */
package com.jallevio.client.discover.view;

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

import com.jallevio.client.discover.R;

import unnamed.SearchCallback;
import unnamed.AppGlobals;
import unnamed.CommonUtils2;
import unnamed.Logger2;

public class NoticeSearchBar extends LinearLayout {
    private static final String TAG = "NoticeSearchBar";

    private Context myContext;

    private SearchCallback clickCallback;

    private EditText searchInputEt;

    private ImageView deleteView;

    private TextView secarchLogo;

    /**
     * True only during the delete button's setText(null), so afterTextChanged can tell that clear
     * apart from one made by typing.
     */
    private boolean isClearingByDelete;

    /**
     * Each constructor stores the context and calls initView, so the children and listeners exist
     * whichever constructor inflation uses.
     */
    public NoticeSearchBar(Context context) {
        super(context);
        this.myContext = context;
        initView();
    }

    public NoticeSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.myContext = context;
        initView();
    }

    public NoticeSearchBar(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.myContext = context;
        initView();
    }

    /**
     * Logs and returns "" when reading the text throws a NullPointerException, instead of letting
     * it propagate.
     */
    private String getEditTextString(EditText editText) {
        try {
            return editText.getText().toString();
        } catch (NullPointerException e) {
            Logger2.logger.error(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Inflation must come first because the findViewById calls look up children of
     * notice_search_view. setListener needs all three child views already found.
     */
    private void initView() {
        inflate(getContext(), R.layout.notice_search_view, this);
        // When AppGlobals.getScreenType() is 2 the horizontal padding is 24dp, otherwise 16dp.
        boolean isPad = 2 == AppGlobals.getScreenType();
        int padding;
        RelativeLayout relativeLayout = findViewById(R.id.notice_search_bar_rl);
        if (isPad) {
            padding = CommonUtils2.dpToPx(myContext, 24);
        } else {
            padding = CommonUtils2.dpToPx(myContext, 16);
        }
        relativeLayout.setPadding(padding, 0, padding, 0);
        searchInputEt = findViewById(R.id.search_input_Et);
        deleteView = findViewById(R.id.delete_view);
        secarchLogo = findViewById(R.id.search_logo);
        setListener();
        // The hint also serves as the fallback search key when the field is empty.
        searchInputEt.setHint(R.string.notice_search_hint);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside the rectangle built from its
     * window position and size. The comparisons are strict, so edges count as outside: with left
     * 100 and width 200, a touch at x 300 hides the keyboard. A null or non-EditText view gives
     * false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Status 0 hides the keyboard for searchInputEt's window; any other value shows it and also
     * toggles the soft input.
     */
    private void keyBoardManager(int status, Context context) {
        if (context.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager manager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (status == 0) {
                manager.hideSoftInputFromWindow(searchInputEt.getWindowToken(), 0);
            } else {
                manager.showSoftInput(searchInputEt, 0);
                manager.toggleSoftInput(2, 1);
            }
        }
    }

    private void setListener() {
        secarchLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text, even when empty; unlike the keyboard action, there is no
                // hint fallback.
                String text = searchInputEt.getText().toString();
                if (clickCallback != null) {
                    clickCallback.onSearch(text);
                }
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which skips onClear while
                // isClearingByDelete is set, so one tap reports a clear once.
                isClearingByDelete = true;
                searchInputEt.setText(null);
                isClearingByDelete = false;
                if (clickCallback != null) {
                    clickCallback.onClear();
                }
            }
        });
        searchInputEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                secarchLogo.setVisibility(hasFocus ? VISIBLE : GONE);
            }
        });
        searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the delete button. onClear is sent from here only when the
                // text was erased by typing, not by the delete button.
                if (CommonUtils2.isEmpty(s.toString())) {
                    deleteView.setVisibility(GONE);
                    if (clickCallback != null && !isClearingByDelete) {
                        clickCallback.onClear();
                    }
                } else {
                    deleteView.setVisibility(VISIBLE);
                }
            }
        });
        searchInputEt.setOnEditorActionListener(onEditorActionListener);
    }

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method manager reports itself
                    // active.
                    if (imm.isActive()) {
                        keyBoardManager(0, myContext);
                    }
                }
                String searchKey = "";
                // The key is the typed text, else the hint, else "".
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

    public void setClickCallback(SearchCallback callback) {
        this.clickCallback = callback;
    }

    /**
     * Does nothing when v is not an EditText or the touch falls inside it.
     */
    public void shouldOrHideInputEt(View v, MotionEvent ev, Context context) {
        if (isShouldHideInput(v, ev)) {
            keyBoardManager(0, context);
        }
    }
}
