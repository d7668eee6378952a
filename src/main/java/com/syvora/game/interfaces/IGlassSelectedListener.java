package com.syvora.game.interfaces;

/**
 * Single-method interface, so it can be implemented with a lambda.
 */
public interface IGlassSelectedListener {
    /**
     * 眼镜被选中的回调接口
     * @param position 选择眼镜的位置
     * */
    void onGlassSelected(int position);
}
