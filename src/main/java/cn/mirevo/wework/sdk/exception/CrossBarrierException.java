/*
 * An unchecked exception that carries only an optional message, with no error code.
 */
package cn.mirevo.wework.sdk.exception;

public class CrossBarrierException extends RuntimeException {

    private static final long serialVersionUID = 3560966463291953337L;


    public CrossBarrierException() {
    }

    public CrossBarrierException(String message) {
        super(message);
    }
}
