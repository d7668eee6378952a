/*
 * Wraps a Toast whose view is inflated from one of two layouts, chosen by showVideo. Text and
 * one-argument gravity go to the message TextView; show, cancel and duration go to the toast.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.client.R;

public class JallevioToast {
    private TextView mTextView;
    private Toast toastStart;

    public JallevioToast(Context context, boolean showVideo) {
        // The application context is used, so the toast and its inflated view do not keep the
        // caller's activity.
        context = context.getApplicationContext();
        View v;
        toastStart = new Toast(context);
        if (showVideo) {
            v = LayoutInflater.from(context).inflate(R.layout.define_toast_video, null);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.define_toast, null);
        }
        mTextView = v.findViewById(R.id.message);
        toastStart.setView(v);
    }

    public void show() {
        if (toastStart != null) {
            toastStart.show();
        }
    }

    public void setDuration(int duration) {
        if (toastStart != null) {
            toastStart.setDuration(duration);
        }

    }

    public void cancel() {
        if (toastStart != null) {
            toastStart.cancel();
        }
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    /**
     * Positions the whole toast with a fixed horizontal offset of 0, while the one-argument form
     * only aligns text inside the view.
     */
    public void setGravity(int gravity, int yOffset) {
        toastStart.setGravity(gravity, 0, yOffset);
    }


}
