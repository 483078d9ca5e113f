package com.torvoza.New.Model;

/**
 * Posted when Bluetooth discovery adds a new device to PrintManager.deviceList_found.
 */
public class BlueChangeEvent {
}
