package com.torvoza.New.Model;

/**
 * Tells Home to redraw the print queue badge.
 */
public class PrintStatusEvent {
}
