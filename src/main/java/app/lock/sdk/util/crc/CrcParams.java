package app.lock.sdk.util.crc;

/** The parameters of one CRC algorithm (Rocksoft model). */
public class CrcParams {
    public final String name;
    public final int width;
    public final long poly;
    public final long init;
    public final boolean reflectIn;
    public final boolean reflectOut;
    public final long xorOut;

    public CrcParams(String name, int width, long poly, long init, boolean reflectIn, boolean reflectOut, long xorOut) {
        this.name = name;
        this.width = width;
        this.poly = poly;
        this.init = init;
        this.reflectIn = reflectIn;
        this.reflectOut = reflectOut;
        this.xorOut = xorOut;
    }
}
