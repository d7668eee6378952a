package com.jallevio.client.common.entities;

/**
 * Added to the event is notice to inform the user has successfully logged in
 */
public class LoginSuccessEvent {
}
