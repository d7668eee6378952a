/*
 * Operations the native page host provides so React Native code can drive the title bar, dialogs,
 * submission and page lifecycle.
 */
package com.jallevio.client.rn.page;

public interface IRnPage {
    void isShowTitleLayout(boolean isShow);

    void finishedRnCarDetailActivity(int removeIndex);

    void openNativeDialog(String type, String param);

    void showWebDialog(String url);

    void submit();

    void setActive();

    void closePage();

    void loaded();
}
