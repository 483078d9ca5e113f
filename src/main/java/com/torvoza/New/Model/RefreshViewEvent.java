package com.torvoza.New.Model;

/**
 * Asks Home to rebuild its preview (and PrintModel.dataStr) from the current ViewConfig.
 */
public class RefreshViewEvent {

    public int type;
}
