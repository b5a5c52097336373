/*
 * Base for all lock operation errors, holding an immutable code and description. It extends no
 * Throwable type, so instances are passed around as values and are not thrown.
 */
package app.lock.error;

public abstract class OperationException {
    public final int code;
    public final String description;

    public OperationException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "OperationException{" +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
