/*
 * Uploads a firmware image file to the device over BLE in 16-byte blocks. begin loads the file
 * from assets or disk into a fixed 256 KiB buffer and pads it with 0xFF to a whole number of
 * blocks. It then builds a FirmwareImage whose CRC covers the data, and writes that 16-byte header
 * to the control characteristic. From then on, each notification on the receive characteristic
 * sends the next block, prefixed by its index, and each successful block write advances the shared
 * ProgressState and reports bytes sent. After the last block the task appends a finish line to a
 * log file and succeeds.
 */
package app.ble.command;

import android.content.Context;
import android.os.Environment;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.OpenNotifyException;
import app.lock.error.CustomOperationException;
import app.lock.error.OperationTimeoutException;
import app.lock.error.WriteFailedException;
import app.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class FirmwareUpdateTask extends AbstractBleTask {
    /**
     * Asset name when fromAssets is true, otherwise a filesystem path.
     */
    public final String filePath;
    public final boolean fromAssets;
    public final UUID serviceUuid17;
    public final UUID controlUuid;

    public final UUID notifyUuid; //receive
    /**
     * Shared by notifyCallback, blockWriteResponse and the elapsed-timer thread; begin resets it
     * before the header write.
     */
    public final ProgressState progress;
    /**
     * Reused for every block: two index bytes plus 16 data bytes.
     */
    public final byte[] packetBuffer;
    /**
     * Holds the whole padded image; begin rejects files longer than this. Its length is a multiple
     * of 16, so padding never runs past the end.
     */
    public final byte[] fileBuffer;
    /**
     * Gate for onNotify, which only sends blocks while this is true. Set once the header write
     * starts, cleared on a block write failure or once every block is sent.
     */
    public boolean updating = false;
    public FirmwareImage image;

    public FirmwareUpdateTask(Context context, ConnectionInstance connection, String filePath, boolean fromAssets, FirmwareUpdateListener callback) {
        super(context, connection, callback);
        // timeout handler; it is created but never scheduled
        new Runnable() {
            @Override
            public void run() {
                updating = false;
                reportEvent(new OperationTimeoutException());
            }
        };
        this.filePath = filePath;
        this.fromAssets = fromAssets;
        progress = new ProgressState();
        packetBuffer = new byte[18];
        fileBuffer = new byte[262144];

        this.serviceUuid17 = Profile.getUUID(2, this.connection.getDeviceId());
        this.controlUuid = Profile.getUUID(3, this.connection.getDeviceId());
        this.notifyUuid = Profile.getUUID(4, this.connection.getDeviceId());
    }

    @Override
    public void prepare() {
        timeoutMillis = -1;
        // The subscription drives the upload, since blocks are only sent from onNotify.
        connection.notify(serviceUuid17, notifyUuid, notifyCallback);
    }

    @Override
    public void cleanup() {
        connection.clearRequests();
        connection.unnotify(serviceUuid17, notifyUuid, unnotifyCallback);
    }

    @Override
    public void begin() {
        super.begin();

        try {
            InputStream inputStream;

            if (fromAssets) {
                inputStream = context.getAssets().open(filePath);
            } else {
                final File file = new File(filePath);
                inputStream = new FileInputStream(file);
            }

            int imageSize = 0;
            int count;
            // Reads until the buffer is full or the stream ends; a single read may return fewer
            // bytes than asked.
            while (imageSize < fileBuffer.length
                    && (count = inputStream.read(fileBuffer, imageSize, fileBuffer.length - imageSize)) != -1) {
                imageSize += count;
            }

            // Rejects an empty file, and any file larger than the buffer: after a full buffer, one
            // more successful read means data is left over.
            if (imageSize == 0 || inputStream.read() != -1) {
                inputStream.close();
                throw new IOException("Image size not supported: " + filePath);
            }

            // Example: a 1000-byte file gives 1000 % 16 = 8, so remainder becomes 8; an exact
            // multiple of 16 gives 16, meaning no padding.
            int remainder = imageSize % 16;
            remainder = 16 - remainder;

            // pad the image up to a whole 16 byte block
            if (remainder != 16) {
                for (int c = 0; c < remainder; ++c) {
                    fileBuffer[imageSize + c] = (byte) 0xFF;
                }

                // Rounds up to the padded size: 1000 / 16 = 62, times 16 is 992, plus 16 gives
                // 1008.
                imageSize = imageSize / 16;
                imageSize *= 16;
                imageSize += 16;
            }

            inputStream.close();

            ((FirmwareUpdateListener) callback).onTotalSize(imageSize);

            // Built from the padded size, so the CRC and the counts include the 0xFF padding.
            image = new FirmwareImage(fileBuffer, imageSize);

            final String logMessage = ("Programming image : " + filePath + "\n");

            final String sizeLog = "File size : " + imageSize + " bytes (" + (imageSize / 16) + ") blocks\n";
        } catch (IOException oops) {
            final String logMessage = (oops.toString() + "File open failed: " + filePath + "\n");
            reportEvent(new CustomOperationException(-1, logMessage));
            return;
        }

        updating = true;

        progress.offset = 0;
        progress.blockIndex = 0;
        progress.elapsedMillis=0;

        // blockTotal counts 4-byte words, so dividing by 4 gives the number of 16-byte blocks:
        // 1008 bytes gives 252 words and 63 blocks. The largest image, 262144 bytes, gives 16384,
        // which fits in a short.
        progress.blockCount = (short) (image.blockTotal/4);

        //start the elapsed timer for progress
        final Timer timer = new Timer();
        final long delay = 0;
        final long period = 1000;
        timer.scheduleAtFixedRate(new ElapsedTimerTask(), delay, period);

        // Writes only the 16-byte header; the data blocks follow, one per notification.
        connection.write(serviceUuid17, controlUuid, image.getBytes(), writeResponse2);
    }

    //timer to handle elapsed time
    public class ElapsedTimerTask extends TimerTask {
        @Override
        public void run() {
            //increase time by one second
            progress.elapsedMillis += 1000;
        }
    }

    /**
     * offset is the fileBuffer position of the next block and stays equal to blockIndex times 16;
     * elapsedMillis grows in one-second steps.
     */
    public class ProgressState {
        public int offset = 0;
        public short blockIndex = 0;
        public short blockCount = 0;
        public int elapsedMillis = 0;
    }

    /////////////////////////////////////
    //  Callback
    /////////////////////////////////////

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
            // A non-zero code means the subscription failed, so no block would ever be requested.
            if (code != 0) {
                final String message = getLogTag() + ": notify failed";
                reportEvent(new OpenNotifyException(code));
            }
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtils.appendHex(value, LogUtils.newBuilder("receive value ***********: "));
            // Ignores notifications for other characteristics and any that arrive before the
            // header write or after the upload stops.
            if (!service.equals(serviceUuid17) || !character.equals(notifyUuid) || !updating)
                return;

            if (progress.blockIndex < progress.blockCount) {
                updating = true;

                // Block index goes out little-endian in the first two bytes, followed by 16 image
                // bytes from the current offset; block 300 is sent as 0x2C, 0x01.
                packetBuffer[0] = (byte) (progress.blockIndex & 0xFF);
                packetBuffer[1] = (byte) (progress.blockIndex >> 8);
                System.arraycopy(fileBuffer, progress.offset, packetBuffer, 2, 16);
                // Index and offset only advance when this write succeeds, so the next notification
                // after a pending write would resend the same block.
                connection.write(serviceUuid17, notifyUuid, packetBuffer, blockWriteResponse);
            } else {
                // With every block sent, a further notification just stops the upload.
                updating = false;
            }
        }
    };

    public final BleUnnotifyResponse unnotifyCallback = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                final String message = getLogTag() + ": unnotify failed";
            }
        }
    };
        /**
         * Builds the image header: word count, fixed type, mode and flag values, and a CRC over
         * the image data.
         */
        public class FirmwareImage {
            public final int blockTotal;
            public final short type;
            public final byte[] header = new byte[4];
            public final byte mode;
            public final short flags;
            public final short crc;
            public final short terminator = (short)0xFFFF;

            public FirmwareImage(byte[] bytes, int byteTotal ) {
                // Counts 4-byte words, not 16-byte blocks: 1008 bytes gives 252.
                blockTotal = byteTotal/4;
                type = 0;
                header[0] = 0x45;
                header[1] = 0x45;
                header[2] = 0x45;
                header[3] = 0x45;
                flags = 0x0000;
                mode = 1;

                // Local accumulator that shadows the crc field; the field is assigned once, when
                // the walk ends.
                short crc = 0x0000;

                final byte startPage = (byte) 0;
                // The CRC walks the image in 4096-byte pages; tailTotal is the number of full
                // pages of 1024 words and tail the byte count of the last, partial page. Example:
                // 252 words give 0 full pages and a tail of 1008; 1024 words give 1 full page and
                // a tail of 0, so the walk stops at the start of page 1.
                final byte tailTotal = (byte)( blockTotal / 1024);
                final int tail = ( ( blockTotal - tailTotal * 1024) * 4);
                final byte lastPage = (byte) (tailTotal + startPage);

                long pageOffset = 0;
                int page = 0;
                while (true) {
                    for (int c = 0; c < 0x1000; ++c) {
                        // skip 4 byte header.
                        if ( page == startPage && c == 0) {
                            // With the loop's ++c this moves c from 0 to 4, so the CRC starts at
                            // image byte 4.
                            c+=3;
                        } else {
                            if (page == lastPage && c == tail) {
                                // Two zero bytes are fed after the last data byte to push it
                                // through the 16-bit register before the result is stored.
                                this.crc = updateCrc(updateCrc(crc, (byte)0), (byte)0);
                                return;
                            }

                            crc = updateCrc(crc, bytes[(int) (c + pageOffset)]);
                        }
                    }
                    ++page;
                    pageOffset = page * 0x1000;
                }
            } // end constructor

            /**
             * Bitwise CRC-16 with polynomial 0x1021: for each bit of newByte, most significant
             * first, the register shifts left, the data bit enters at bit 0, and 0x1021 is XORed
             * in when the bit shifted out of the top was set.
             */
            public short updateCrc( short aInCrcValue, byte newByte ) {
                short calcCRC = aInCrcValue;

                int x;

                for( x=0; x<8; x++ ) {
                    boolean bit = (calcCRC & 0x8000) == 0x8000;

                    calcCRC <<= 1;

                    if( (newByte & 128) == 128 ) calcCRC |= 0x01;

                    if( bit ) calcCRC ^= 0x1021;

                    newByte <<= 1;
                }

                return  calcCRC;
            }

            /**
             * Little-endian layout: CRC in bytes 0-1, the 0xFFFF terminator in 2-3, type in 4-5,
             * the low 16 bits of blockTotal in 6-7, header bytes in 8-11, flags in 12-13, mode in
             * 14 and 0xFF in 15.
             */
            public byte[] getBytes() {
                byte[] bytes = new byte[16];
                bytes[0] = (byte) (crc & 0xFF);
                bytes[1] = (byte) (crc >> 8);
                bytes[2] = (byte) (terminator & 0xFF);
                bytes[3] = (byte) (terminator >> 8);
                bytes[4] = (byte) (type & 0xFF);
                bytes[5] = (byte) (type >> 8);
                bytes[6] = (byte) (blockTotal & 0xFF);
                bytes[7] = (byte) (blockTotal >> 8);

                bytes[11] = header[0];
                bytes[10] = header[0];
                bytes[9] = header[0];
                bytes[8] = header[0];

                bytes[12] = (byte) (flags & 0xFF);
                bytes[13] = (byte) (flags >> 8);
                bytes[14] = mode;
                bytes[15] = (byte) 0xFF;
                return  bytes;
            }
        }

    /**
     * Completion of the header write; a failure ends the task, while success needs nothing more
     * because the device's notifications drive the rest.
     */
    public final BleWriteResponse writeResponse2 = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                final String message = getLogTag() + ": write failed";

                reportEvent(new WriteFailedException(code));
            }
        }
    };

    /**
     * Completion of each block write; the next block is not sent here but on the device's next
     * notification.
     */
    public final BleWriteResponse blockWriteResponse = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                final String message = getLogTag() + ": write failed";
                updating = false;

                reportEvent(new WriteFailedException(code));
            } else {
                progress.blockIndex++;

                progress.offset += 16;

                ((FirmwareUpdateListener) callback).onProgress(progress.offset);

                // After the last block, a timestamped line is appended to Logs/oits_logs.txt under
                // the app's external files directory, or under the internal one when external
                // storage is removable and not mounted.
                if (progress.blockIndex == progress.blockCount) {
                    updating = false;
                    final Context context = FirmwareUpdateTask.this.context;
                    File mFile;
                    try {
                        String time = DateFormat.getDateTimeInstance().format(new Date());
                        time = time + "   Firmware finish updated.  \n";

                        String state = Environment.getExternalStorageState();
                        if(Environment.MEDIA_MOUNTED.equals(state) || !Environment.isExternalStorageRemovable()) {
                            mFile = context.getExternalFilesDir(null);
                        } else {
                            mFile = context.getFilesDir();
                        }


                        String pathName = mFile.getPath()+"/Logs";

                        File mDir = new File(pathName);
                        if(!mDir.exists()){
                            mDir.mkdirs();
                        }

                        File mLogFile = new File(mDir,"oits_logs.txt");

                        FileOutputStream outputStream = new FileOutputStream(mLogFile, true);
                        byte[] out  = time.getBytes();
                        outputStream.write((out));

                        outputStream.flush();
                        outputStream.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }

                    succeed(); //success!
                }
            }
        }
    };

    public static String getLogTag() {
        return "l";
    }

    /**
     * onTotalSize gets the padded image size once the file is loaded; onProgress gets the running
     * byte count after each acknowledged block.
     */
    public interface FirmwareUpdateListener extends Callback {
        void onTotalSize(int byteTotal);

        void onProgress(int bytesUploaded);
    }
}
