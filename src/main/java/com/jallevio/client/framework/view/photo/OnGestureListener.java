package com.jallevio.client.framework.view.photo;

/**
 * Receives the drag, fling and scale gestures that CustomGestureDetector recognises.
 */
interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
