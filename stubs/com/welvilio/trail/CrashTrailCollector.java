// Stand-in for the renamed APM agent's crash trail (com.welvilio.trail.CrashTrailCollector): each
// user action is recorded in the local log; nothing is sent.
package com.welvilio.trail;

import android.util.Log;
import android.view.View;

public class CrashTrailCollector {
    private static final CrashTrailCollector INSTANCE = new CrashTrailCollector();

    public static CrashTrailCollector getInstance() {
        return INSTANCE;
    }

    private void add(String action, Object target) {
        Log.d("WelvilioAgent", action + " in " + (target instanceof Class ? ((Class<?>) target).getName()
                : target == null ? null : target.getClass().getName()));
    }

    public void onClickEvent(View view, Object target) {
        add("click " + (view == null ? null : view.getId()), target);
    }

    public void onItemClick(View view, int position, Object target) {
        add("item click " + position, target);
    }

    public void onItemSelected(View view, int position, Object target) {
        add("item selected " + position, target);
    }

    public void onPageSelected(int position, Object target) {
        add("page selected " + position, target);
    }

    public void onMenuItemClick(Object item, Object target) {
        add("menu item " + item, target);
    }

    public void onOptionsItemSelected(Object item, Object target) {
        add("options item " + item, target);
    }
}
