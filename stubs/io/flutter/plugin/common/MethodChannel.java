// Stand-in for Flutter's method channel (io.flutter.plugin.common.MethodChannel; Flutter's embedding is
// not served): only the reply to a call from the Dart side that the app answers. No engine runs here.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);
    }
}
