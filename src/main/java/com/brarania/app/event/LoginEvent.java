/*
 * Carries no data; posting an instance signals by its type alone.
 */
package com.brarania.app.event;

public class LoginEvent {
}
