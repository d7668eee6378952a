/*
 * Event that carries a content string and dispatches itself through the inherited sendToTarget.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * LogisticsEntity
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsEntity extends EventEntity {
    private String content;

    public String obtainContent() {
        return content;
    }

    public void sendContent(String content) {
        // The content is stored before dispatch so handlers see the new text.
        this.setContent(content);
        sendToTarget();
    }

    public void setContent(String content) {
        this.content = content;
    }

}
