/*
 * The two network connection states: connected or disconnected.
 */
package com.garmerex.arc.model.models;

public enum Connectivity {
    CONNECTED,
    DISCONNECTED
}
