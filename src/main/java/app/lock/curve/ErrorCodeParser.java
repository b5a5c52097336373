/*
 * Turns a device error byte into an OperationException subclass, with both overloads sharing one
 * table. 12 is a motor timeout, 13 is low battery, 35–38, 40, 41 and -1 are an invalid key, and -2
 * is overload. Any other byte becomes an InternalException holding it. Only the array overload
 * adds the continuous-error case.
 */
package app.lock.curve;

import app.ble.command.AbstractBleTask;
import app.lock.error.ContinuousErrorException;
import app.lock.error.InternalException;
import app.lock.error.InvalidKeyException;
import app.lock.error.LowBatteryException;
import app.lock.error.MotorTimeoutException;
import app.lock.error.OperationException;
import app.lock.error.OverloadException;

public class ErrorCodeParser extends ErrorParser {

    @Override
    public OperationException parseError(AbstractBleTask task, byte code) {
        switch (code) {
            case 12:
                return new MotorTimeoutException();
            case 13:
                return new LowBatteryException();
            case 35:
            case 36:
            case 37:
            case 38:
            case 41:
            case 40:
            case -1:
                return new InvalidKeyException();
            case -2:
                return new OverloadException();
            default:
                return new InternalException(new byte[]{code});
        }
    }

    @Override
    public OperationException parseError(AbstractBleTask task, byte[] data) {
        // data must hold at least one byte, and only data[0] selects the case.
        switch (data[0]) {
            case 12:
                return new MotorTimeoutException();
            case 13:
                return new LowBatteryException();
            case 35:
            case 36:
            case 37:
            case 38:
            case 41:
            case 40:
            case -1:
                return new InvalidKeyException();
            // The cast keeps only the low byte of the constant, so this case matches 0x99, which
            // is -103 as a signed byte.
            case (byte) 0x9999:
                return new ContinuousErrorException(data);
            case -2:
                return new OverloadException();
            default:
                return new InternalException(new byte[]{data[0]});
        }
    }
}
