/*
 * Upgrades the Realm schema step by step from the stored version, and supplies a per-install
 * 64-byte key kept in private shared preferences. migrate runs a chain of version checks. Each
 * applies one schema change and bumps oldVersion, so the next check runs in the same call; an old
 * version of 0 therefore walks through every step. Steps that create whole classes check the
 * schema first, so an existing class is left as it is. getKey reads the saved Base64 string back
 * on later calls, so that string is the only copy the code relies on.
 */
package app.db.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.Switch;
import com.meldatro.meldatro.db.model.VirtualButton;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class DbMigration implements RealmMigration {

    /**
     * Used only by getKey to open the shared preferences.
     */
    public Context context;

    public DbMigration(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored 64-byte key, creating and saving a random one if none exists.
     */
    public byte[] getKey() {
        // A missing entry comes back as the default, which the isEmpty check treats as no key; a
        // stored value is Base64-decoded back to raw bytes.
        String keyStr = context.getSharedPreferences("Meldatro", Context.MODE_PRIVATE).getString("key", "");
        byte[] key = keyStr.isEmpty() ? null : Base64.decode(keyStr, Base64.DEFAULT);
        if (key != null) {
            return key;
        }

        SecureRandom rng;
        try {
            // A fresh key is 64 random bytes from a SHA1PRNG SecureRandom.
            rng = SecureRandom.getInstance("SHA1PRNG");
            key = new byte[64];
            rng.nextBytes(key);
        } catch (NoSuchAlgorithmException e) {
            key = null;
            e.printStackTrace();
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later call in this process already finds and decodes this same string.
        String keyBase64 = Base64.encodeToString(key, Base64.DEFAULT);
        SharedPreferences.Editor editor = context.getSharedPreferences("Meldatro", Context.MODE_PRIVATE).edit();
        editor.putString("key", keyBase64);
        editor.apply();
        return key;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Each step bumps oldVersion so the following checks run in this same call; for example,
        // an oldVersion of 2 runs the steps for 2, 3, 4 and 5 in order.
        if (oldVersion == 0) {
            schema.get("MyKey").addField("isUsed", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.get("MyKey").addField("nick_name", String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            // The contains guard keeps an existing OneTimePwd class as it is instead of creating
            // it again.
            if (!schema.contains(OneTimePwd.class.getSimpleName())) {
                schema.create(OneTimePwd.class.getSimpleName())
                        .addField("mac", String.class)
                        .addField("pwd", String.class)
                        .addField("status", String.class)
                        .addField("share_time", long.class);
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.get("MyKey").addField("tmp_finger_print", boolean.class);
            oldVersion++;
        }

        // This step adds two MyKey fields and creates Switch, SwDevice, Group and VirtualButton
        // where each is absent.
        if (oldVersion == 4) {
            schema.get("MyKey").addField("isMyKey", boolean.class)
                    .addField("userLevel", int.class);
            if (!schema.contains(Switch.class.getSimpleName())) {
                schema.create(Switch.class.getSimpleName())
                        .addField("cloudId", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("devMac", String.class)
                        .addField("switchNumber", int.class)
                        .addField("name", String.class)
                        .addField("status", int.class)
                        .addField("power", int.class)
                        .addField("workTime", int.class)
                ;
            }
            // Switch is handled first because the SwDevice switches list links to the Switch
            // schema fetched here.
            if (!schema.contains(SwDevice.class.getSimpleName())) {
                schema.create(SwDevice.class.getSimpleName())
                        .addField("cloudId", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("mac", String.class)
                        .addField("status", int.class)
                        .addField("userLevel", int.class)
                        .addField("name", String.class)
                        .addField("type", int.class)
                        .addField("model", byte.class)
                        .addField("category", int.class)
                        .addRealmListField("switches", schema.get(Switch.class.getSimpleName()))
                        .addField("switchNumber", int.class)
                        .addField("devTimezone", String.class)
                        .addField("devBgLight", String.class)
                        .addField("devBgColor", String.class)
                        .addField("devAmbientLight", int.class)
                        .addField("devBglReverse", String.class)
                        .addField("devStatus", int.class)
                ;
            }
            // Group is keyed by a String _id, and its cloudId is an ordinary field.
            if (!schema.contains(Group.class.getSimpleName())) {
                schema.create(Group.class.getSimpleName())
                        .addField("_id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("cloudId", long.class)
                        .addField("name", String.class)
                        .addField("type", int.class)
                        .addField("devIds", String.class)
                        .addField("expanded", boolean.class)
                ;
            }
            // VirtualButton uses an int cloudId as its primary key, unlike the long keys above.
            if (!schema.contains(VirtualButton.class.getSimpleName())) {
                schema.create(VirtualButton.class.getSimpleName())
                        .addField("cloudId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                ;
            }
            oldVersion++;
        }

        // This is the final step, so no check follows and oldVersion is not bumped.
        if (oldVersion == 5) {
            schema.get("SlcData").addField("antiLost", boolean.class);
        }
    }
}
