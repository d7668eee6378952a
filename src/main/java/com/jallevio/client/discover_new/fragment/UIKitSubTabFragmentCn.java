package com.jallevio.client.discover_new.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.uikit.UIKitSubTabFragment;

/**
 * A sub-tab page of the discover channel: a UIKitSubTabFragment in the channel's layout, whose
 * back-to-top button shows once its list has scrolled far and takes the current tab to its top.
 * Written from its subclasses (ContentChannelFragmentImpl).
 */
public abstract class UIKitSubTabFragmentCn extends UIKitSubTabFragment {
    protected View backTop;

    @Override
    protected void inflateBaseView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBaseView = inflater.inflate(R.layout.base_ui_fragment_cn, container, false);
        backTop = mBaseView.findViewById(R.id.uikit_back_top);
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToTop();
            }
        });
    }

    @Override
    protected void showBackTopButton() {
        if (backTop != null) {
            backTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBackTopButton() {
        if (backTop != null) {
            backTop.setVisibility(View.GONE);
        }
    }

    protected abstract void backToTop();

    protected abstract void onLogout();
}
