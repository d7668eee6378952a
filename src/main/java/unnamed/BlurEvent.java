/*
 * React Native view event named "topBlur" whose payload carries only the target view tag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * 失去焦点事件类
 */
public class BlurEvent extends AbstractViewEvent<BlurEvent> {

    /**
     * 构造函数
     *
     * @param viewTag 视图标签
     * @param coalescingKey 事件合并键
     */
    public BlurEvent(int viewTag, int coalescingKey) {
        super(viewTag, coalescingKey);
    }

    @Override
    public String getEventName() {
        return "topBlur";
    }

    /**
     * {@inheritDoc}
     * 禁止事件合并。
     */
    @Override
    public boolean canCoalesce() {
        // Returning false keeps each blur as its own event, so the dispatcher does not merge two
        // blurs for one view.
        return false;
    }

    /**
     * 获取事件数据
     *
     * @return 事件数据映射
     */
    @Nullable
    @Override
    public WritableMap getEventData() {
        // Example: view tag 42 yields the map {target: 42}.
        WritableMap event = Arguments.createMap();
        event.putInt("target", getViewTag());
        return event;
    }
}
