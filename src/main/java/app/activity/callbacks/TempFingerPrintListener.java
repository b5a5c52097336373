package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.TempFingerPrintActivity;

/**
 * 读取临时指纹列表的回调（SettingsTask 逐条读出 TimeRule 时回报记录序号）
 */
public class TempFingerPrintListener extends TempFingerPrintLoadCallback {

    public TempFingerPrintListener(TempFingerPrintActivity activity) {
        super(activity);
    }

    /** The lock reports the index of the record it sends next. */
    public void onIndex(int index) {
        onProgress(index);
    }
}
