package unnamed;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * http restful annotation service
 */
public interface HuaweiHttpService {
    /**
     * Post request
     *
     * @param url      url for interface
     * @param header   header map
     * @param postData post body data
     * @return response by string data.
     */
    @POST
    Submit<String> postRequest(@Url String url, @HeaderMap Map<String, String> header, @Body String postData);

    /**
     * Get request.
     *
     * @param url    url for interface
     * @param header header map
     * @return response by string data.
     */
    @GET
    Submit<String> getRequest(@Url String url, @HeaderMap Map<String, String> header);
}
