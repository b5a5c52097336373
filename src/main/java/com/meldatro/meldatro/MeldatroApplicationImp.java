/*
 * Sets up the application in the main process and in a separate watch process. In every process,
 * onCreate first initialises auto-open support and notification channels and sets the
 * "isOperating" preference to false. In the process whose name ends in ":watch" it returns at that
 * point. Other processes go on to push init, the Realm configuration, crash reporting and brand
 * selection. onInit schedules two delayed jobs on a shared handler, and onAppCreate cancels them
 * and stops the beacon service. serviceRunning is an in-memory flag set through the mark methods.
 */
package com.meldatro.meldatro;

import android.support.multidex.MultiDex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.autoopen.BeaconDetectService;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.OperateClient;
import com.tencent.bugly.crashreport.CrashReport;

import app.core.common.AppConfig;
import app.core.common.BaseApplication;
import app.autoopen.AutoOpenManager;
import app.db.migration.DbMigration;
import app.device.ui.NotificationHelper;
import app.strings.SdCardPathHelper;
import app.util.Preferences;

import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MeldatroApplicationImp extends BaseApplication {

    public boolean serviceRunning = false;
	/**
	 * Created while the Application object is being constructed, so it is bound to the main
	 * thread's looper.
	 */
	public Handler handler = new Handler();

	public final void setupCrashReport() {
		Context context = getApplicationContext();
		String packageName = context.getPackageName();
		int pid = android.os.Process.myPid();
		// Stays null if /proc cannot be read, and null is then treated as the main process when
		// deciding uploads.
		String processName = null;
		BufferedReader reader = null;
		try {
			// /proc/<pid>/cmdline holds the process name followed by NUL bytes, which trim()
			// strips because they are below the space character.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// Reports are uploaded only from the process whose name equals the package name.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
	}

	public Runnable disconnectTask = new Runnable() {

		@Override
		public void run() {
			OperateClient.getInstance(MeldatroApplicationImp.this).disconnectAll();
		}
	};

	public Runnable autoOpenTask = new Runnable() {

		@Override
		public void run() {
			resumeAutoServices();
		}
	};

	@Override
	public void onInit() {
		// Disconnects all clients after 1s and resumes auto-open services after 2s. Both use the
		// same handler so that cancelTasks can remove them.
		handler.postDelayed(disconnectTask, 1000);

		handler.postDelayed(autoOpenTask, 2000);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must run here, before any class in a secondary dex file is loaded.
		MultiDex.install(this);
	}

	@Override
	public void onAppCreate() {
		// Removes the pending disconnect and auto-open runs so that they do not fire after this
		// point.
		cancelTasks();
		stopService(new Intent(this, BeaconDetectService.class));
	}

	@Override
	public Class<?> getMainActivity() {
		return SlcMainActivity.class;
	}

	@Override
	public boolean isServiceRunning() {
		return serviceRunning;
	}

    @Override
    public void markServiceStopped() {
        // The guards make repeated stop or start marks no-ops.
        if(!serviceRunning) {
            return ;
        }

        serviceRunning = false;
    }

    @Override
    public void markServiceStarted() {
        if (serviceRunning) {
            return ;
        }

        serviceRunning = true;
    }

    public final void sendAppInfo() {
        // Realm.init must run before a configuration is built. The default configuration set here
        // is what resumeAutoServices gets from getDefaultInstance.
        Realm.init(this);

        DbMigration response = new DbMigration(this);
        byte[] publicKey = response.getKey();
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Moving to a higher schema version needs a matching migration step handled by
        // DbMigration.
        builder.schemaVersion(6L);
        builder.migration(response);
        builder.name("Meldatro");
        builder.encryptionKey(publicKey);
        Realm.setDefaultConfiguration(builder.build());
    }

	public void applyBrandConfig() {
		int code = 0;
		// Maps AppConfig.apkType to a code for SdCardPathHelper; any other type returns early and
		// leaves sMagicValue unchanged.
		if(AppConfig.apkType.equals("meldatro")) {
			code = 717;
		} else if(AppConfig.apkType.equals("mmlock")) {
			code = 109;
		} else if(AppConfig.apkType.equals("lockfun")) {
			code = 209;
		} else {
			return ;
		}
		SdCardPathHelper.sMagicValue = code;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        AutoOpenManager.init(this, false);
        NotificationHelper.getInstance().createNotificationChannels(this);
        Preferences.put(AutoOpenManager.getAppContext(), "isOperating", false);

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid against the running processes.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                String process = appProcess.processName;
                // The watch process stops here and skips push, database and crash-report setup.
                if(process.equalsIgnoreCase("com.meldatro.meldatro:watch")) {
                    return;
                }
            }
        }

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

		Context context = getApplicationContext();
		sendAppInfo();
		setupCrashReport();

		// 区分不同的应用类型
		applyBrandConfig();
	}

	public void resumeAutoServices() {
		// Matches records where any one of the three flags is true; or() joins the equalTo
		// conditions.
		RealmQuery<SlcData> query = Realm.getDefaultInstance().where(SlcData.class);
		query.equalTo("autoOpen", true);
		query.or();
		query.equalTo("knockOpen", true);
		query.or();
		query.equalTo("shakeOpen", true);
		RealmResults<SlcData> all = query.findAll();

		new StringBuilder("*******start auto service, auto open size: ")
                .append(all.size())
                .toString();

		for (SlcData data : all) {
		    boolean enableAutoOpen = data.isAutoEnable();
		    String mac  = data.getMac();

		    // Records with auto-open enabled use enableAutoOpen, and the rest, matched only by
		    // knock or shake, use enableLocationOpen.
		    if (enableAutoOpen) {
                AutoOpenManager.enableAutoOpen(this, mac);
            } else {
                AutoOpenManager.enableLocationOpen(this, mac);
            }
		}
	}

	public void cancelTasks() {
		// removeCallbacks drops only pending posts; a task that is already running is not stopped.
		handler.removeCallbacks(disconnectTask);
		handler.removeCallbacks(autoOpenTask);
	}

}
