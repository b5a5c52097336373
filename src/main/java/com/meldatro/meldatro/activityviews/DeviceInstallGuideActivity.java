/*
 * Runs the installation part of device set-up: a ViewPager of install steps where the user picks
 * an installation mode, a lock variety and an install kind, followed by a chain of screens started
 * for result. The three byte fields drive computeLockType and computeInstallType, which feed the
 * key type written over BLE by saveUserData, the local SlcData record, and the result returned to
 * the caller. Smart locks and device type 10 skip the steps and go straight to naming.
 * onActivityResult moves through calibration (1001), naming (1002), key name (1003), password tips
 * (1004), then optional WiFi binding (1007) or account binding, and completion (1005); any non-OK
 * result cancels the whole guide. Step views register in stepListeners and are refreshed when
 * choices change.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.InstallDevInfo;
import com.meldatro.meldatro.db.model.SlcData;

import app.adapter.DeviceInstallPagerAdapter;
import app.ble.command.AbstractBleTask;
import app.ble.command.AlertKeyCommand;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ToastUtils;
import app.lock.command.KeyType;
import app.lock.error.OperationException;
import app.model.holder.BoolHolderA;
import app.ui.BaseInstallView;
import app.ui.SelectionListener;
import app.util.ByteUtils;
import net.valroza.packet.ConnectionMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInstallGuideActivity extends BleDeviceActivity implements SelectionListener {
    /** Set while the set-up flow runs (this screen starts it). */
    public boolean isInitPage;
    public ViewPager viewPager;//容器


    public DeviceInstallPagerAdapter stepAdapter;// 适配器

    /**
     * installMode, lockKind and installKind hold the user's choices; their defaults (3, 1, -1)
     * give lock type 1 and install type 3 if nothing is picked.
     */
    public byte installMode = 3;//锁安装方式
    public byte lockKind = 1;//锁的品种类型
    public byte installKind = -1;//锁安装类型


    public String deviceName;//新设备名
    public String keyName;//新密钥名

    public Context context4;
    /**
     * Time of the last accepted open or close, used to drop taps less than 300 ms apart.
     */
    public long lastActionTime = 0;

    public SlcData slcData;

    /**
     * Views added through addStepListener are refreshed whenever the install kind or lock variety
     * changes; removeStepListener takes them out again.
     */
    public List<BaseInstallView> stepListeners = new ArrayList<>();//不同步骤监听


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_install_guide);
        EventBus.getDefault().register(this);
        isInitPage = true;
        context4=this;

        // countryCode comes from DeviceInitActivity's extra and is handed to the adapter; it may
        // be null.
        String countryCode = getIntent().getStringExtra("countryCode");
        stepAdapter = new DeviceInstallPagerAdapter(this,this,deviceInfo,countryCode);
        viewPager = (ViewPager) findViewById(R.id.init_viewpager);
        viewPager.setAdapter(stepAdapter);

        // Smart locks and type 10 save their record with both types 0 and open the naming screen
        // at once, entering the result chain at 1002 without calibration.
        if (deviceInfo.isSmartLock()|| deviceInfo.getDeviceType()==10) {
            //跳过安装步骤，直接保存锁信息并设置锁名
            saveSlcData();//保存锁信息

            Intent in = ByteUtils.createDeviceIntent(context4, SetDeviceNameActivity.class, deviceInfo);//设置锁名页面
            startActivityForResult(in, 1002);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A full-screen video consumes the back press first; only otherwise does the activity go
        // back.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    //返回上一页
    @Override
    public void refresh() {
        // Serves as the back action of a step: page 0 closes the guide, and other pages step back
        // one.
        int i = viewPager.getCurrentItem();

        if (i == 0) {
            finish();
        } else {
            viewPager.setCurrentItem(i - 1, true);
        }

    }

    //开始按钮接口回调
    @Override
    public void open() {
        // Taps within 300 ms of the last accepted one are ignored; e.g. taps at 1000 ms and then
        // 1200 ms drop the second.
        if (System.currentTimeMillis() - lastActionTime < 300) return;
        lastActionTime = System.currentTimeMillis();
        int i = viewPager.getCurrentItem();

        // On the last step the key type is written to the device instead of advancing.
        if (i == stepAdapter.currentLayoutIds.length-1) {
            saveUserData();
        } else {
            viewPager.setCurrentItem(i + 1, true);
        }
    }

    //关闭按钮接口回调
    @Override
    public void close() {
        if (System.currentTimeMillis() - lastActionTime < 300) return;
        lastActionTime = System.currentTimeMillis();
        // Close skips the remaining steps and writes the key type using the current choices.
        saveUserData();
    }

    /**
     * 保存锁信息到本地数据库
     */
    public final void saveSlcData() {
        //将锁数据存到数据库
        Realm realm = Realm.getDefaultInstance();
        // The record is keyed by MAC: an existing one is updated, otherwise a new one is created,
        // so calling this twice still leaves one row.
        slcData = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac());
        if (slcData == null) {
            slcData = new SlcData(deviceInfo.getMac());
        }
        String before = "**** " + slcData.toString();

        realm.beginTransaction();
        slcData.setDeviceType(deviceInfo.getDeviceType());
        slcData.setDeviceModel(deviceInfo.getDeviceModel());

        slcData.setProfile(deviceInfo.getDeviceProfileVersion());
        // Smart locks and type 10 store both types as 0; all others store the computed values.
        if (deviceInfo.isSmartLock() || deviceInfo.getDeviceType() ==10) {
            slcData.setLockType((byte) 0);
            slcData.setInstallType((byte) 0);
        } else {
            slcData.setLockType(computeLockType());
            slcData.setInstallType(computeInstallType());
        }
        // insertOrUpdate runs inside the open transaction, and the write only takes effect on
        // commit.
        realm.insertOrUpdate(slcData);
        realm.commitTransaction();

        String stringBuilder = "###### " +
                slcData.toString();
    }

    //把钥匙类型写入设备
    public final void saveUserData() {
        if (ensureConnected()) {
            KeyType keyNo;
            // Install type 3 wins over lock type: with the defaults (mode 3) the key is DEAD_BOLT,
            // while mode 1 with lock variety 1 and install kind 2 gives install type 1 and lock
            // type 2, so KEY_2.
            if (computeInstallType() == 3) {
                keyNo = KeyType.DEAD_BOLT;
            } else if (computeLockType() == 1) {
                keyNo = KeyType.KEY_1;
            } else if (computeLockType() == 2) {
                keyNo = KeyType.KEY_2;
            } else {
                keyNo = null;
            }

            // The command shows a saving dialog on start and reports success or failure to
            // onSaveResult; when not connected, nothing is sent.
            AbstractBleTask task = new AlertKeyCommand(this, connection, keyNo, new AbstractBleTask.Callback() {
                @Override
                public void onStart() {
                    showLoadingDialog(getString(R.string.saving_user_data), false);
                }

                @Override
                public void onSuccess() {
                    onSaveResult(DeviceInstallGuideActivity.this, true);
                }

                @Override
                public void onEvent(OperationException error) {
                    onSaveResult(DeviceInstallGuideActivity.this, false);
                }

                @Override
                public void onComplete() {

                }
            });
            task.enqueue();

            String stringBuilder = "****lock type = " + (int) computeLockType() +
                    "  install type = " + (int) computeInstallType();
        }
    }

    /**
     * On success the record is saved again with the final types, and the calibration screen opens
     * for 1001 carrying the three raw choices; on failure only a toast is shown and the user stays
     * on the step.
     */
    public static void onSaveResult(DeviceInstallGuideActivity requester, boolean success) {
        requester.dismissDialog();
        if (success) {
            requester.saveSlcData();
            Intent intent = ByteUtils.createDeviceIntent(requester.context4, DeviceCalibrationTestActivity.class, requester.deviceInfo);
            intent.putExtra("INSTALL_INFO_KEY", new InstallDevInfo(requester.installMode, requester.lockKind, requester.installKind));
            requester.startActivityForResult(intent, 1001);
        } else {
            ToastUtils.showToast(requester, requester.getString(R.string.save_data_failed));
        }
    }

    //打开绑定账号
    public final void openBindAccount() {
        // Started without a request code; the chain resumes when bindDeviceSuccess receives the
        // bind event.
        Intent in = ByteUtils.createDeviceIntent(context4, BindAccountActivity.class, deviceInfo);
        in.putExtra("NEW_DEVICE_NAME_KEY", deviceName);
        in.putExtra("NEW_KEY_NAME_KEY", keyName);
        in.putExtra("needSaveKey", true);
        startActivity(in);
    }

    /**
     * Maps the three choices to a lock type of 1 or 2: in mode 1, device type 2 gives 1 and lock
     * variety 1 with kind 2 gives 2; in mode 2, only kind 2 gives 2; every other case gives 1.
     */
    public final byte computeLockType() {
        if (installMode == 1) {
            if (deviceInfo.getDeviceType() == 2) {
                return 1;
            }
            if (lockKind == 1 && installKind == 1) {
                return 1;
            }
            if (lockKind == 1 && installKind == 2) {
                return 2;
            }
            if (lockKind == 3) {
                return 1;
            }
        } else if (installMode == 2) {
            if (installKind == 1) {
                return 1;
            }
            if (installKind == 2) {
                return 2;
            }
        }
        //其他情况默认返回1
        return 1;
    }

    /**
     * Maps the same choices to an install type of 1 or 3: in mode 1, only lock variety 3 gives 3
     * (device type 2 is checked first and gives 1); in mode 2, kind 1 gives 3; modes 3 and 4
     * always give 3; everything else gives 1.
     */
    public final byte computeInstallType() {
        if (installMode == 1) {
            if (deviceInfo.getDeviceType() == 2) {
                return 1;
            }
            if (lockKind == 1 && installKind == 1) {
                return 1;
            }
            if (lockKind == 1 && installKind == 2) {
                return 1;
            }
            if (lockKind == 3) {
                return 3;
            }
        } else if (installMode == 2) {
            if (installKind == 1) {
                return 3;
            }
            if (installKind == 2) {
                return 1;
            }
        } else if (installMode == 3 || installMode == 4) {
            return 3;
        }
        //其他情况默认返回1
        return 1;
    }



    /*
     * 接口监听方法！ 获取锁安装方式
     */
    @Override
    public byte getLockType() {
        // The interface accessors map to fields as follows: getLockType returns installMode,
        // getInstallType returns lockKind, and getInstallOriType returns installKind.
        return installMode;
    }

    @Override
    public void setLockType(byte lockType) {
        // Choosing an installation mode resets the lock variety to -1, updates the step adapter,
        // then advances a page through open, which the 300 ms debounce may drop.
        this.lockKind = -1;
        this.installMode = lockType;
        stepAdapter.setLockType(lockType);
        open();
    }

    /*
     * 获取锁品种
     */
    @Override
    public byte getInstallType() {
        return lockKind;
    }

    /*
     * 设置锁安装类型
     */
    @Override
    public void setInstallType(byte installType) {
        // Repeating the current value does nothing; a change refreshes every registered step view.
        if (installType == this.installKind) return;
        this.installKind = installType;
        for (BaseInstallView listener : stepListeners) {
            listener.refresh();
        }
    }

    @Override
    public void setInstallOriType(byte type) {
        if (type == this.lockKind) return;
        this.lockKind = type;
        // The adapter's pages follow the lock variety only in mode 1.
        if (installMode == 1) {
            stepAdapter.setInstallOriType(type);
        }
        for (BaseInstallView listener : stepListeners) {
            listener.refresh();
        }
    }

    @Override
    public byte getInstallOriType() {
        return installKind;
    }

    public void addStepListener(BaseInstallView v) {
        this.stepListeners.add(v);
    }

    public void removeStepListener(BaseInstallView v) {
        this.stepListeners.remove(v);
    }

    /**
     requestCode
     1001  DeviceCalibrationTestActivity
     1002  SetDeviceNameActivity
     1003  SetAdminKeyActivity
     1004  PasswordTipsActivity
     1005  InitCompletedActivity
     1007  WifiDeviceBindActivity
     */
    @Override
    public void onActivityResult(int requstCode, int resultCode, Intent data) {
        // Any non-OK result cancels the guide and returns RESULT_CANCELED, which
        // DeviceInitActivity ignores.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent in1=null;
        Intent in2=null;
        switch (requstCode) {
            //调试成功后进入设置锁名页面
            case 1001:
                in1 = ByteUtils.createDeviceIntent(context4, SetDeviceNameActivity.class, deviceInfo);//设置锁名页面
                startActivityForResult(in1, 1002);
                break;


            //设置完锁名进入密钥名页面，同时保存锁名到数据库
            case 1002:
                if (data != null) {
                    deviceName = data.getStringExtra("NEW_DEVICE_NAME_KEY");
                    String nameLog = "**** 新名字 " + deviceName;
                    deviceInfo.updateName(deviceName);
                    //保存大锁名字到数据库
                    SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac());
                    Realm.getDefaultInstance().beginTransaction();
                    slcData.setName(deviceName);
                    Realm.getDefaultInstance().insertOrUpdate(slcData);
                    Realm.getDefaultInstance().commitTransaction();
                }

                in1 = ByteUtils.createDeviceIntent(context4, SetAdminKeyActivity.class, deviceInfo);
                // The key name screen opens whether or not a name came back.
                startActivityForResult(in1, 1003);

                break;

            //设置完密钥名进入密码提示页面
            case 1003:
                if (data != null) {
                    keyName = data.getStringExtra("NEW_KEY_NAME_KEY");
                    String keyLog = "**** 新增的钥匙名字 " + keyName;
                }

                in2 = ByteUtils.createDeviceIntent(context4, PasswordTipsActivity.class, deviceInfo);
                in2.putExtra("NEW_DEVICE_NAME_KEY", deviceName);
                in2.putExtra("NEW_KEY_NAME_KEY", keyName);
                startActivityForResult(in2, 1004);//完成

                break;

            //密码提示之后进入初始化完成、WiFi配置或绑定账号页面
            case 1004:

                // Device types 0, 2 and 10 go straight to completion; other WiFi devices bind WiFi
                // first, with a skip option; all remaining devices bind an account.
                if(deviceInfo.getDeviceType() == 0 || deviceInfo.getDeviceType() == 2 || deviceInfo.getDeviceType() == 10) {
                    in2 = ByteUtils.createDeviceIntent(context4, InitCompletedActivity.class, deviceInfo);
                    startActivityForResult(in2, 1005);
                }else if(deviceInfo.getCommunicationMode() == ConnectionMode.MODE_WIFI) {
                    in2 = ByteUtils.createDeviceIntent(context4, WifiDeviceBindActivity.class, deviceInfo);
                    in2.putExtra("show_skip", true);
                    startActivityForResult(in2, 1007);
                } else {
                    openBindAccount();
                }
                break;
            case 1007://配置WiFi完成之后跳转到绑定账户
                openBindAccount();
                break;

            //初始化完成，返回结果
            case 1005:
                // The name and computed types returned here are what DeviceInitActivity reads
                // under request 1000.
                in2 = new Intent();
                in2.putExtra("NEW_DEVICE_NAME_KEY", deviceName);
                in2.putExtra("LOCK_TYPE_KEY", computeLockType());
                in2.putExtra("INSTALL_TYPE_KEY", computeInstallType());
                setResult(RESULT_OK, in2);
                finish();

                break;

        }
    }


    /**
     * 绑定账号成功后进入初始化完成页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindDeviceSuccess(BoolHolderA load) {
        if (load.value == true) {
            deviceInfo.setUserLevel(1);
        }
        // The completion screen opens after every bind event, whether its value is true or false.
        Intent in = ByteUtils.createDeviceIntent(context4, InitCompletedActivity.class, deviceInfo);
        startActivityForResult(in, 1005);
    }
}
