/*
 * Builds share data for images: it lists installed share targets, renders a text payload as a QR
 * bitmap, writes that bitmap to a fixed cache file, formats relative timestamps and checks whether
 * a key record exists for a mac. getShareTargets queries the package manager for activities that
 * accept image sends, keeps only a fixed set of package and activity pairs through toShareItem,
 * appends a local save entry and sorts the result. createQrCode and saveQrBitmap are meant to be
 * used in that order, with getCachePath choosing the directory the file goes to. The methods share
 * no state; each reads the context it is given or the app context from AutoOpenManager.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.bean.ShareItemInfo;

import app.autoopen.AutoOpenManager;
import app.encode.QrCodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ShareUtils {


    public static List<ShareItemInfo> getShareTargets() {

        Context context = AutoOpenManager.getAppContext();
        List<ShareItemInfo> shareItemInfoList = new ArrayList<>();

        Intent shareIntent = new Intent(Intent.ACTION_SEND,null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("image/*");//可以指定分享的类型（文本、email、图片等）
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(shareIntent, 0);
        String packageName;
        String activityName;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            packageName = resolveInfo.activityInfo.packageName;
            activityName = resolveInfo.activityInfo.name;
            // Stays null only on the continue path, so any item that reaches the add below has
            // already been built by toShareItem and given a label and sort value.
            ShareItemInfo shareItemInfo = null;

            // Each branch needs both the package and the exact activity to match, so one app with
            // several share activities gives at most one entry.
            if (resolveInfo.activityInfo.packageName.equals("com.tencent.mm")
                    &&activityName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {//微信分享:朋友分享图片
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.wechat));
                shareItemInfo.setSort(1);
            }else if (resolveInfo.activityInfo.packageName.equals("com.tencent.mobileqq")
                    && activityName.equals("com.tencent.mobileqq.activity.JumpActivity")) {//QQ分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.qq));
                shareItemInfo.setSort(2);
            }else if (packageName.equals("com.eg.android.AlipayGphone")
                    && activityName.equals("com.alipay.mobile.quinox.splash.ShareDispenseActivity")) {//阿里支付宝分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.ali_pay));
                shareItemInfo.setSort(3);
            }else if (packageName.equals("com.facebook.katana")
                    && activityName.equals("com.facebook.inspiration.shortcut.InspirationCameraExternalShareActivity")) {//FaceBook分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.facebook));
                shareItemInfo.setSort(4);
            }else if (packageName.equals("com.whatsapp")
                    && activityName.equals("com.whatsapp.ContactPicker")) {//WhatsApp分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.whats_app));
                shareItemInfo.setSort(5);
            }else if (packageName.equals("com.android.mms")
                    || activityName.equals("com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity")) {//信息分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.message));
                shareItemInfo.setSort(6);
            }else if (packageName.equals("com.android.email")
                    || activityName.equals("com.google.android.gm.ComposeActivityGmailExternal")) {//邮件分享
                shareItemInfo=toShareItem(resolveInfo);
                shareItemInfo.setLabel(AutoOpenManager.getAppContext().getResources().getString(R.string.email));
                shareItemInfo.setSort(7);
            } else {
                continue;
            }
            shareItemInfoList.add(shareItemInfo);
        }
        // The save entry is always added, even when no installed app matched, so the list is never
        // empty; it has no package name, and its action string marks it as a local save rather
        // than an activity name.
        ShareItemInfo shareItemInfo = new ShareItemInfo();
        shareItemInfo.setLabel(context.getString(R.string.save_image));
        shareItemInfo.setSort(8);
        Drawable icon = context.getResources().getDrawable(R.drawable.icon_save_image);
        shareItemInfo.setIcon(icon);
        shareItemInfo.setAction("action_save_iamge");

        shareItemInfoList.add(shareItemInfo);
        // Collections.sort uses ShareItemInfo's natural ordering, and it runs after the save entry
        // is added so that entry is placed by the same rule as the others.
        Collections.sort(shareItemInfoList);
        return shareItemInfoList;
    }


    /**
     * 调用ZXing生成二维码
     */

    public static Bitmap createQrCode(Context context, String qrData) {
        // No activity is started; the intent only carries the type, data and format extras that
        // QrCodeEncoder reads.
        Intent encodeIntent = new Intent();
        encodeIntent.setAction("com.google.zxing.client.android.ENCODE");
        encodeIntent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        encodeIntent.putExtra("ENCODE_DATA", qrData);
        encodeIntent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        Bitmap bitmap = null;
        try {
            // On a WriterException the trace is printed and null is returned, so callers must
            // check for null before saving or showing the bitmap.
            bitmap = new QrCodeEncoder(context, encodeIntent, 486).encode();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * The action is set to the activity's class name, so a caller can send an explicit intent to
     * that exact component; the icon is loaded through the app context's package manager.
     */
    public static ShareItemInfo toShareItem(ResolveInfo resolveInfo){
        ShareItemInfo shareItemInfo = new ShareItemInfo();
        shareItemInfo.setPackageName(resolveInfo.activityInfo.packageName);
        shareItemInfo.setAction(resolveInfo.activityInfo.name);

        Drawable icon = resolveInfo.loadIcon(AutoOpenManager.getAppContext().getPackageManager());
        shareItemInfo.setIcon(icon);
        return shareItemInfo;
    }


    public static File saveQrBitmap(Context context, Bitmap qrBitmap) {
        String qrCodePath = getCachePath(context);
        // All QR images go in one subfolder of the cache path; mkdirs makes any missing parent
        // folders too.
        File qrCodeDir = new File(qrCodePath, "/qrCodeImg/");
        if (!qrCodeDir.exists()) {
            qrCodeDir.mkdirs();
        }
        // The name is fixed, so each call replaces the image written by the call before it.
        String filename= "wechat_qrIm";
        File f= new File(qrCodeDir,filename + ".png");
        String filePath = f.getAbsolutePath();
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even when writing failed and only a stack trace was printed, so the
        // caller may get a missing or partial file.
        return f;

    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getCachePath(Context context) {
        String cachePath;
        // External cache is chosen when storage is mounted or is built in and not removable; only
        // a removable, unmounted volume falls back to internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }


    public static String formatRelativeTime(Context context, long timestamp) {
        final String fmtTime = "%tc";

        long curTime = System.currentTimeMillis();
        long delta = curTime - timestamp;
        final long oneSecond = 1000;
        final long oneMinute = oneSecond * 60;
        final long oneHour = oneMinute * 60;
        final long oneDay = oneHour * 24;

        // A timestamp in the future skips the relative wording; %tc prints the full date and time.
        if (delta < 0) {
            return String.format(fmtTime, timestamp);
        }
        // Now time
        if (delta < oneSecond) {
            return context.getString(R.string.time_just_now);
        }
        // Seconds ago
        if (delta < oneMinute) {
            // Whole seconds by integer division: a delta of 42,700 ms shows as 42.
            return String.format(context.getString(R.string.time_second_ago), delta / oneSecond);
        }
        // Minutes ago
        if (delta < oneHour) {
            // Whole minutes: a delta of 90,000 ms is under one hour and gives 90,000 / 60,000 = 1.
            return String.format(context.getString(R.string.time_minute_ago), delta / oneMinute);
        }
        // today
        long offset = TimeZone.getDefault().getOffset(curTime);
        // Shifts now into local time, cuts it down to a whole day and shifts back, giving local
        // midnight in epoch millis; with an offset of 28,800,000 ms the day boundary falls at
        // 16:00 UTC.
        long today = ((curTime + offset) / oneDay) * oneDay - offset;
        // yesterday
        long yesterday = today - oneDay;

        // Reached only for deltas of one hour or more, so a timestamp from ten minutes ago is
        // still shown in minutes, not as today.
        if (timestamp >= today) {
            return String.format(context.getString(R.string.time_today), timestamp);
        } else if (timestamp >= yesterday) {
            return String.format(context.getString(R.string.time_yesterday), timestamp);
        }
        SimpleDateFormat dateFormat;
        String rs;
        // Under 365 days the year is left out; a year or more shows only the date, with no time.
        if (delta < 365 * oneDay) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            rs =  dateFormat.format(new Date(timestamp));
        }else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            rs = dateFormat.format(new Date(timestamp));
        }

        // Only an English default locale gets the "on " prefix; other locales return the bare
        // date.
        if ("en".equals(Locale.getDefault().getLanguage())) {
            return "on " + rs;
        }
        return rs;
    }

    public static boolean isKeyExists(DeviceInfo  deviceInfo) {
        // True when findFirst returns a record whose mac field equals the device's mac; this
        // overload and the one below make the same lookup.
        MyKey myKey = (MyKey) app.util.ByteUtils.findFirst(MyKey.class, "mac",deviceInfo.getMac());
        if (myKey != null) {
            return true;
        }
        return false;
    }

    public static boolean isKeyExists(String mac) {
        MyKey myKey = (MyKey) app.util.ByteUtils.findFirst(MyKey.class, "mac",mac);
        if (myKey != null) {
            return true;
        }
        return false;
    }


    /**
     * 获取文件路径 无需SD卡权限
     */
    public static String getFilesPath(Context context) {
        String filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // Uses the same storage test as getCachePath, but returns the files folder rather than
            // the cache folder, so files written here are not placed among cache files.
            filePath = context.getExternalFilesDir(null).getPath();
        } else {
            filePath = context.getFilesDir().getPath();
        }
        return filePath;
    }

}
