/*
 * Builds, once at class load, a fixed temp-directory path under external storage and stores it in
 * a final static field. When storage is mounted, the storage root is taken from the first line of
 * /proc/mounts that mentions both "sdcard" and ".android_secure". Otherwise it falls back to the
 * platform's external storage directory.
 */
package app.strings;

import android.os.Environment;

import app.util.ByteUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStreamReader;

public class SdCardPathHelper {

    public static final String sSdcardPath;
    public static int sMagicValue = 717;

    static {
        StringBuilder sb = new StringBuilder();
        String sdcardPath = null;
        // When storage is not mounted, this marker text becomes the prefix, so the result is the
        // marker directly followed by "sampleapp/net/temp" with no separator.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sdcardPath = "sdcard unable!";
        } else {
            Runtime runtime = Runtime.getRuntime();
            BufferedReader bis = null;
            String line;
            try {
                Process process = runtime.exec("cat /proc/mounts");
                bis = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getInputStream())));
                while ((line = bis.readLine()) != null) {
                    if (line.contains("sdcard") && line.contains(".android_secure")) {
                        String[] strArray = line.split(" ");
                        if (strArray.length >= 5) {
                            // The second space-separated field is the mount point: "tmpfs
                            // /mnt/sdcard/.android_secure tmpfs ro 0 0" yields "/mnt/sdcard/", and
                            // finally "/mnt/sdcard/sampleapp/net/temp".
                            sdcardPath = strArray[1].replace("/.android_secure", "") + File.separator;
                            break;
                        }
                    }
                    // waitFor blocks until cat exits; exit 0 keeps reading the remaining lines,
                    // exit 1 stops the scan.
                    if (process.waitFor() == 0) {
                        continue;
                    }
                    if (process.exitValue() == 1) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not reading failed, so the reader is closed on every path.
                ByteUtils.closeQuietly(new Closeable[]{bis});
            }

            // no sdcard mount found in /proc/mounts: use the external storage root
            if (sdcardPath == null) {
                sdcardPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        }
        sSdcardPath = sb.append(sdcardPath).append("sampleapp/net/temp").toString();
    }
}
