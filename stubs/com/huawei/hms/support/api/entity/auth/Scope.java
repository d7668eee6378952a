/*
 * Stand-in for HMS Core's authorization scope (com.huawei.hms.support.api.entity.auth.Scope, Huawei
 * SDK, not served): one scope URI that a sign-in request asks for.
 */
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Scope && String.valueOf(scopeUri).equals(String.valueOf(((Scope) obj).scopeUri));
    }

    @Override
    public int hashCode() {
        return String.valueOf(scopeUri).hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
