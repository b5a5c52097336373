/*
 * Runnable that stores a temp file, a configuration, a deleteAll flag and a path given at
 * construction, and acts on them only when run.
 */
package app.db.proxy;

import app.db.proxy.internal.k_2;

import java.io.File;

public class FileCleanupTask implements Runnable {

    public final File tempFile;
    public final b0 configuration;
    public final boolean deleteAll;
    public final String realmPath;

    public FileCleanupTask(File tempFile, b0 configuration, boolean deleteAll, String realmPath) {
        this.tempFile = tempFile;
        this.configuration = configuration;
        this.deleteAll = deleteAll;
        this.realmPath = realmPath;
    }

    @Override
    public void run() {
        // A null temp file skips only the first step; the deleteAll steps then run on their own,
        // in the order shown.
        if (tempFile != null) {
            z.a(configuration.d_4, tempFile);
        }
        if (deleteAll) {
            configuration.e();
            k_2.a(false).d();
            File file = new File((String)null);
            z.a(this.realmPath, file);
        }
    }
}
