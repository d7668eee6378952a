/*
 * Default interaction policy for gesture handlers: every method returns false for any pair, so no
 * handler waits for another's failure or recognizes simultaneously unless a subclass overrides it.
 */
package com.jallevio.client.rn.react.gesture;

public abstract class BaseGestureHandlerInteractionController
        implements GestureHandlerInteractionController {

    @Override
    public boolean shouldWaitForHandlerFailure(
            GestureHandler handler, GestureHandler otherHandler) {
        return false;
    }

    @Override
    public boolean shouldRequireHandlerToWaitForFailure(
            GestureHandler handler, GestureHandler otherHandler) {
        return false;
    }

    @Override
    public boolean shouldRecognizeSimultaneously(
            GestureHandler handler, GestureHandler otherHandler) {
        return false;
    }
}
