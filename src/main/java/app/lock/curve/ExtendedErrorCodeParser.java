/*
 * Maps device error bytes to OperationException subclasses using a table that differs from
 * ErrorCodeParser. Here 41 is a motor timeout and 38 is low battery, whereas ErrorCodeParser maps
 * both to an invalid key. Both overloads share the same cases, and only the array version adds the
 * continuous-error case, passing the whole array along. Any unlisted byte becomes an
 * InternalException holding that byte.
 */
package app.lock.curve;

import app.ble.command.AbstractBleTask;
import app.lock.error.ContinuousErrorException;
import app.lock.error.DeviceFrozenException;
import app.lock.error.DeviceNotInstalledException;
import app.lock.error.DeviceReadyException;
import app.lock.error.InternalException;
import app.lock.error.InvalidKeyException;
import app.lock.error.InvalidTimeException;
import app.lock.error.KeyDisabledException;
import app.lock.error.LowBatteryException;
import app.lock.error.MotorBusyException;
import app.lock.error.MotorTimeoutException;
import app.lock.error.OperationException;
import app.lock.error.OperationTimeoutException;
import app.lock.error.OverloadException;
import app.lock.error.ResetDisallowedException;
import app.lock.error.TimeExpiredException;
import app.lock.error.TimeNotSyncException;

public class ExtendedErrorCodeParser extends ErrorParser {

    @Override
    public OperationException parseError(AbstractBleTask task, byte code) {
        // Byte values are signed, so the cases below for 0x81 and 0x91 use casts in order to match
        // -127 and -111.
        switch (code) {
            case 31:
                return new DeviceNotInstalledException();
            case 6:
                return new MotorBusyException();
            case 10:
                return new KeyDisabledException();
            case 7:
                return new DeviceReadyException();
            // Codes 33, 34, 59, 60, 55 and 57 all give InvalidKeyException, spread over two case
            // groups with identical results.
            case 33:
            case 34:
            case 59:
            case 60:
                return new InvalidKeyException();
            case 57:
            case 55:
                return new InvalidKeyException();
            case 56:
                return new KeyDisabledException();
            case 41:
                return new MotorTimeoutException();
            case 118:
                return new InvalidTimeException();
            case 119:
                return new TimeExpiredException();
            case 120:
                return new TimeNotSyncException();
            case 123:
                return new ResetDisallowedException();
            case (byte) 0x81:
                return new DeviceFrozenException();
            case (byte) 0x91:
                // Only this case uses the task argument, folding the task's string form into the
                // timeout description.
                return new OperationTimeoutException(task);
            case 38:
                return new LowBatteryException();
            case 39:
                return new OverloadException();
            default:
                // Unknown codes are kept as a one-byte hex dump in the InternalException
                // description.
                return new InternalException(new byte[]{code});
        }
    }

    @Override
    public OperationException parseError(AbstractBleTask task, byte[] data) {
        // Requires at least one byte, and only data[0] chooses the exception.
        switch (data[0]) {
            case 31:
                return new DeviceNotInstalledException();
            case 6:
                return new MotorBusyException();
            case 10:
                return new KeyDisabledException();
            case 7:
                return new DeviceReadyException();
            case 33:
            case 34:
            case 59:
            case 60:
                return new InvalidKeyException();
            case 57:
            case 55:
                return new InvalidKeyException();
            case 56:
                return new KeyDisabledException();
            case 41:
                return new MotorTimeoutException();
            case 118:
                return new InvalidTimeException();
            case 119:
                return new TimeExpiredException();
            case 120:
                return new TimeNotSyncException();
            case 123:
                return new ResetDisallowedException();
            case (byte) 0x81:
                return new DeviceFrozenException();
            case (byte) 0x91:
                return new OperationTimeoutException(task);
            case 38:
                return new LowBatteryException();
            case 39:
                return new OverloadException();
            // After the byte cast this case matches 0x99. The exception then reads its code and an
            // optional elapsed value from the same array.
            case (byte) 0x9999:
                return new ContinuousErrorException(data);
            default:
                return new InternalException(new byte[]{data[0]});
        }
    }
}
