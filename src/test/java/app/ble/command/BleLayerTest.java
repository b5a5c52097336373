package app.ble.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.OperateClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.lock.command.LockCommand;
import app.lock.error.InvalidKeyException;
import app.lock.error.OperationException;
import app.util.ByteUtils;
import net.valroza.listener.ConnectionListener;
import net.valroza.packet.ExtendedDeviceRecord;

/**
 * The BLE layer against the simulated lock: OperateClient connects (handshake), the command classes frame their
 * messages (0x23 single frame, 0x24/0x25/0x26 chunks), and the lock's answers and error codes come back.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLayerTest {
    static final String MAC = "C4:4F:33:10:20:30";
    static final byte[] OWNER_KEY = "owner-phone-key1".getBytes();

    Application app;
    SimulatedLock lock;
    final List<String> events = new ArrayList<>();
    ConnectionInstance connection;

    final ConnectionListener listener = new ConnectionListener() {
        public void onConnectFailed() { events.add("connect failed"); }
        public void onCheckFailed() { events.add("check failed"); }
        public void onMessage(String message) { events.add("disconnected " + message); }
        public void onConnected(ConnectionInstance c) { events.add("connected"); }
    };

    /** Records what a command reports. */
    class Recorder implements EncryptedLockSession.LockStateListener {
        OperationException error;
        boolean success;
        boolean complete;
        public void onStart() { }
        public void onEvent(OperationException e) { error = e; }
        public void onSuccess() { success = true; }
        public void onComplete() { complete = true; }
        public void onIdle() { }
        public void onPrepared() { }
        public void onUnlocked() { events.add("unlocked"); }
        public void onHoldOpened() { }
        public void onLocked() { events.add("locked"); }
    }

    @Before
    public void setUp() {
        SimulatedLock.reset();
        app = RuntimeEnvironment.getApplication();
        lock = SimulatedLock.add(MAC, "Front door");
        lock.initialize(OWNER_KEY, "Owner");
        OperateClient.instance = null;
        TaskQueue.queue.clear();
        TaskQueue.busy = 1;
    }

    void connect(int model) {
        connection = OperateClient.getInstance(app).connectWithType(3, 7, model,
                new ExtendedDeviceRecord(OWNER_KEY, "Owner", MAC), listener);
        AppRun.waitFor(() -> !events.isEmpty());
    }

    Recorder run(LockCommand mode, byte[] key) {
        Recorder recorder = new Recorder();
        new EncryptedLockSession(app, connection, mode, false, new ExtendedDeviceRecord(key, "Owner", MAC), recorder).enqueue();
        AppRun.waitFor(() -> recorder.complete);
        return recorder;
    }

    @Test
    public void phoneKeyUnlocksAndLocksTheLock() {
        connect(0x87);
        assertEquals("connected", events.get(0));
        assertTrue(OperateClient.getInstance(app).isConnected(MAC));

        // the unlock message (22 bytes) goes out in a 0x24 first chunk and a 0x26 last chunk
        Recorder unlock = run(LockCommand.Unlock, OWNER_KEY);
        assertTrue(unlock.success);
        assertFalse(lock.isLocked());

        Recorder close = run(LockCommand.Lock, OWNER_KEY);
        assertTrue(close.success);
        assertTrue(lock.isLocked());
        assertEquals("[connected, unlocked, locked]", events.toString());
    }

    @Test
    public void keyTheLockDoesNotKnowIsRefused() {
        connect(0x87);
        Recorder unlock = run(LockCommand.Unlock, "stranger-key-123".getBytes());
        assertFalse(unlock.success);
        assertTrue(unlock.error instanceof InvalidKeyException);
        assertTrue(lock.isLocked());
    }

    @Test
    public void adminLoginSendsTheEncryptedPasswordAndTheLockChecksIt() {
        lock.setAdminPassword("246810");
        connect(0x87);
        Recorder wrong = new Recorder();
        new LoginCommand(app, connection, LockCommand.Login, ByteUtils.encrypt("PLACEHOLDER_SALT" + "123456"), wrong).enqueue();
        AppRun.waitFor(() -> wrong.complete);
        assertTrue(wrong.error instanceof InvalidKeyException);

        Recorder right = new Recorder();
        new LoginCommand(app, connection, LockCommand.Login, ByteUtils.encrypt("PLACEHOLDER_SALT" + "246810"), right).enqueue();
        AppRun.waitFor(() -> right.complete);
        assertTrue(right.success);
        assertNull(right.error);
    }

    @Test
    public void handshakeForAnotherModelIsRefused() {
        connect(0x90);
        assertEquals("check failed", events.get(0));
        assertFalse(OperateClient.getInstance(app).isConnected(MAC));
    }

    @Test
    public void lockGoingOutOfReachDropsTheConnection() {
        connect(0x87);
        SimulatedLock.remove(MAC);
        AppRun.waitFor(() -> events.size() > 1);
        assertEquals("disconnected " + MAC, events.get(1));
        assertFalse(OperateClient.getInstance(app).isConnected(MAC));

        Recorder unlock = run(LockCommand.Unlock, OWNER_KEY);
        assertFalse(unlock.success);
        assertNotNull(unlock.error);
    }
}
