package unnamed;

import com.huawei.jallevio.network.HttpResponse;

import java.util.List;
import java.util.Map;

/**
 * The network layer's HttpResponse under the names that this package's request stack uses: the
 * parsed body (result), the body text, the HTTP code and message, the headers and the error.
 */
public class HttpResponse2 extends HttpResponse {

    public <T> T getResult() {
        return getData();
    }

    public <T> T getResObject() {
        return getData();
    }

    public <T> T getResponseObject() {
        return getData();
    }

    public void setResult(Object result) {
        setData(result);
    }

    public void setResObject(Object result) {
        setData(result);
    }

    public String getBody() {
        return getText();
    }

    public void setBody(String body) {
        setText(body);
    }

    public void setResString(String body) {
        setText(body);
    }

    public int getCode() {
        return getStatusCode();
    }

    public int getHttpCode() {
        return getStatusCode();
    }

    public void setCode(int code) {
        setStatusCode(code);
    }

    public void setResCode(int code) {
        setStatusCode(code);
    }

    public void setResMsg(String message) {
        setMessage(message);
    }

    public void setThrowable(Throwable throwable) {
        setError(throwable);
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
