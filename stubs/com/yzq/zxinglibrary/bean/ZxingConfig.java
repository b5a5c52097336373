// Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served): the scanner's options.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public boolean isPlayBeep = true;
    public boolean isShake = true;
    public boolean isFullScreenScan = true;
    public int frameLineColor = -1;
    public int scanLineColor = -1;
}
