/*
 * Carries one drag step of GalleryActivity's pager: the x and y offsets, the fraction, the event
 * type and the dragged view. Every value is set once in the constructor. dragY has no getter and
 * is read through its public field.
 */
package com.jallevio.client.product.view.event;

import android.view.View;

import com.jallevio.client.product.fragment.GalleryActivity;

public class NewPageDragAnimateEvent {
    public float dragX;
    public float dragY;
    public float dragFraction;
    public GalleryActivity.ViewPagerDragAnimateEventType eventType;

    public View targetView;

    public NewPageDragAnimateEvent(float dragX, float dragY,float dragFraction, GalleryActivity.ViewPagerDragAnimateEventType eventType,View targetView) {
        this.dragX = dragX;
        this.dragY = dragY;
        this.eventType = eventType;
        this.dragFraction = dragFraction;
        this.targetView = targetView;
    }

    public float getDragX() {
        return dragX;
    }

    public View getTargetView() {
        return targetView;
    }

    public float getDragFraction() {
        return dragFraction;
    }

    public GalleryActivity.ViewPagerDragAnimateEventType getEventType() {
        return eventType;
    }
}
