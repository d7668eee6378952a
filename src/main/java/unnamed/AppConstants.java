package unnamed;

import com.jallevio.client.framework.Constance;

/**
 * The site the app serves: the country code that content requests send as areaCode, the privacy
 * pages as code and the feedback page as region. It is the same value as Constance.mallCountry.
 */
public class AppConstants {
    public static final String areaCode = Constance.mallCountry;

    public static final String AREA_CODE = areaCode;

    public static final String code = areaCode;

    public static final String region = areaCode;
}
