/*
 * A search bar layout with message, search-hint, shopping-cart and category entries that shows a
 * rotating hint drawn from hot words and routes taps to other pages. Hot words arrive as JSON
 * through setHint(String), are parsed with Gson and passed to setHint(List), which shows the
 * current word and, for more than one word, posts hintRotator to the shared Handler every four
 * seconds. hotWords, hintCount and hintIndex are shared by the rotator, setHintText and the start
 * and stop methods. Taps are refused with a toast while there is no network. release() clears the
 * handler and sets it to null, after which the start and stop methods do nothing.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 类描述：搜索框
 */
public class HuaweiSearchBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Bound in init from the inflated layout; four of these views forward their clicks to onClick.
     */
    private RelativeLayout messageLayout;
    private ImageView unreadMark;
    private TextView searchHint;
    private RelativeLayout shopCartLayout;
    private TextView shopCartNum;
    private ImageView category;

    private Context context;

    /**
     * Last value given to setPageState; a category tap sends category_type 1 when this is 1 and 2
     * for any other value.
     */
    private int page;
    /**
     * Size of hotWords, set by setHint(List); rotation and setHintText check indexes against it.
     */
    private int hintCount;
    /**
     * Position of the word on screen; the rotator and setHint(List) keep it in 0..hintCount-1.
     */
    private int hintIndex;
    private Handler handler = new Handler();
    private List<HotWord> hotWords;

    /**
     * Advances the index cyclically: with 3 words it goes 0, 1, 2, 0. It removes any pending copy
     * of itself before reposting, so only one rotation step is ever queued, and it reschedules
     * itself 4 s later, so it runs until removed from the handler.
     */
    private Runnable hintRotator = new Runnable() {
        @Override
        public void run() {
            if (hintIndex < hintCount - 1) {
                hintIndex++;
            } else {
                hintIndex = 0;
            }
            handler.removeCallbacks(hintRotator);
            setHintText(hintIndex);
            handler.postDelayed(hintRotator, 4 * 1000);
        }
    };

    /**
     * 构造函数，初始化视图
     *
     * @param context 上下文
     */
    public HuaweiSearchBar(Context context) {
        this(context, null, 0);
    }

    /**
     * 构造函数，初始化视图
     *
     * @param context   上下文
     * @param attrs     属性
     */
    public HuaweiSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数，初始化视图
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认属性
     */
    public HuaweiSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // init runs after super so the layout exists to inflate into.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this as the root, so the bar's children become children of this layout;
        // the findViewById calls below work only after this.
        View.inflate(context, R.layout.huawei_search_bar, this);
        this.context = context;
        messageLayout = findViewById(R.id.message_layout);
        unreadMark = findViewById(R.id.unread_mark);
        searchHint = findViewById(R.id.search_hint);
        shopCartLayout = findViewById(R.id.shop_cart_layout);
        shopCartNum = findViewById(R.id.shop_cart_num);
        category = findViewById(R.id.category);
        messageLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);
        category.setOnClickListener(this);
    }

    /**
     * A null hot word or an empty word is skipped, leaving the previous hint text on screen.
     */
    private void showHotWord(HotWord hotWord) {
        if (hotWord != null) {
            String hotWordStr = hotWord.getWord();
            if(!BaseUtils.isEmpty(hotWordStr)){
                searchHint.setText(hotWordStr);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Removes every pending callback and message, including a queued hintRotator.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * 设置页面状态
     *
     * @param type 页面类型，1或2时显示消息入口
     */
    public void setPageState(int type) {
        // Only types 1 and 2 show the message entry; other values leave its visibility as it was
        // and only record page.
        page = type;
        switch (type) {
            case 1:
            case 2:
                messageLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so no tap navigates while offline.
        if (!BaseUtils.isNetworkConnected(context)) {
            ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
            return;
        }
        int id = view.getId();
        if (id == R.id.search_hint) {
            // The hint text on screen, a hot word or the layout's own text, is sent as curKeyWord
            // to the search page.
            Map<String, String> hotWordInfo = new HashMap<>();
            hotWordInfo.put("curKeyWord", searchHint.getText().toString());
            VMRouter.navigation(context, new VMPostcard("/search/index").withString("curKeyWord", hotWordInfo.get("curKeyWord")));
        } else if (id == R.id.shop_cart_layout) {
            navigateToHomeTab();
        } else if (id == R.id.category) {
            LogManager.Companion.e("SearchBar", "onClick page = " + page);
            // Category page opens with type 1 for page 1 and type 2 otherwise, e.g. page 0 or 2
            // both give 2.
            VMRouter.navigation(context, new VMPostcard("/category/subchannel").withInt("category_type", page == 1 ? 1 : 2));
        } else {
            // Any other id, including message_layout, only logs an empty message.
            LogManager.Companion.e("", "");
        }

    }

    /**
     * 回退到home界面
     */
    private void navigateToHomeTab() {
        // Opens the home page on tab index 3; reached from the shopping-cart tap.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withInt("tabIndex", 3);
        VMRouter.navigation(context, postcard);
    }

    /**
     * 设置提示语
     *
     * @param json 提示语
     */
    public void setHint(String json) {
        // JSON equal to the search_product string is treated as no hot words and changes nothing.
        if (context.getResources().getString(R.string.search_product).equals(json)) {
            return;
        }
        QueryHotWordResp resp = null;
        try {
            // A parse failure is only logged; a null response or an empty list also leaves the
            // current words and rotation as they were.
            resp = new Gson().fromJson(json, QueryHotWordResp.class);
            if (resp != null) {
                List<HotWord> hotWordList = resp.getHotWordList();
                if(!BaseUtils.isListEmpty(hotWordList)){
                    setHint(hotWordList);
                }
            }
        } catch (JsonSyntaxException e) {
            LogManager.Companion.e("SearchBar", e.getMessage());
        }
    }

    /**
     * 设置提示语
     *
     * @param list 提示列表
     */
    public void setHint(List<HotWord> list) {
        // Pending rotation is cancelled before the list is swapped. hintIndex is kept while it fits
        // the new list: with old index 4 and a new list of 2 words it restarts at index 0.
        handler.removeCallbacks(hintRotator);
        hotWords = list;
        hintCount = hotWords.size();
        if (hintIndex >= hintCount) {
            hintIndex = 0;
        }
        setHintText(hintIndex);
        // A single word stays fixed and no rotation is queued; an empty list shows nothing because
        // setHintText rejects index 0 when hintCount is 0.
        if (hintCount > 1) {
            handler.postDelayed(hintRotator, 4 * 1000);
        }
    }

    /**
     * 设置购物车数量
     *
     * @param num 数量
     */
    public void setShopCartNum(int num) {
        LogManager.Companion.i("SearchBar", "num = " + num);
        // 0 hides the badge with INVISIBLE so its space is kept; 1 to 99 shows the number;
        // anything else, such as 150 or -1, shows "99+".
        if (num == 0) {
            shopCartNum.setText("");
            shopCartNum.setVisibility(View.INVISIBLE);
        } else if (num > 0 && num <= 99) {
            shopCartNum.setText("" + num);
            shopCartNum.setVisibility(View.VISIBLE);
        } else {
            shopCartNum.setText("99+");
            shopCartNum.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置未读标志的可见性
     *
     * @param visibility 可见性
     */
    public void setUnReadMarkVisibility(int visibility) {
        unreadMark.setVisibility(visibility);
    }

    /** 停止热词轮播 */
    public void stopHintRotation() {
        // Only the queued rotation is removed; hotWords and hintIndex stay, so startHintRotation
        // resumes on the same word.
        if (handler != null) {
            handler.removeCallbacks(hintRotator);
        }
    }

    /** 开始热词轮播 */
    public void startHintRotation() {
        // Needs words, a non-empty list and a live handler; it shows the current word at once and
        // queues the next step. Unlike setHint(List) it also queues rotation for a single word,
        // which the rotator then keeps at index 0.
        if ((hotWords != null) && (hintCount > 0) && (handler != null)) {
            handler.removeCallbacks(hintRotator);
            setHintText(hintIndex);
            handler.postDelayed(hintRotator, 4000L);
        }
    }

    /**
     * 设置提示语
     *
     * @param index 位置
     */
    private void setHintText(int index) {
        // Guards against a missing list, an index outside 0..hintCount-1 and a view not yet bound.
        if (null != hotWords && hintCount > 0 && index >= 0 && index < hintCount && null != searchHint) {
            LogManager.Companion.i("SearchBar", "setHintText index " + index);
            HotWord hotWord = hotWords.get(index);
            showHotWord(hotWord);
        }
    }


}
