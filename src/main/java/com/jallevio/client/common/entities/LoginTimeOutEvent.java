package com.jallevio.client.common.entities;

/**
 * Add this event to be the nofify to inform of user login timeout
 */
public class LoginTimeOutEvent {
}
