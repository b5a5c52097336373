/*
 * Observable fields holding device status with placeholder defaults, so bound views update
 * whenever a value is set.
 */
package app.core.common.ui;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.meldatro.net.R;

import java.util.Locale;

/*
 * apk使用到的相关动态消息数据
 */
public class StatusViewModel {

    public ObservableInt batteryInfo = new ObservableInt(0);// 电量
    public ObservableInt signalInfo = new ObservableInt(8);// 信号
    public ObservableField<String> nameInfo = new ObservableField<>("");// 名称
    public ObservableField<String> modelInfo = new ObservableField<>("--");// 当前使用的模型
    public ObservableField<String> sizeInfo = new ObservableField<>("-- KB");// 模型文件大小
    public ObservableField<String> zeroInfo = new ObservableField<>("0");// 模型的识别类
    public ObservableField<String> updateInfo;// 是否有新版本
    public Context context;

    public StatusViewModel(Context context) {
        super();
        this.context = context;
        // The update text needs a Context to read the string resource, so it is set here rather
        // than at declaration.
        updateInfo = new ObservableField<>(this.context.getString(R.string.update));
    }

    public void setSizeKb(float Kb){
        // Locale.CHINA fixes a dot as the decimal separator: 3.5f becomes "3.50KB", with no space,
        // unlike the "-- KB" default.
        String s = String.format(Locale.CHINA,"%.2f",Kb) + "KB";

        sizeInfo.set(s) ;
    }

}
