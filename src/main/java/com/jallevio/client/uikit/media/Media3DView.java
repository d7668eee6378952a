/*
 * Wraps a player controller that draws media into an inner container, and turns a file path into a
 * data source for it. Every constructor inflates the layout. bindPlayer must run first: the
 * release, scale, playback and visibility methods each skip their work while no controller exists.
 * Media3DPopup binds it in initView, builds a source and starts playback after the download,
 * toggles visibility while showing, and releases it on dismiss.
 */
package com.jallevio.client.uikit.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.media.model.ScaleType;
import com.jallevio.client.uikit.media.widget.AlphaGLSurfaceView;

import java.io.File;

import unnamed.LogManager;
import unnamed.Media3Player;
import unnamed.MediaDataSource;
import unnamed.MediaScaleListener;
import unnamed.PlayerController;
import unnamed.PlayerControllerImpl;

/**
 * 3d播放控制器
 */
public class Media3DView extends FrameLayout {
    private static final String TAG = "Media3DView";

    /**
     * Inner layout that the controller attaches its view to in bindPlayer and detaches it from in
     * releasePlayer.
     */
    private RelativeLayout container;

    private PlayerController playerController;

    /**
     * 构造函数
     *
     * @param context 上下文实例
     */
    public Media3DView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文实例
     * @param attrs   配置属性
     */
    public Media3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 构造函数
     *
     * @param context  上下文实例
     * @param attrs    配置属性
     * @param defStyle 自定义style
     */
    public Media3DView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 创建数据源
     *
     * @param path 数据路径
     * @param type 数据类型
     */
    public MediaDataSource createDataSource(String path, int type) {
        // Splits the path at its last separator. Example: /data/cache/a.mp4 gives directory
        // /data/cache/ and file a.mp4; /a.mp4 gives an empty directory that becomes /. A path with
        // no separator returns null.
        if (TextUtils.isEmpty(path) || path.lastIndexOf(File.separator) == -1) {
            LogManager.getInstance().logError(TAG, "invalid media path.");
            return null;
        }
        int position = path.lastIndexOf(File.separator);
        String directory = path.subSequence(0, position).toString();
        String fileName = path.substring(position + 1);
        StringBuilder builder = new StringBuilder(directory);
        if (!directory.endsWith(File.separator)) {
            builder.append(File.separator);
        }
        String dataSource = builder.toString();
        // The same file and type serve as both primary and secondary file; null is returned when
        // MediaDataSource.isValid rejects the result.
        MediaDataSource source = new MediaDataSource()
            .setDirectory(dataSource)
            .setPrimaryFile(fileName, type)
            .setSecondaryFile(fileName, type);
        // 检查数据源是否有效
        if (!source.isValid()) {
            LogManager.getInstance().logError(TAG, "invalid data source.");
            return null;
        }
        return source;
    }

    /**
     * 绑定播放器
     *
     * @param context        当前页面的上下文实例
     * @param owner          LifecycleOwner
     * @param scaleListener  远端视频渲染事件监听器
     */
    public void bindPlayer(Context context, LifecycleOwner owner,
        MediaScaleListener scaleListener) {
        // Each call creates a new player and controller and replaces the field, then points the
        // controller's events at scaleListener.
        Media3Player player = new Media3Player(context);
        playerController = new PlayerControllerImpl(context, owner, player);
        playerController.setMediaListener(scaleListener);
        playerController.attachTo(container);
    }

    /**
     * 初始化view
     *
     * @param context 上下文实例
     */
    private void initView(Context context) {
        // Inflated with this view as root, so contentView is this view itself and the container is
        // found among its children.
        View contentView = LayoutInflater.from(context)
            .inflate(R.layout.media_3d_view, this);
        container = contentView.findViewById(R.id.media_3d_container);
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        LogManager.getInstance().logDebug(TAG, "release player controller.");
        // Detaches the controller's view from the container before releasing the controller.
        if (null != playerController) {
            playerController.detachFrom(container);
            playerController.release();
        }
    }

    /**
     * 重置视频比例 (未使用视频分辨率)
     *
     * @param scaleType 视频比例
     */
    public void resetScaleType(ScaleType scaleType) {
        LogManager.getInstance().logDebug(TAG, "reset scaleType:" + scaleType);
        // Applies only when the controller's view is an AlphaGLSurfaceView; for any other view the
        // request is logged and ignored.
        if (null != playerController && playerController.getView() instanceof AlphaGLSurfaceView) {
            ((AlphaGLSurfaceView) playerController.getView()).setScaleType(scaleType);
        }
    }

    /**
     * 开始播放视频
     *
     * @param source 数据源
     */
    public void startPlayback(MediaDataSource source) {
        LogManager.getInstance().logDebug(TAG, "start media.");
        if (playerController != null) {
            playerController.start(source);
        }
    }

    /**
     * 设置媒体资源可见性
     *
     * @param visibility 可见性 View.VISIBLE/View.GONE
     */
    public void setMediaVisibility(int visibility) {
        LogManager.getInstance().logDebug(TAG, "set media visibility");
        if (playerController != null) {
            playerController.setVisibility(visibility);
        }
    }
}
