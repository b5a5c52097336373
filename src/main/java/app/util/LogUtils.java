package app.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.holder.IntHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 字符串、参数表、日志的小工具
 */
public class LogUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static <K, V> HashMap<K, V> newMap() {
        return new HashMap<>();
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static StringBuilder concat(String text, Object value, String text2) {
        return new StringBuilder(text).append(value).append(text2);
    }

    public static StringBuilder concat(String text, Object value, String text2, Object value2, String text3) {
        return concat(text, value, text2).append(value2).append(text3);
    }

    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        Logger.log(builder.toString());
        return builder;
    }

    /**
     * 把数据按十六进制追加到日志后面并输出
     */
    public static String appendHex(byte[] data, StringBuilder builder) {
        if (data != null) {
            for (byte b : data) {
                builder.append(String.format("%02X ", b));
            }
        }
        String text = builder.toString();
        Logger.log(text);
        return text;
    }

    public static String textOf(TextView view) {
        return view.getText().toString().trim();
    }

    public static ViewDataBinding inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }

    /**
     * 电压在 base 之上每 range 毫伏折合 step 个百分点，再加上 offset
     */
    public static int interpolate(int vol, int base, int step, int range, int offset) {
        return (vol - base) * step / range + offset;
    }

    public static int scale(int vol, int base, int step, int range) {
        return interpolate(vol, base, step, range, 0);
    }

    public static void postEvent(int value, EventBus bus) {
        bus.post(new IntHolder(value));
    }
}
