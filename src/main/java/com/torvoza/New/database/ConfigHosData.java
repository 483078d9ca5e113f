package com.torvoza.New.database;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A design as it was printed (print history), in its own table. It keeps the same fields as a saved
 * template (OrmLite reads the fields of the superclass too).
 */
@DatabaseTable(tableName = "config_hos")
public class ConfigHosData extends ConfigData {

    public ConfigHosData() {
    }
}
