/*
 * Builds a search bar row with a message button, a search hint, a cart button with a count badge
 * and a category button, all inflated from one layout with this view as their click listener.
 * Clicks are gated on network availability; each then opens a screen through ProductDetailJumper,
 * records an analytics event, or both. Hint words arrive as JSON or as a list. With more than one
 * word, a Runnable posted on the view's Handler advances hintIndex every 4 seconds and reposts
 * itself until release clears the handler.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.data.HotWord;
import com.huawei.jallevio.data.bean.HotWordReturnEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger2;
import o.CommonUtils;
import o.EventTracker;
import o.ProductDetailJumper;
import o.ToastUtils;

public class HuaweiSearchBar extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout searchTab;
    private RelativeLayout messageLayout;
    private ImageView unreadMark;
    private ImageView cartImage;
    private TextView searchHint;
    private RelativeLayout cartLayout;
    private TextView cartNum;
    private ImageView category;

    /**
     * The Current page.
     */
    private int currentPage;

    private Context context;

    private List<HotWord> hotWords;

    private Handler handler = new Handler();

    /**
     * Position in hotWords of the hint shown; hintCount caches the list size for the rotator and
     * setHintText.
     */
    private int hintIndex;
    private int hintCount;

    public HuaweiSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public HuaweiSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuaweiSearchBar(Context context) {
        this(context, null, 0);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.huawei_search_bar, this);
        this.context = context;
        searchTab = findViewById(R.id.search_tab);
        messageLayout = findViewById(R.id.message_layout);
        unreadMark = findViewById(R.id.unread_mark);
        cartImage = findViewById(R.id.shop_cart_image);
        searchHint = findViewById(R.id.search_hint);
        cartLayout = findViewById(R.id.shop_cart_layout);
        cartNum = findViewById(R.id.shop_cart_num);
        category = findViewById(R.id.category);

        messageLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        category.setOnClickListener(this);
    }

    /**
     * Sets page.
     *
     * @param page the page
     */
    public void setPage(int page) {
        currentPage = page;
        // Other page values leave the message button's visibility as the layout set it; it is
        // never hidden here.
        if (page == 1 || page == 2) {
            messageLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Set message mark visibility.
     *
     * @param visibility the visibility
     */
    public void setUnReadMarkVisibility(int visibility) {
        unreadMark.setVisibility(visibility);
    }

    /**
     * Set shop cart number.
     *
     * @param num the number of shop cart
     */
    public void setShopCartNum(int num) {
        Logger2.INSTANCE.i("SearchBar", "num = " + num);
        // INVISIBLE, not GONE, keeps the badge's space in the layout. Example: 5 shows "5", 120
        // shows "99+", and negative values also fall to the last branch.
        if (num == 0) {
            cartNum.setText("");
            cartNum.setVisibility(INVISIBLE);
        } else if (num > 0 && num <= 99) {
            cartNum.setText("" + num);
            cartNum.setVisibility(VISIBLE);
        } else {
            cartNum.setText("99+");
            cartNum.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a network, every button only shows a toast: no screen opens and no event is
        // recorded.
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.message_layout) {
            EventTracker.trackEvent(context, "click events", "Click navmessage");
        } else if (viewId == R.id.search_hint) {
            Map<String, String> map = new HashMap<>();
            // The hint currently displayed is passed to the search screen under curKeyWord.
            map.put("curKeyWord", searchHint.getText().toString());
            ProductDetailJumper.jumpToSearch(context, map);
            EventTracker.trackEvent(context, "click events", "Click navsearch");
        } else if (viewId == R.id.shop_cart_layout) {
            openCart();
            EventTracker.trackEvent(context, "click events", "Click navcart");
            EventTracker.trackEvent(context, "click events", "cart");
        } else if (viewId == R.id.category) {
            Logger2.INSTANCE.e("SearchBar", "onClick page = " + currentPage);
            // Page 1 maps to 1; any other page, including the default 0 before setPage is called,
            // maps to 2.
            ProductDetailJumper.jumpToCategory(context, 1 != currentPage ? 2 : 1);
        }
    }

    private Runnable hintRotator = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three words the index goes 0, 1, 2, 0.
            if (hintIndex < hintCount - 1) {
                hintIndex++;
            } else {
                hintIndex = 0;
            }
            // Removing pending posts first keeps a single rotation chain, so a second queued post
            // cannot make words advance twice as often.
            handler.removeCallbacks(hintRotator);
            setHintText(hintIndex);
            handler.postDelayed(hintRotator, 4000);
        }
    };

    private void setHintText(int index) {
        // The range check keeps a stale index from reading past a shorter list.
        if (hotWords != null && hintCount > 0 && index >= 0 && index < hintCount) {
            if (searchHint != null) {
                Logger2.INSTANCE.i("SearchBar", "setHintText index " + index);
                showHotWord(hotWords.get(index));
            }
        }
    }

    private void showHotWord(HotWord hotWord) {
        if (hotWord == null || CommonUtils.isEmpty(hotWord.getWord())) {
            return;
        }
        String fontColor = hotWord.getFontColor();
        if (CommonUtils.isEmpty(fontColor)) {
            // Fallback color used when the hot word carries none.
            fontColor = "#FFb3b3b3";
        }
        searchHint.setText(hotWord.getWord());
        try {
            // Color.parseColor throws IllegalArgumentException on a malformed string; the word is
            // then still shown, in its previous color.
            searchHint.setTextColor(Color.parseColor(fontColor));
        } catch (IllegalArgumentException e) {
            Logger2.INSTANCE.i("SearchBar", e.getMessage());
        }
        // Tag type 1 adds a drawable on the right. setCompoundDrawables needs bounds set
        // beforehand, here the drawable's minimum size, and 4 dp of padding separates it from the
        // text. Any other type clears the drawables so a previous word's icon does not linger.
        if (hotWord.getTagType() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.search_icon_red_fire);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchHint.setCompoundDrawables(null, null, drawable, null);
            searchHint.setCompoundDrawablePadding(CommonUtils.dp2px(context, 4.0f));
        } else {
            searchHint.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Set hint.
     *
     * @param hintJson the hint
     **/
    public void setHint(String hintJson) {
        // Empty input, malformed JSON or an empty word list leaves the current hints and rotation
        // unchanged.
        if (TextUtils.isEmpty(hintJson)) {
            return;
        }
        try {
            HotWordReturnEntity entity = new Gson().fromJson(hintJson, HotWordReturnEntity.class);
            if (entity != null && !CommonUtils.isEmpty(entity.getDefaultSearchWordsVO())) {
                setHint(entity.getDefaultSearchWordsVO());
            }
        } catch (JsonSyntaxException e) {
            Logger2.INSTANCE.e("SearchBar", e.getMessage());
        }
    }

    /**
     * Sets hint.
     *
     * @param hintList the hint
     */
    public void setHint(List<HotWord> hintList) {
        // Cancel the pending rotation before swapping lists. hintIndex is kept while it fits the
        // new list, so the first word shown keeps the previous position; otherwise it restarts
        // at 0.
        handler.removeCallbacks(hintRotator);
        hotWords = hintList;
        hintCount = hotWords.size();
        if (hintIndex >= hintCount) {
            hintIndex = 0;
        }
        setHintText(hintIndex);
        // A single word stays static; rotation needs at least two.
        if (hintCount > 1) {
            handler.postDelayed(hintRotator, 4000);
        }
    }

    private void openCart() {
        ProductDetailJumper.jumpToCart(context);
        new TabShowEventEntity(111).sendToTarget();
    }

    public void release() {
        if (handler != null) {
            // Passing null removes every pending callback and message, which stops the hint
            // rotation.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
