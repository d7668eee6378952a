/*
 * Forwards UI interaction callbacks (list item clicks, view clicks, selections, pager page
 * changes, menu and options item choices) to the shared CrashTrailCollector, with one collector
 * call per hook. Instances come from CrashTrailProvider, and no method keeps any state of its own.
 */
package com.welvilio.agent.android.harvest.crash;

import android.view.View;

import com.welvilio.trail.CrashTrailCollector;

import internal.CrashTrailProvider;

public class CrashTrail {
	/**
	 * The byte argument is ignored; this public overload only gives outside code a way to reach
	 * the private constructor.
	 */
	public CrashTrail(byte unused) {
		this();
	}

	private CrashTrail() {}

	public static CrashTrail getInstance() {
		return CrashTrailProvider.getInstance();
	}

	/**
	 * Each hook passes its arguments on unchanged and looks up the collector again on every call
	 * rather than caching it.
	 */
	public void onItemClickEnter(View view, int position, Object target) {
		CrashTrailCollector.getInstance().onItemClick(view, position, target);
	}

	public void onClickEventEnter(View view, Object target) {
		CrashTrailCollector.getInstance().onClickEvent(view, target);
	}

	public void onItemSelectedEnter(View view, int position, Object target) {
		CrashTrailCollector.getInstance().onItemSelected(view, position, target);
	}


	public void onPageSelectedEnter(int position, Object target) {
		CrashTrailCollector.getInstance().onPageSelected(position, target);
	}


	public void onMenuItemClickEnter(Object item, Object target) {
		CrashTrailCollector.getInstance().onMenuItemClick(item, target);
	}

	public void onOptionsItemSelectedEnter(Object item, Object target) {
		CrashTrailCollector.getInstance().onOptionsItemSelected(item, target);
	}
}
