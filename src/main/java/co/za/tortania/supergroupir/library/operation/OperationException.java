/*
 * Carries a ViewerExceptionCode with a message and an optional cause. Operations throw it to fail
 * with a chosen code, which runWork keeps rather than wrapping.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.ViewerExceptionCode;

public class OperationException extends ViewerException {
    private static final long serialVersionUID = 1L;

    public OperationException(ViewerExceptionCode code, String message) {
        super(code, message);
    }

    public OperationException(ViewerExceptionCode code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
