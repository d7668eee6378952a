package com.jallevio.client.uikit.media.player;

/**
 * Player lifecycle states, running from INITIAL through STOPPED to RELEASE.
 */
public enum PlayerState {
    // 初始化
    INITIAL,

    // 准备完成状态
    PREPARED,

    // 开始播放状态
    STARTED,

    // 暂停状态
    PAUSED,

    // 停止
    STOPPED,

    // 停止释放
    RELEASE,
}
