package com.jallevio.client.framework.service.component.in.voice;

/**
 * ComponentVoiceCommon
 *
 */
public class ComponentVoiceCommon {
    /**
     * Component Direct.
     */
    public static final String COMPONENT_SNAPSHOT = "/voice";

    /**
     * Group name suffix.
     */
    public static final String GROUP_SUFFIX = "_voice";

    /**
     * Snapshot.
     */
    public static final String SNAPSHOT = "/component_voice/voice";
}
