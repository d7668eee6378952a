/*
 * Shows one toast at a time: each request is posted to a handler, and the posted work cancels the
 * previous toast before showing the new one.
 */
package unnamed;

import com.jallevio.client.apm.utils.MainLooperHandler;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class ToastUtil {
    public static ToastUtil instance = new ToastUtil();
    public final Handler handler = new MainLooperHandler();
    public Toast toast = null;

    /**
     * 获取Toast工具实例
     *
     * @return Toast工具实例
     */
    public static ToastUtil getInstance() {
        // Locking on the class keeps two threads from each creating an instance after instance has
        // been set to null.
        synchronized (ToastUtil.class) {
            if (instance == null) {
                instance = new ToastUtil();
            }
            return instance;
        }
    }

    /**
     * 显示Toast
     *
     * @param context  上下文
     * @param content  消息内容
     * @param duration 显示时长
     */
    public void showToast(final Context context, final String content, final int duration) {
        // The toast field is read and written only inside posted runnables, so these steps run one
        // after another on the handler's thread; exceptions from makeText or show are swallowed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, content, duration);
                    toast.show();
                } catch (Exception e) {
                    // 忽略异常
                }
            }
        });
    }
}
