// Stand-in for the Tingyun NBS agent's user-action hooks
// (com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation): each action is recorded in
// the local log with the view and the handler that took it.
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

import com.networkbench.agent.impl.f.f;

/**
 * Writes every user-action hook to the agent's local log through f.d: enter hooks log the action,
 * its view, item or position, and the handler's class name; exit hooks log the action as done.
 */
public class NBSActionInstrumentation {
    private static void enter(String action, Object target, Object handler) {
        f.d(action + " " + target + " in " + (handler == null ? null : handler.getClass().getName()));
    }

    private static void exit(String action) {
        f.d(action + " done");
    }

    public static void onClickEventEnter(View view, Object handler) {
        enter("click", view, handler);
    }

    public static void onClickEventExit() {
        exit("click");
    }

    public static void onItemClickEnter(View view, int position, Object handler) {
        enter("item click " + position, view, handler);
    }

    public static void onItemClickExit() {
        exit("item click");
    }

    public static void onItemSelectedEnter(View view, int position, Object handler) {
        enter("item selected " + position, view, handler);
    }

    public static void onItemSelectedExit() {
        exit("item selected");
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object handler) {
        enter("options item", item, handler);
    }

    public static void onOptionsItemSelectedExit() {
        exit("options item");
    }

    public static void onPageSelectedEnter(int position, Object handler) {
        enter("page selected", position, handler);
    }

    public static void onPageSelectedExit() {
        exit("page selected");
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
        f.d("key " + keyCode + " in " + activityName);
    }
}
