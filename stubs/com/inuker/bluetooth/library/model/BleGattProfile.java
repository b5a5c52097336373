// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The GATT services of a connected device: each service UUID with its characteristic UUIDs. */
public class BleGattProfile {
    private final Map<UUID, List<UUID>> services;

    public BleGattProfile(Map<UUID, List<UUID>> services) {
        this.services = services;
    }

    public List<UUID> getServices() {
        return new ArrayList<>(services.keySet());
    }

    public List<UUID> getCharacters(UUID service) {
        List<UUID> list = services.get(service);
        return list == null ? Collections.<UUID>emptyList() : list;
    }

    public boolean containsCharacter(UUID service, UUID character) {
        return getCharacters(service).contains(character);
    }
}
