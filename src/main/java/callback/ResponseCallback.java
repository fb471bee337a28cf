package callback;

/**
 * The answer to one API request: the request code it was sent with, the reply text (or the error
 * message) and whether it succeeded.
 */
public interface ResponseCallback {

    void onResponse(int requestCode, String response, Boolean success);
}
