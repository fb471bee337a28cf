/*
 * Part of the stand-in for Huawei Cloud OBS (object storage): the storage service refused a request.
 */
package storageerror;

public class ServiceException extends Exception {
    private final String errorCode;

    public ServiceException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
