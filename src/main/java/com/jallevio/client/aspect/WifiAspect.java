/*
 * Replaces four Weibo SSO SDK MfpBuilder lookups, for MAC addresses, SSID and BSSID, with advice
 * that logs and returns null without running the original method. One instance is built when the
 * class loads and handed out by aspectOf, which throws NoAspectBoundException if that failed.
 */
package com.jallevio.client.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import unnamed.LogManager;

@Aspect
public class WifiAspect {
	private static final String TAG = "WifiAspect";

	public static WifiAspect ajc$perSingletonInstance;

	private static Throwable ajc$initFailureCause;

	static {
		// A failure in construction is stored rather than thrown, so class loading still completes
		// and aspectOf can report the cause.
		try {
			ajc$postClinit();
		} catch (Throwable th) {
			ajc$initFailureCause = th;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new WifiAspect();
	}

	public static WifiAspect aspectOf() {
		if (ajc$perSingletonInstance == null)
			throw new NoAspectBoundException("com.jallevio.client.aspect.WifiAspect", ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * None of the four advices calls proceed, so the SDK method body never runs and its caller
	 * receives null; the other three follow the same pattern.
	 */
	@Around("execution(* com.weibo.ssosdk.MfpBuilder.getMac(..))")
	public Object interceptionWeiBoMac(ProceedingJoinPoint proceedingJoinPoint) {
		LogManager.Logger.logInfo(TAG, "interceptionWifi");
		return null;
	}

	@Around("execution(* com.weibo.ssosdk.MfpBuilder.getMacAddr(..))")
	public Object interceptionWeiBoMacAddr(ProceedingJoinPoint proceedingJoinPoint) {
		LogManager.Logger.logInfo(TAG, "interceptionWifi");
		return null;
	}

	@Around("execution(* com.weibo.ssosdk.MfpBuilder.getSsid(..))")
	public Object interceptionWeiBoSsid(ProceedingJoinPoint proceedingJoinPoint) {
		LogManager.Logger.logInfo(TAG, "interceptionWeiBoSsid");
		return null;
	}

	@Around("execution(* com.weibo.ssosdk.MfpBuilder.getWifiBssid(..))")
	public Object interceptionWeiBoWifiSsid(ProceedingJoinPoint proceedingJoinPoint) {
		LogManager.Logger.logInfo(TAG, "interceptionWeiBoWifiSsid");
		return null;
	}
}
