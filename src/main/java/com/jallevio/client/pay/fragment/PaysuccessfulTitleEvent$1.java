/*
 * Scroll listener that maps scrollY to a title-bar alpha through setGuideAlpha, clamps it, stores
 * it in lastAplha and applies 255 times that alpha to the top view background.
 */
package com.jallevio.client.pay.fragment;

import android.view.View;

/**
 * 支付成功页滚动监听
 *
 */
class PaysuccessfulTitleEvent$1 implements View.OnScrollChangeListener
{

    /**
     * titleEvent
     */
    public final PaysuccessfulTitleEvent titleEvent;

    /**
     * 构造方法
     *
     * @param titleEvent titleEvent
     */
    public PaysuccessfulTitleEvent$1(final PaysuccessfulTitleEvent titleEvent)
    {
        this.titleEvent = titleEvent;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY)
    {
        float temGuessAlpha = titleEvent.setGuideAlpha(scrollY);
        if (temGuessAlpha > 1.0F)
        {
            temGuessAlpha = 1.0F;
        }
        // Values up to 0.8 become 0.5; with a height of 525 px, scrollY 472 gives 0.9 and an alpha
        // of 229.
        if (temGuessAlpha <= 0.8F)
        {
            temGuessAlpha = 0.5F;
            titleEvent.lastAplha = 1.0F;
        }
        titleEvent.lastAplha = temGuessAlpha;
        PaysuccessfulTitleEvent.access$100(titleEvent, (int)(255.0F * temGuessAlpha));
    }
}
