/*
 * Listens on service 0x10 and characteristic 0x27, both resolved with type. Each matching
 * notification becomes one phone event byte, which is passed to onPhoneEvent.
 */
package app.lock.profile;

import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.LogUtils;

import java.util.UUID;

public abstract class PhoneNotifyProfile extends BleProfile {
    public abstract void onPhoneEvent(int event);

    @Override
    public UUID getServiceUuid() {
        return Profile.getUUID(0x10, type);
    }

    @Override
    public UUID getCharacteristicUuid() {
        return Profile.getUUID(0x27, type);
    }

    @Override
    public void handleNotify(UUID service, UUID character, byte[] data) {
        if (service.equals(Profile.getUUID(0x10, type)) && character.equals(Profile.getUUID(0x27, type))) {
            byte phoneEvent;
            LogUtils.appendHex(data, new StringBuilder("notify phone: "));
            // A 1-byte packet is the event itself, a 20-byte packet carries the event at index 3,
            // and packets of any other length are dropped.
            if (data.length == 1) {
                phoneEvent = data[0];
            } else if (data.length == 20) {
                phoneEvent = data[3];
            } else {
                return;
            }
            onPhoneEvent(phoneEvent);
        }
    }
}
