package unnamed;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * React Native's DefaultHardwareBackBtnHandler under the name the app uses: an activity whose own
 * back handling can be skipped for the framework's.
 */
public interface ActivityHost extends DefaultHardwareBackBtnHandler {
}
