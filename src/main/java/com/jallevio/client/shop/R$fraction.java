/*
 * Holds one fraction resource ID, read through Resources.getFraction.
 */
package com.jallevio.client.shop;

/**
 * 分数类
 */
public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

    private R$fraction() {
    }
}
