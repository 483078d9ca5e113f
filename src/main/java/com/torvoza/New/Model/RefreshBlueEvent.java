/*
 * Event object that carries an ip string; the no-argument constructor leaves ip null.
 */
package com.torvoza.New.Model;

public class RefreshBlueEvent {

    public String ip;

    public RefreshBlueEvent() {
    }

    public RefreshBlueEvent(String ip) {
        this.ip = ip;
    }
}
