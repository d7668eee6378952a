/*
 * Runnable that setTopViewAlphas posts through the owner's handler; when it runs, it applies the
 * given alpha from 0 to 255 with setTopViewAlpha on that handler's thread.
 */
package com.jallevio.client.pay.fragment;

/**
 * 在主线程设置标题栏透明度
 *
 */
class PaysuccessfulTitleEvent$2 implements Runnable
{

    /**
     * titleEvent
     */
    public final PaysuccessfulTitleEvent titleEvent;

    /**
     * alpha
     */
    public final int alpha;

    /**
     * 构造方法
     *
     * @param titleEvent titleEvent
     * @param alpha alpha
     */
    public PaysuccessfulTitleEvent$2(final PaysuccessfulTitleEvent titleEvent, final int alpha)
    {
        this.titleEvent = titleEvent;
        this.alpha = alpha;
    }

    @Override
    public void run()
    {
        PaysuccessfulTitleEvent.access$100(titleEvent, alpha);
    }
}
