/*
 * Unchecked exception, and getMessage returns the message passed in.
 */
package unnamed;

/**
 * 接口返回失败: the reply's resultCode and resultMessage.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String message) {
        super(message);
    }
}
