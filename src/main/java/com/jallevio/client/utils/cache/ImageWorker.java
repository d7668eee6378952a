/*
 * Loads images into ImageView instances, showing a memory-cached bitmap at once or else starting a
 * background task on a shared five-thread pool. Each view's tag holds a TaskTag with a weak
 * reference to its current BitmapTask. A new request can cancel the view's earlier task, and a
 * finished task sets its bitmap only if it is still the one tagged on the view, so reused views do
 * not show stale images. Background tasks run ImageCacheManager's disk and network steps, and
 * optional width scaling is applied just before display.
 */
package com.jallevio.client.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jallevio.client.R;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageWorker {
    private static final String TAG = "ImageWorker";

    /**
     * Threads are numbered from 1 in the order they are created.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ImageWorker AsyncTask" + mCount.getAndIncrement());
        }
    };

    /**
     * This pool is static and shared by all ImageWorker instances, so at most five images load at
     * once.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors
            .newFixedThreadPool(5, THREAD_FACTORY);

    /**
     * 缓存图片
     */
    private ImageCacheManager mImageCache = null;

    private Context mContext = null;
    private static ImageWorker imageWorker = null;

    public ImageWorker(Context context) {
        Logger.i(TAG, " new ImageWorker");
        mContext = context;
        mImageCache = ImageCacheManager.getInstance();
    }

    /**
     * 从ImageView的tag中获取加载任务
     */
    private static BitmapTask getBitmapTask(ImageView imageView) {

        if (imageView != null) {
            TaskTag tag = null;
            try {
                if (imageView.getTag() != null) {
                    // A tag set by other code that is not a TaskTag is treated as no task.
                    tag = (TaskTag) imageView.getTag();
                }
            } catch (ClassCastException e) {
                Logger.i("BitmapTask", "ClassCastException exception " + e);
                tag = null;
            }

            if (tag != null) {
                // This can be null once the task has been garbage collected, because TaskTag holds
                // it only weakly.
                return tag.getBitmapTask();
            }
        }

        return null;
    }

    /**
     * 取消之前的任务
     */
    private boolean cancelPotentialTask(ImageParams params, ImageView imageView) {
        // true tells the caller to start a new task: either the view has no live task, or its task
        // has just been cancelled.
        boolean state = true;

        final BitmapTask tmpTask = getBitmapTask(imageView);
        if (tmpTask != null) {
            ImageParams imgParams = tmpTask.imgParams;
            // imgParams is set only in doInBackground, so a task still waiting in the pool is
            // cancelled here. ImageParams defines no equals, so this compares object identity:
            // only the very same params object keeps the running task.
            if (imgParams == null || !imgParams.equals(params)) {
                tmpTask.cancel(true);
            } else {
                state = false;
            }
        }

        return state;
    }

    /**
     * 设置默认图片
     */
    private void setDefautPic(ImageView imageView, boolean hasDefaultPic) {
        if (imageView != null) {
            if (hasDefaultPic) {
                // The placeholder comes from app resources, so mContext must be non-null.
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_no_pic));
            } else {
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * 加载图片 not execute new task if url not changed
     */
    public void loadImage(ImageView imageView, ImageParams params) {
        if (imageView != null && params != null) {
            String url = params.toString();

            if (Utils.isEmpty(url)) {// 设置默认图片
                // Such a request starts no task and only shows the placeholder or a transparent
                // drawable.
                setDefautPic(imageView, params.isHasDefaultPic());
            } else {

                // 加载图片 not execute new task if url not changed
                Logger.i(TAG, "loadImage");
                if (mImageCache != null) {

                    Bitmap bitmap = mImageCache.getBitmapFromMemCache(url);
                    if (bitmap != null) {
                        // 缓存中有图片直接上图片
                        if (params.getWidth() != 0) {
                            // Zoom runs on the calling thread for each hit and produces a new
                            // scaled bitmap; the cached copy is not replaced.
                            try {
                                Logger.i(TAG, "bitmap = getBitmapFromMemCache zoom");
                                bitmap = ImageCacheManager.zoom(bitmap, params.getWidth());
                            } catch (Exception e) {
                                Logger.e(TAG, "Exception: " + e.toString());
                            }
                        }
                        // The result is ignored; the call only cancels a pending task so that it
                        // cannot later overwrite this bitmap.
                        cancelPotentialTask(params, imageView);
                        imageView.setImageBitmap(bitmap);
                    } else if (cancelPotentialTask(params, imageView)) {
                        // 创建一个任务,并启动。
                        BitmapTask task = new BitmapTask(imageView);
                        TaskTag downloadedDrawable = new TaskTag(task);
                        // The tag is set before execution so that onPostExecute and later loads
                        // can find this task.
                        imageView.setTag(downloadedDrawable);
                        setDefautPic(imageView, params.isHasDefaultPic());
                        task.executeOnExecutor(DEFAULT_EXECUTOR, params);
                    }

                }
            }
        }
    }

    /**
     * Runs the full memory, disk and network lookup on the calling thread and returns null on any
     * exception.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        if (mImageCache != null) {
            try {
                bitmap = mImageCache.getBitmap(url);
            } catch (Exception e) {
                Logger.e(TAG, "Exception: " + e.toString());
            }
        }
        return bitmap;
    }

    public void release() {
        if (mImageCache != null) {
            mImageCache.release();
        }
    }

    /**
     * 异步获取图片的线程
     */
    private class BitmapTask extends AsyncTask<ImageParams, Void, Bitmap> {
        private ImageParams imgParams;
        private final WeakReference<ImageView> imageViewReference;

        public BitmapTask(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(ImageParams... params) {
            Logger.i(TAG, "BitmapTask doInBackground");
            // Stored here so that onPostExecute and cancelPotentialTask can read the request.
            imgParams = params[0];
            String url = imgParams.toString();
            Bitmap bitmap = null;
            if (mImageCache != null) {
                Logger.i(TAG, " BitmapTask getBitmapFromDiskCache");
                // Memory is not checked again, because loadImage only starts a task after a memory
                // miss.
                bitmap = mImageCache.getBitmapFromDiskCache(url);
                if (bitmap == null) {
                    Logger.i(TAG, " BitmapTask getBitmapFromHttp");
                    bitmap = mImageCache.getBitmapFromHttp(url);
                }

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (isCancelled()) {
                bitmap = null;
            }

            ImageView imageView = imageViewReference.get();
            if (imageView != null && bitmap != null) {
                if (imgParams.getWidth() != 0) {
                    try {
                        Logger.i(TAG, "bitmap = getBitmapFromTask zoom");
                        bitmap = ImageCacheManager.zoom(bitmap, imgParams.getWidth());
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception: " + e.toString());
                    }
                }
                final BitmapTask bitmapTask = getBitmapTask(imageView);
                // Only the task currently tagged on the view may set its image; a view reused for
                // another URL holds a newer task, so this result is dropped.
                if (this == bitmapTask) {
                    imageView.setImageBitmap(bitmap);
                    if (imgParams.getImageDisplay() != null) {
                        imgParams.getImageDisplay().display(imageView, bitmap);
                    }
                }
            }
        }
    }

    /**
     * 保存当前图片的加载任务
     */
    private class TaskTag {
        /**
         * Held weakly so that the tag does not keep a finished task alive.
         */
        private final WeakReference<BitmapTask> bitmapWorkerTaskReference;

        public TaskTag(BitmapTask bitmapWorkerTask) {
            bitmapWorkerTaskReference = new WeakReference<BitmapTask>(bitmapWorkerTask);
        }

        public BitmapTask getBitmapTask() {
            return bitmapWorkerTaskReference.get();
        }
    }
}
