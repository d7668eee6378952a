// Stand-in for GSYVideoPlayer's player manager view (com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge).
package com.shuyu.gsyvideoplayer.video.base;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface GSYVideoViewBridge {
    /** The current player, or null when none plays. */
    IMediaPlayer getMediaPlayer();
}
