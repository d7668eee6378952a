/*
 * One flag is shared between handleKeyEvent and a delayed reset task. The first R press outside an
 * EditText arms the flag and schedules its clearing. A second R press while the flag is armed is
 * swallowed.
 */
package unnamed;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 按键事件去抖器
 * <p>
 * 200毫秒内重复按下同一按键时过滤第二次，仅针对非文本输入框的情况
 * </p>
 */
public class KeyPressDebouncer {

    public boolean doublePressPending = false;

    /**
     * 处理按键事件，检测双击并决定是否消费该事件
     *
     * @param keyCode 按键码
     * @param focused 当前获得焦点的View
     * @return true表示该事件被消费（应被过滤），false表示正常处理
     */
    public boolean handleKeyEvent(int keyCode, View focused) {
        // 仅处理 R 键且焦点不在输入框中
        if (keyCode == KeyEvent.KEYCODE_R && !(focused instanceof EditText)) {
            // 检测双击：第一次按下标记状态，第二次按下则过滤
            if (doublePressPending) {
                doublePressPending = false;
                return true; // 消费本次事件，阻止后续处理
            } else {
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one; the reset then runs on that same thread.
                doublePressPending = true;
                // 200毫秒后重置标记
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doublePressPending = false;
                    }
                }, 200);
            }
        }
        return false;
    }
}
