/*
 * Base fragment that supplies a null screen-info value and logs the concrete subclass's simple
 * name when it is created.
 */
package com.jallevio.client.framework.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.LogManager;
import unnamed.ScreenInfoProvider;

public class BaseFragment extends Fragment implements ScreenInfoProvider {

    private static final String TAG = "BaseFragment";

    @Override
    public String getScreenInfo() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.LogFacade.logInfo(TAG, getClass().getSimpleName() + " created");
    }
}
