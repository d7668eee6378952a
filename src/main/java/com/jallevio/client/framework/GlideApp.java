/*
 * Static shortcuts that pass an Activity, FragmentActivity or Context to Glide.with and cast the
 * returned request manager to GlideRequests, plus direct access to the Glide singleton through
 * Glide.get.
 */
package com.jallevio.client.framework;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The entry point for accessing generated Glide APIs.
 * Glide 图片加载工具类
 */
public final class GlideApp {

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // The cast throws ClassCastException unless Glide is set up to create GlideRequests
        // instances.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
