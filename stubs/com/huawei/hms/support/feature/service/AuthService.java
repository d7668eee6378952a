/*
 * Stand-in for HMS Core's sign-in service base (com.huawei.hms.support.feature.service.AuthService,
 * Huawei SDK, not served).
 */
package com.huawei.hms.support.feature.service;

import com.huawei.hmf.tasks.Task;

public interface AuthService {
    Task<Void> signOut();
}
