/*
 * Adds one ticket string to ResponseBean; getTicket returns the field as held, null until
 * something assigns it.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * MuduTicketResp  目睹直播评论登录票据
 */
public class MuduTicketResp extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
