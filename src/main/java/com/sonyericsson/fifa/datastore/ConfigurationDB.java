/*
 * Stores one StartupConfiguration as the single record of a fixed-name store, using the base
 * class's single-record save and retrieve.
 */
package com.sonyericsson.fifa.datastore;

import com.sonyericsson.fifa.model.StartupConfiguration;
import com.sonyericsson.fifa.utils.Configuration;

public class ConfigurationDB extends FifaDB {
    protected String getDBName() {
        return Configuration.RECORDSTORE_NAME_FIFA;
    }

    public void saveConfiguration(StartupConfiguration sc) {
        save(sc);
    }

    public StartupConfiguration retrieveConfiguration() {
        StartupConfiguration sc = null;
        // Null when nothing has been saved yet or the store does not exist.
        byte[] data = retrieve();
        sc = new StartupConfiguration();
        sc.loadFromByteArray(data);
        return sc;
    }
}
