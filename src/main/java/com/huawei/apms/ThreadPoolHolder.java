/*
 * Lazily created singleton that owns a fixed pool of 8 threads. Tasks submitted while all 8 are
 * busy wait in the pool's unbounded queue.
 */
package com.huawei.apms;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {

	public ExecutorService executor;


	public static volatile ThreadPoolHolder instance;


	public static ThreadPoolHolder getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolHolder.class) {
				if (instance == null) {
					instance = new ThreadPoolHolder();
				}
			}
		}
		return instance;
	}

	public ThreadPoolHolder() {
		this.executor = Executors.newFixedThreadPool(8);
	}
}
