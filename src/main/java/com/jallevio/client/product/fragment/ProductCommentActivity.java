/*
 * Hosts the product comment list screen with content and activity transitions. Intent extras
 * choose which fragment fills frameLayout: a fragment for the case with no content, or
 * ProductCommentFragment. A fragment the FragmentManager restored there is reused, and a new one
 * is added only when none was restored. When a returning activity reports that the center should
 * disappear, the exit shared-element callback maps the shared element once onto the center point
 * view. The pause and resume hooks keep the inherited paused flag in step, and onDestroy releases
 * the comment fragment.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.util.List;
import java.util.Map;

import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.ViewUtils3;

public class ProductCommentActivity extends ReplyPopWindowActivity {
    // 内容区域
    FrameLayout frameLayout;
    //评论第一列表fragment
    ProductCommentFragment commentFragment;

    private ProductBasicInfoLogic basicInfo;
    private int extraType;

    private ImageView leftButton;
    private View topView, centerPointView;
    private TextView titleText;

    // 重新进入时是否把共享元素映射到中心点视图
    private boolean isDisappearCenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        topView = findViewById(R.id.top_view);
        centerPointView = findViewById(R.id.center_point);
        titleText = findViewById(R.id.txt_left_title);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        frameLayout = findViewById(R.id.frameLayout);
        leftButton = findViewById(R.id.left_btn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //初始化评论信息
        initCommentContent();

        initActionBar();

        setupSharedElementCallback();

        ViewUtils3.enableCutoutMode(getWindow());
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Read when a launched activity returns through a transition, so the flag is set before
        // the exit callback maps shared elements for that return.
        isDisappearCenter = data.getBooleanExtra("comment_is_disappear_center", false);
        super.onActivityReenter(resultCode, data);
    }

    private void initCommentContent() {
        try {
            // The instanceof check guards the cast; a missing or foreign extra leaves basicInfo
            // null.
            if (getIntent().getSerializableExtra("prdInfo") instanceof ProductBasicInfoLogic) {
                this.basicInfo = (ProductBasicInfoLogic) getIntent().getSerializableExtra("prdInfo");
            }

            extraType = NumberParser.parseInt(getIntent().getStringExtra("extraType"));
            boolean noContent = getIntent().getBooleanExtra("isNoneContent", false);
            boolean isJustCurrent = getIntent().getBooleanExtra("isJustCurrent", false);
            // After recreation the FragmentManager has already re-added the fragment here; reusing
            // it avoids stacking a second one on top.
            Fragment restored = this.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            if (noContent) {
                ProductCommentNoneContentFragment noneCotnentfragment = restored instanceof ProductCommentNoneContentFragment
                        ? (ProductCommentNoneContentFragment) restored : new ProductCommentNoneContentFragment();
                // Parameters are set on both new and restored fragments; only a new one is added
                // in a transaction.
                noneCotnentfragment.setParams(ProductManager.getInstance(), basicInfo, isJustCurrent);
                if (noneCotnentfragment != restored) {
                    FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
                    t.add(R.id.frameLayout, noneCotnentfragment);
                    t.commit();
                }

                // Only this branch sets the title text.
                setTitleText(getString(R.string.comment_prd_fold_title));
            } else {
                boolean isRestored = restored instanceof ProductCommentFragment;
                commentFragment = isRestored ? (ProductCommentFragment) restored : new ProductCommentFragment();
                // extraType is set before init, on both new and restored fragments.
                commentFragment.extraType = extraType;
                commentFragment.init(ProductManager.getInstance(), basicInfo);
                //第一次初始化进入评论第一界面
                commentFragment.setPendingRequest(true);
                if (!isRestored) {
                    FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
                    t.add(R.id.frameLayout, commentFragment);
                    t.commit();
                }
            }
        } catch (ClassCastException e) {
            Logger2.INSTANCE.error("ProductCommentActivity", "getBundleValue ClassCastException");
        }
    }

    /**
     * 共享动画回调以创建使用
     */
    @SuppressLint("NewApi")
    private void setupSharedElementCallback() {
        // Registered only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // The flag applies to one return only: the mapping is replaced by
                    // centerPointView under the shared key, and the flag is reset.
                    if (isDisappearCenter) {
                        sharedElements.clear();
                        sharedElements.put("comment_share_element_key", centerPointView);
                        isDisappearCenter = false;
                    } else {
                        super.onMapSharedElements(names, sharedElements);
                    }
                }
            });
        }
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        // The platform action bar is hidden; the layout's own left button and title take its
        // place.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        // commentFragment stays null in the no-content branch, so there is nothing to release
        // there.
        if (commentFragment != null) {
            commentFragment.release();
        }
        super.onDestroy();
    }

}
