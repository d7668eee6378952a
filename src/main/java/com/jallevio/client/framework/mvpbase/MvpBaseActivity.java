/*
 * Base activity that builds a presenter and attaches its view during onCreate, and offers
 * canUpdate to check that the screen is still alive before touching its UI.
 */
package com.jallevio.client.framework.mvpbase;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.base.BaseActivity;


public abstract class MvpBaseActivity<T extends IPresenter, K extends IView<T>> extends BaseActivity {
    public T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so mPresenter is null until then.
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
    }


    @NonNull
    public abstract T createPresenter();

    @NonNull
    public abstract K createView();

    public boolean canUpdate() {
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
