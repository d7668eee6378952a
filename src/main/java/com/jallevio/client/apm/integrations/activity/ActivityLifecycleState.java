/*
 * Lists the activity lifecycle stages with the lowercase labels that lifecycle log lines print,
 * for example "[Activity] MainActivity: created".
 */
package com.jallevio.client.apm.integrations.activity;

public enum  ActivityLifecycleState {
    CREATED("created"),
    STARTED("started"),
    RESUMED("resumed"),
    PRE_PAUSED("prePaused"),
    PAUSED("paused"),
    STOPPED("stopped"),
    SAVE_INSTANCE_STATE("saveInstanceState"),
    DESTROYED("destroyed");

    private final String state;

    ActivityLifecycleState(String state){
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
