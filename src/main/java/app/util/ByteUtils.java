package app.util;

import android.content.Context;

public class ByteUtils {

    // ---- Realm look-ups (default Realm of the calling thread; objects stay managed) ----

    /** The first stored object of the class whose field equals the value, or null. */
    public static <E extends io.realm.RealmModel> E findFirst(Class<E> clazz, String field, String value) {
        return io.realm.Realm.getDefaultInstance().where(clazz).equalTo(field, value).findFirst();
    }

    /** The first stored object of the class, or null. */
    public static <E extends io.realm.RealmModel> E findFirst(Class<E> clazz) {
        return io.realm.Realm.getDefaultInstance().where(clazz).findFirst();
    }

    /** All stored objects of the class (live results). */
    public static <E extends io.realm.RealmModel> io.realm.RealmResults<E> findAll(Class<E> clazz) {
        return io.realm.Realm.getDefaultInstance().where(clazz).findAll();
    }

    /** The stored objects of the class whose field equals the value (live results). */
    public static <E extends io.realm.RealmModel> io.realm.RealmResults<E> findAll(Class<E> clazz, String field, String value) {
        return io.realm.Realm.getDefaultInstance().where(clazz).equalTo(field, value).findAll();
    }

    /** The phone's key of the device with this MAC, or null. */
    public static com.meldatro.meldatro.db.model.MyKey findKeyByMac(String mac) {
        return findFirst(com.meldatro.meldatro.db.model.MyKey.class, com.meldatro.meldatro.db.model.MyKey.FIELD_MAC, mac);
    }

    /** The one-time passwords of the device that are not used yet (status NOT_USED). */
    public static io.realm.RealmResults<com.meldatro.meldatro.db.model.OneTimePwd> findOneTimePwds(String mac) {
        return io.realm.Realm.getDefaultInstance().where(com.meldatro.meldatro.db.model.OneTimePwd.class)
                .equalTo(com.meldatro.meldatro.db.model.OneTimePwd.FIELD_MAC, mac)
                .equalTo(com.meldatro.meldatro.db.model.OneTimePwd.FIELD_STATUS, "NOT_USED")
                .findAll();
    }

    /** Deletes the device's key and its share key (own write transaction). */
    public static void deleteKey(String mac) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        findAll(com.meldatro.meldatro.db.model.MyKey.class, com.meldatro.meldatro.db.model.MyKey.FIELD_MAC, mac).deleteAllFromRealm();
        findAll(com.meldatro.meldatro.db.model.KeyForShare.class, com.meldatro.meldatro.db.model.KeyForShare.FIELD_MAC, mac).deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** Deletes the Wi-Fi networks that open the device automatically (own write transaction). */
    public static void deleteAutoWifi(String mac) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        findAll(com.meldatro.meldatro.db.model.AutoWifi.class, com.meldatro.meldatro.db.model.AutoWifi.FIELD_MAC, mac).deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** Inflates a layout without a parent. */
    public static android.view.View inflateView(Context context, int layoutId) {
        return android.view.LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Closes each non-null Closeable, ignoring errors. */
    public static void closeQuietly(java.io.Closeable... closeables) {
        for (java.io.Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (java.io.IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /** Whether two times fall on the same calendar day (default time zone). */
    public static boolean isSameDay(long first, long second) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTimeInMillis(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Light status bar: a white bar drawn by the window, with dark icons when {@code darkIcons}. */
    public static void applyWindowStyle(android.app.Activity activity, boolean darkIcons) {
        if (android.os.Build.VERSION.SDK_INT < 21) {
            return;
        }
        android.view.Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.WHITE);
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags = darkIcons ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- Rx transformers (loading dialog / lifecycle) ----

    /** Shows a loading dialog on subscribe and dismisses it when the stream ends. */
    public static <T> io.reactivex.ObservableTransformer<T, T> loadingTransformer(android.app.Activity activity) {
        return loadingTransformer(activity, activity == null ? null : activity.getString(com.meldatro.net.R.string.loading));
    }

    public static <T> io.reactivex.ObservableTransformer<T, T> loadingTransformer(final android.app.Activity activity, final String message) {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                final dialog.DialogManager dialogs = activity instanceof app.device.ui.BaseActivity
                        ? ((app.device.ui.BaseActivity) activity).dialogHelper : new dialog.DialogManager(activity);
                return upstream
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                            @Override
                            public void accept(io.reactivex.disposables.Disposable d) {
                                if (dialogs != null) {
                                    dialogs.showLoading(message, false);
                                }
                            }
                        })
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                if (dialogs != null && activity != null && !activity.isFinishing()) {
                                    dialogs.dismissLoading();
                                }
                            }
                        });
            }
        };
    }

    /** Shows a loading dialog (no text) while the stream runs and disposes it when the activity is destroyed
     *  (when the activity is a lifecycle provider). */
    @SuppressWarnings("unchecked")
    public static <T> io.reactivex.ObservableTransformer<T, T> lifecycleTransformer(final android.app.Activity activity) {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                if (activity instanceof com.trello.rxlifecycle2.LifecycleProvider) {
                    upstream = upstream.compose(((com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) activity)
                            .<T>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY));
                }
                return upstream.compose(ByteUtils.<T>loadingTransformer(activity, ""));
            }
        };
    }

    // ---- device Intents ----

    /** An Intent for {@code target} carrying the device as extra "EXTRA_DEVICE". */
    public static android.content.Intent createDeviceIntent(android.content.Context context, Class<?> target,
                                                           com.meldatro.meldatro.datamodels.DeviceInfo deviceInfo) {
        android.content.Intent intent = new android.content.Intent(context, target);
        intent.putExtra("EXTRA_DEVICE", deviceInfo);
        return intent;
    }

    /** Routes a device to its control screen by device type (10 padlock, 4 Mokey key fob, else the lock screen). */
    public static android.content.Intent createControlIntent(android.content.Context context,
                                                            com.meldatro.meldatro.datamodels.DeviceInfo deviceInfo) {
        int type = deviceInfo.getDeviceType();
        if (type == 10) {
            return createDeviceIntent(context, com.meldatro.meldatro.activityviews.PadlockControlActivity.class, deviceInfo);
        }
        if (type == 4) {
            return createDeviceIntent(context, com.meldatro.meldatro.activityviews.MokeyControlActivity.class, deviceInfo);
        }
        return createDeviceIntent(context, com.meldatro.meldatro.activityviews.SlcDeviceControlActivity.class, deviceInfo);
    }

    /** Routes a scanned device: from the Mokey scan to adding the key fob, a new (not initialised) lock to
     *  its set-up screen, anything else to its control screen. */
    public static android.content.Intent createIntent(android.content.Context context,
                                                     com.meldatro.meldatro.datamodels.DeviceInfo deviceInfo) {
        if (context instanceof com.meldatro.meldatro.activityviews.MokeyScanActivity) {
            return createDeviceIntent(context, com.meldatro.meldatro.activityviews.MokeyAddKeyActivity.class, deviceInfo);
        }
        if (deviceInfo.getDeviceType() != 4 && !deviceInfo.isInit()) {
            return createDeviceIntent(context, com.meldatro.meldatro.activityviews.DeviceInitActivity.class, deviceInfo);
        }
        return createControlIntent(context, deviceInfo);
    }

    // ---- UI / app helpers ----

    /** Shows the placeholder, then the image at the URL (loaded off the main thread) when there is one. */
    public static void loadImage(final android.widget.ImageView view, final String url, int placeholder) {
        view.setImageResource(placeholder);
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    final android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (url.equals(view.getTag())) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (java.io.IOException | RuntimeException e) {
                    android.util.Log.w("ByteUtils", "image not loaded: " + url, e);
                }
            }
        }).start();
    }

    /** The app's version code (0 when unknown). */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Tells the home-screen widget that the key list changed. */
    public static void notifyKeyListChanged(Context context) {
        android.content.Intent intent = new android.content.Intent(context, com.meldatro.meldatro.widget.ListWidgetProvider.class);
        intent.setAction("com.meldatro.net.REFRESH_WIDGET");
        context.sendBroadcast(intent);
    }

    /** Refreshes the device list and goes back to the home screen (closing the calling screen). */
    public static void backToMain(android.app.Activity activity) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.model.holder.IntHolder(1));
        notifyKeyListChanged(activity);
        if (!(activity instanceof com.meldatro.meldatro.activityviews.SlcMainActivity)) {
            android.content.Intent intent = new android.content.Intent(activity, com.meldatro.meldatro.activityviews.SlcMainActivity.class);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    // ---- key data ----

    /** Hex text (as the API carries key data) to bytes; null for null. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Repeat days as the API sends them (day indexes, 0 = Sunday) to the stored byte form. */
    public static byte[] parseRepeatData(int[] days) {
        if (days == null) {
            return new byte[0];
        }
        byte[] out = new byte[days.length];
        for (int i = 0; i < days.length; i++) {
            out[i] = (byte) days[i];
        }
        return out;
    }

    // ---- time formatting ----

    /** The repeat days (day indexes, 0 = Sunday) as "Sun Mon ..."; no day or all days read as the whole week. */
    public static String formatRepeatDays(Context context, byte[] days) {
        if (days == null || days.length == 0 || days.length >= 7) {
            return context.getString(com.meldatro.net.R.string.all_week);
        }
        String[] names = context.getResources().getStringArray(com.meldatro.net.R.array.week_item_data);
        StringBuilder text = new StringBuilder();
        for (byte day : days) {
            if (day >= 0 && day < names.length) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(names[day]);
            }
        }
        return text.toString();
    }

    /** "HH:mm" of the time in the given time zone (the phone's zone when null or empty). */
    public static String formatTime(long millis, String timeZone) {
        return format(millis, timeZone, "HH:mm");
    }

    /** "yyyy-MM-dd HH:mm" of the time in the given time zone (the phone's zone when null or empty). */
    public static String formatDateTime(long millis, String timeZone) {
        return format(millis, timeZone, "yyyy-MM-dd HH:mm");
    }

    static String format(long millis, String timeZone, String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
        if (timeZone != null && !timeZone.isEmpty()) {
            format.setTimeZone(java.util.TimeZone.getTimeZone(timeZone));
        }
        return format.format(new java.util.Date(millis));
    }

    /** HMAC-SHA1 signature (lower-case hex) of the text with the key (cloud API requests' "signed"). */
    public static String sign(String text, String key) throws java.security.SignatureException {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(String.valueOf(key).getBytes("UTF-8"), "HmacSHA1"));
            byte[] digest = mac.doFinal(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new java.security.SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }

    /** The text shown for a cloud API / network error code. */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 1000: return "Unknown error";
            case 1001: return "Data parse error";
            case 1002: return "Network error, please check the network";
            case 1003: return "Connection timed out";
            case 9010: return "Login expired";
            case 9011: return "Your account has been logged in on another device, please log in again";
            case 23001: return "The key does not exist";
            case 30003: return "The device network is not configured";
            case 40005: return "The device is offline";
            default: return "Error code: " + errorCode;
        }
    }

    /** Whether the phone has a connected network. */
    public static boolean isNetworkConnected() {
        Context context = app.autoopen.AutoOpenManager.getAppContext();
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "yyyy-MM-dd" of the time in the given time zone (the phone's zone when null or empty). */
    public static String formatDate(long millis, String timeZone) {
        return format(millis, timeZone, "yyyy-MM-dd");
    }

    /** A 16-bit value as four upper-case hex digits, high byte first (a key's uid). */
    public static String toHexString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** Bytes as upper-case hex text ("" for null), the form the API carries key data in. */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    // ---- BLE lock protocol (frames, keys, records) ----

    /** Two bytes, high byte first, as a signed 16-bit value. */
    public static short toShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    /** Four bytes from {@code offset}, high byte first. */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /** Four bytes from {@code offset}, high byte first, as an unsigned value. */
    public static long toLong(byte[] data, int offset) {
        return readInt(data, offset) & 0xFFFFFFFFL;
    }

    /** The value as four bytes, high byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** A time in milliseconds as the locks carry it: seconds since 1970 in four bytes, high byte first. */
    public static byte[] timeToBytes(long millis) {
        return intToBytes((int) (millis / 1000L));
    }

    /** The lock's reply byte for "done" (0x0F is "failed"). */
    public static boolean isSuccess(byte value) {
        return value == 0x0E;
    }

    /** The lock's reply byte asking for the next chunk of a long frame. */
    public static boolean isContinue(byte value) {
        return value == (byte) 0xC0;
    }

    /** Additive checksum of the first {@code length} bytes, kept in the last byte of 20-byte frames. */
    public static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length && i < data.length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }

    /** Text bytes (UTF-8) up to the first zero byte. */
    public static String bytesToString(byte[] data) {
        return data == null ? "" : sliceToString(data, 0, data.length);
    }

    /** Text bytes (UTF-8) of {@code length} bytes from {@code offset}, up to the first zero byte. */
    public static String sliceToString(byte[] data, int offset, int length) {
        int end = offset;
        while (end < offset + length && end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, java.nio.charset.Charset.forName("UTF-8"));
    }

    /** Text as UTF-8 bytes ("" for null). */
    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }

    /** A device name as the 15 name bytes of the lock (UTF-8, cut or padded with zeros). */
    public static byte[] encodeDeviceName(String name) {
        byte[] out = new byte[15];
        byte[] bytes = stringToBytes(name);
        System.arraycopy(bytes, 0, out, 0, Math.min(15, bytes.length));
        return out;
    }

    /** "AA:BB:CC:DD:EE:FF" to its six bytes. */
    public static byte[] macToBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }

    /** Six bytes to "AA:BB:CC:DD:EE:FF". */
    public static String toMac(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                text.append(':');
            }
            text.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return text.toString();
    }

    /**
     * The device type coded in the advertised model byte: models 0x85..0x89 carry it in the low
     * nibble, 0x90 is the padlock (10); older models carry it in the low nibble as well.
     */
    public static int getDeviceType(byte model) {
        if (model == (byte) 0x90) {
            return 10;
        }
        return model & 0x0F;
    }

    /** The protocol generation coded in the advertised model byte: 3 for models 0x85..0x90, 2 for 0x6X,
     *  1 for 0x4X/0x5X, 0 for 0x0X. */
    public static int getProtocolVersion(byte model) {
        if (model < 0) {
            return 3;
        }
        switch ((model >> 4) & 0x0F) {
            case 6:
                return 2;
            case 4:
            case 5:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Bytes taken by the fields that the two flag bytes of a key / user frame announce
     * (a set bit = the field is present), in bit order: first byte 0x01 user key (16), 0x02 key (16),
     * 0x04 share key (16), 0x08 option (1), 0x10 name (18), 0x20 id (2), 0x40 option + sequence (3),
     * 0x80 code + time (6); second byte 0x01 remark (14), 0x02 flag (1), 0x04 state (1), 0x08 MAC (6),
     * 0x10 nickname (15), 0x20 device type (2), 0x40 usage + start + end (10), 0x80 value (4).
     */
    public static int calcLength(byte first, byte second) {
        int[] firstSizes = {16, 16, 16, 1, 18, 2, 3, 6};
        int[] secondSizes = {14, 1, 1, 6, 15, 2, 10, 4};
        return sumLengths(first, second, firstSizes, secondSizes);
    }

    /**
     * Bytes taken by the fields of a history record announced by its two flag bytes, in bit order:
     * first byte 0x01 key kind (1), 0x02 result (1), 0x04 action (1), 0x08 time (4), 0x10 key id (2),
     * 0x20 name (18), 0x40 device kind (1), 0x80 extra (1); second byte 0x01 operation (1),
     * 0x02 target id (2), 0x04 target name (18), 0x08 event (1), 0x10 value (2), others 1 each.
     */
    public static int readLength(byte first, byte second) {
        int[] firstSizes = {1, 1, 1, 4, 2, 18, 1, 1};
        int[] secondSizes = {1, 2, 18, 1, 2, 1, 1, 1};
        return sumLengths(first, second, firstSizes, secondSizes);
    }

    public static int sumLengths(byte first, byte second, int[] firstSizes, int[] secondSizes) {
        int length = 0;
        for (int bit = 0; bit < 8; bit++) {
            if ((first & (1 << bit)) != 0) {
                length += firstSizes[bit];
            }
            if ((second & (1 << bit)) != 0) {
                length += secondSizes[bit];
            }
        }
        return length;
    }

    /** A new random 16-byte key; the first byte tells its kind (0 the owner's phone key, 1 a shared key). */
    public static byte[] toByte(int kind) {
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        key[0] = (byte) kind;
        return key;
    }

    /**
     * Scrambles in place the 16 key bytes (from byte 4) of a frame before it is sent: each key byte is
     * xor-ed with the frame's first header byte plus its index; the same call restores them.
     */
    public static byte[] encode(byte[] frame) {
        for (int i = 4; i < 20 && i < frame.length; i++) {
            frame[i] ^= (byte) (0x5A + frame[0] + i);
        }
        return frame;
    }

    /** The 20-byte pairing frame of a key for first-generation locks: kind, key, id, name, checksum. */
    public static byte[] encode(net.valroza.packet.BaseKeyCommand key, byte kind) {
        byte[] frame = new byte[20];
        frame[0] = key instanceof net.valroza.packet.ShareKeyRecord ? (byte) 2 : (byte) 1;
        System.arraycopy(key.key, 0, frame, 1, 16);
        frame[17] = kind;
        byte[] name = stringToBytes(key.name);
        frame[18] = name.length > 0 ? name[0] : 0;
        frame[19] = checksum(frame, 19);
        return frame;
    }

    /** The 20-byte lock / unlock frame of first-generation locks: command, key, checksum. */
    public static byte[] buildKeyCommand(net.valroza.packet.BaseKeyCommand key, byte command) {
        byte[] frame = new byte[20];
        frame[0] = command;
        System.arraycopy(key.key, 0, frame, 1, 16);
        frame[19] = checksum(frame, 19);
        return frame;
    }

    /** The lowest {@code width} bits of the value in reverse order (CRC reflection). */
    public static long reflect(long value, int width) {
        long result = 0;
        for (int i = 0; i < width; i++) {
            if ((value & (1L << i)) != 0) {
                result |= 1L << (width - 1 - i);
            }
        }
        return result;
    }

    // ---- screens: input rules, time zones, location ----

    /** A login password: 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /** A user name: 2 to 20 letters, digits, '_' or Chinese characters. */
    public static boolean isValidUsername(String name) {
        return name != null && name.matches("[\\w\\u4e00-\\u9fa5]{2,20}");
    }

    /** A device admin password: exactly 6 digits. */
    public static boolean isSixDigitPassword(String password) {
        return password != null && password.matches("[0-9]{6}");
    }

    /** Whether the advertised device flag is a Bluetooth-only device (not an NB, Wi-Fi or Zigbee one). */
    public static boolean isBluetoothFlag(byte flag) {
        return flag == 90 || flag == 89
                || !(flag == 91 || flag == 92 || flag == 93
                || flag == 94 || flag == -121 || flag == 109 || flag == -122 || flag == -123 || flag == -119
                || flag == 95 || flag == 80);
    }

    /** The current time as "HH:mm:ss.SSS" (log lines). */
    public static String timestamp() {
        return new java.text.SimpleDateFormat("HH:mm:ss.SSS", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** Whether the lock model logs its events to the cloud (protocol generation 2 and later). */
    public static boolean isEventLogEnabled(byte model) {
        return getProtocolVersion(model) >= 2;
    }

    /** Random bytes (key material) of the given length. */
    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        new java.security.SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** "GMT+08:00 Asia/Shanghai" for a time zone id (the phone's zone when null or empty). */
    public static String timeZoneLabel(Context context, String timeZoneId) {
        java.util.TimeZone zone = timeZoneId == null || timeZoneId.isEmpty()
                ? java.util.TimeZone.getDefault() : java.util.TimeZone.getTimeZone(timeZoneId);
        int minutes = zone.getRawOffset() / 60000;
        return String.format(java.util.Locale.ROOT, "GMT%s%02d:%02d %s", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60, zone.getID());
    }

    /** The same wall-clock date and time as the calendar, in the given time zone. */
    public static java.util.GregorianCalendar withTimeZone(java.util.Calendar calendar, String timeZoneId) {
        java.util.GregorianCalendar result = new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone(timeZoneId));
        result.clear();
        result.set(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.DAY_OF_MONTH), calendar.get(java.util.Calendar.HOUR_OF_DAY),
                calendar.get(java.util.Calendar.MINUTE), calendar.get(java.util.Calendar.SECOND));
        return result;
    }

    /** A usable fix: real coordinates (not 0,0) within range. */
    public static boolean isValidLocation(android.location.Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        return !(lat == 0 && lon == 0) && Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
    }

    /** Whether the app may read the location (fine or coarse). */
    public static boolean hasLocationPermission(Context context) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                || android.support.v4.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Listens to the network provider (every minute or 50 m) when the app may read the location. */
    public static void requestLocationUpdates(Context context, android.location.LocationListener listener) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null && hasLocationPermission(context)) {
            manager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 60000L, 50.0F, listener);
        }
    }

    /** Whether a location provider (network or GPS) is switched on. */
    public static boolean isNetworkLocationEnabled(Context context) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
    }

    /** The 16-byte MD5 digest of the text (UTF-8): the form a lock admin password is sent in. */
    public static byte[] encrypt(String text) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
