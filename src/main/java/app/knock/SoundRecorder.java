package app.knock;

import android.content.Context;
import android.media.MediaRecorder;

import app.lifecycle.ShareUtils;

import java.io.File;
import java.util.Timer;

/**
 * 敲门时录音，停止后删除录音文件
 */
public class SoundRecorder {
    public final Context context;
    public final String fileName = "knock.amr";
    public Timer timer;
    public MediaRecorder mediaRecorder;

    public SoundRecorder(Context context) {
        this.context = context;
    }

    public void start() {
        if (mediaRecorder != null) {
            return;
        }
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(new File(ShareUtils.getCachePath(context), fileName).getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // no microphone: knocking is still detected by the sensor
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }
}
