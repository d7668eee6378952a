/*
 * Request callback: success gets the response; failure gets a code and the raw response.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(HttpResponse2 httpResponse);

    void onFail(int errorCode, Object response);
}
