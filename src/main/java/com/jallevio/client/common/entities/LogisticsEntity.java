/*
 * Event entity that carries one content string. sendContent stores the text first and then calls
 * the inherited sendToTarget, so the entity already holds the new content when it is sent.
 */
package com.jallevio.client.common.entities;

/**
 * LogisticsEntity
 *
 */
public class LogisticsEntity extends EventEntity {
    private String content;

    /**
     * obtainContent
     * @return
     */
    public String obtainContent() {
        return content;
    }

    /**
     * setContent
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * sendContent
     * @param content
     */
    public void sendContent(String content) {
        setContent(content);
        sendToTarget();
    }
}
