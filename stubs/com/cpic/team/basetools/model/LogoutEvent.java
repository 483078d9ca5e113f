// Stand-in for com.cpic.team.basetools (a vendor library no registry serves): the event that asks
// every open screen to close on logout.
package com.cpic.team.basetools.model;

public class LogoutEvent {
}
