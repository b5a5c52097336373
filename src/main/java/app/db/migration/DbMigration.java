package app.db.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.Switch;
import com.meldatro.meldatro.db.model.VirtualButton;

import app.db.proxy.d0;
import app.db.proxy.h_2;
import app.db.proxy.j_2;
import app.db.proxy.k0;

import io.realm.internal.Table;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class DbMigration implements d0 {

    public Context context;

    public DbMigration(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored 64-byte key, creating and saving a random one if none exists.
     */
    public byte[] getKey() {
        String keyStr = context.getSharedPreferences("Meldatro", Context.MODE_PRIVATE).getString("key", "");
        byte[] key = keyStr.isEmpty() ? null : Base64.decode(keyStr, Base64.DEFAULT);
        if (key != null) {
            return key;
        }

        SecureRandom rng;
        try {
            rng = SecureRandom.getInstance("SHA1PRNG");
            key = new byte[64];
            rng.nextBytes(key);
        } catch (NoSuchAlgorithmException e) {
            key = null;
            e.printStackTrace();
        }

        String keyBase64 = Base64.encodeToString(key, Base64.DEFAULT);
        SharedPreferences.Editor editor = context.getSharedPreferences("Meldatro", Context.MODE_PRIVATE).edit();
        editor.putString("key", keyBase64);
        editor.apply();
        return key;
    }

    @Override
    public void a(h_2 realm, long oldVersion, long newVersion) {
        k0 schema = realm.j;

        if (oldVersion == 0) {
            schema.b("MyKey").a("isUsed", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.b("MyKey").a("nick_name", String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            if (!schema.e.d_4.hasTable(Table.d(OneTimePwd.class.getSimpleName()))) {
                schema.a(OneTimePwd.class.getSimpleName())
                        .a("mac", String.class)
                        .a("pwd", String.class)
                        .a("status", String.class)
                        .a("share_time", long.class);
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.b("MyKey").a("tmp_finger_print", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.b("MyKey").a("isMyKey", boolean.class)
                    .a("userLevel", int.class);
            if (!schema.e.d_4.hasTable(Table.d(Switch.class.getSimpleName()))) {
                schema.a(Switch.class.getSimpleName())
                        .a("cloudId", long.class, j_2.PRIMARY_KEY)
                        .a("devMac", String.class)
                        .a("switchNumber", int.class)
                        .a("name", String.class)
                        .a("status", int.class)
                        .a("power", int.class)
                        .a("workTime", int.class)
                ;
            }
            if (!schema.e.d_4.hasTable(Table.d(SwDevice.class.getSimpleName()))) {
                schema.a(SwDevice.class.getSimpleName())
                        .a("cloudId", long.class, j_2.PRIMARY_KEY)
                        .a("mac", String.class)
                        .a("status", int.class)
                        .a("userLevel", int.class)
                        .a("name", String.class)
                        .a("type", int.class)
                        .a("model", byte.class)
                        .a("category", int.class)
                        .a("switches", schema.b(Switch.class.getSimpleName()))
                        .a("switchNumber", int.class)
                        .a("devTimezone", String.class)
                        .a("devBgLight", String.class)
                        .a("devBgColor", String.class)
                        .a("devAmbientLight", int.class)
                        .a("devBglReverse", String.class)
                        .a("devStatus", int.class)
                ;
            }
            if (!schema.e.d_4.hasTable(Table.d(Group.class.getSimpleName()))) {
                schema.a(Group.class.getSimpleName())
                        .a("_id", String.class, j_2.PRIMARY_KEY)
                        .a("cloudId", long.class)
                        .a("name", String.class)
                        .a("type", int.class)
                        .a("devIds", String.class)
                        .a("expanded", boolean.class)
                ;
            }
            if (!schema.e.d_4.hasTable(Table.d(VirtualButton.class.getSimpleName()))) {
                schema.a(VirtualButton.class.getSimpleName())
                        .a("cloudId", int.class, j_2.PRIMARY_KEY)
                        .a("name", String.class)
                ;
            }
            oldVersion++;
        }

        if (oldVersion == 5) {
            schema.b("SlcData").a("antiLost", boolean.class);
        }
    }
}
