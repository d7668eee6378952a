// Stand-in for Baidu Search's route planner (com.baidu.mapapi.search.route.RoutePlanSearch). Routes
// come from Baidu's route server, which can't be had here, so each search answers on the main
// thread with a result that has no route (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(new TransitRouteResult());
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        return answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(new WalkingRouteResult());
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private boolean answer(final Runnable delivery) {
        if (listener == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    delivery.run();
                }
            }
        });
        return true;
    }
}
