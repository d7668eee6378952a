/*
 * Holds a map of ad entries keyed by ad code and turns the "content" string of one entry into
 * typed ad lists. getContent cuts the JSON object out of that string and restores quotes; each
 * typed getter parses the result with a new Gson into a small wrapper class holding one field,
 * then returns that field. Any missing entry, empty content or parse exception ends in null, with
 * exceptions only logged.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import android.util.Log;

import com.google.gson.Gson;
import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class AdvertismentInfoResponse extends BaseResponse {

    private static final String TAG = "AdvertismentInfoRespons";

    /**
     * Outer key is an ad code; of each inner map only the "content" entry is read. No method here
     * writes this field, and when it is null every lookup below yields null or an empty string.
     */
    private Map<String, Map<String, String>> advertisementInfos;

    /**
     * Each wrapper holds a single field whose name must match the key inside the content JSON,
     * since Gson maps keys to field names; a key that does not match leaves the field, and so the
     * result, null.
     */
    class TopAds {
        private List<AdsInfo> scrollAds;

        public List<AdsInfo> getScrollAds() {
            return scrollAds;
        }

        public void setScrollAds(List<AdsInfo> scrollAds) {
            this.scrollAds = scrollAds;
        }
    }

    class ServiceAds {
        private List<AdsInfo> serviceAd;

        public List<AdsInfo> getServiceAd() {
            return serviceAd;
        }

        public void setServiceAd(List<AdsInfo> serviceAd) {
            this.serviceAd = serviceAd;
        }
    }

    class BottomAds {
        private List<AdsInfo> bottomAd;

        public List<AdsInfo> getBottomAd() {
            return bottomAd;
        }

        public void setBottomAd(List<AdsInfo> bottomAd) {
            this.bottomAd = bottomAd;
        }
    }

    class RegionAds {
        private List<AdsInfo> regionScrollAds;

        public List<AdsInfo> getRegionScrollAds() {
            return regionScrollAds;
        }

        public void setRegionScrollAds(List<AdsInfo> regionScrollAds) {
            this.regionScrollAds = regionScrollAds;
        }
    }

    class BottomMultiAds {
        private List<AdsInfo> bottomMultiAds;

        public List<AdsInfo> getBottomMultiAds() {
            return bottomMultiAds;
        }

        public void setBottomMultiAds(List<AdsInfo> bottomMultiAds) {
            this.bottomMultiAds = bottomMultiAds;
        }
    }

    /**
     * These wrappers have no setters; Gson fills the fields directly.
     */
    class FirstStartAds {
        private List<AdsInfo> startupAds41;

        public List<AdsInfo> getStartupAds41() {
            return startupAds41;
        }
    }

    class StartStaticAds {
        private List<AdsInfo> startupAds;

        public List<AdsInfo> getStartupAds() {
            return startupAds;
        }
    }

    /**
     * Holds a single AdsInfo rather than a list, so the content must have an object, not an array,
     * under this key.
     */
    class StartDynAds {
        private AdsInfo startupDynAds;

        public AdsInfo getStartupDynAds() {
            return startupDynAds;
        }
    }


    class StartSpecilScreenStaticAds {
        private List<AdsInfo> startupAds189;

        public List<AdsInfo> getStartupAds189() {
            return startupAds189;
        }
    }

    class StartSpecilScreenDynAds {
        private AdsInfo startupDynAds189;

        public AdsInfo getStartupDynAds189() {
            return startupDynAds189;
        }
    }

    class FirstStartSpecialScreenAds {
        private List<AdsInfo> startupAds18941;

        public List<AdsInfo> getStartupAds18941() {
            return startupAds18941;
        }
    }

    /**
     * One ad: a picture URL and a product link URL, both plain strings as received.
     */
    public static class AdsInfo {

        private String adPicUrl;
        private String adPrdUrl;

        public String getAdPicUrl() {
            return adPicUrl;
        }

        public String getAdPrdUrl() {
            return adPrdUrl;
        }

        public void setAdPicUrl(String adPicUrl) {
            this.adPicUrl = adPicUrl;
        }

        public void setAdPrdUrl(String adPrdUrl) {
            this.adPrdUrl = adPrdUrl;
        }
    }

    /**
     * Returns null early on empty content, otherwise the parsed list, which may itself be null if
     * the key is absent; a parse failure is logged and also yields null.
     */
    public List<AdsInfo> getScrollAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.HOME_TOP_ADS);
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            TopAds bam = gson.fromJson(content, TopAds.class);
            if (bam != null) {
                return bam.getScrollAds();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public List<AdsInfo> getServiceAd() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.HOME_SERVICE_ADS);
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            ServiceAds bam = gson.fromJson(content, ServiceAds.class);
            if (bam != null) {
                return bam.getServiceAd();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public List<AdsInfo> getBottomAd() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.HOME_BOTTOM_ADS);
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            BottomAds bam = gson.fromJson(content, BottomAds.class);
            if (bam != null) {
                return bam.getBottomAd();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public List<AdsInfo> getBottomMultiAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.HOME_BOTTOM_MULTI_ADS);
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        try {
            BottomMultiAds bam = gson.fromJson(content, BottomMultiAds.class);
            if (bam != null) {
                return bam.getBottomMultiAds();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Same flow as the other list getters, but the ad code comes from the caller instead of a
     * fixed RequestUrl constant.
     */
    public List<AdsInfo> getRegionScrollAds(String code) {
        Gson gson = new Gson();
        String content = getContent(code);
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        try {
            RegionAds bam = gson.fromJson(content, RegionAds.class);
            if (bam != null) {
                return bam.getRegionScrollAds();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Unlike the four getters above, there is no empty check here; Gson returns null for an empty
     * string, so missing content still ends in null.
     */
    public List<AdsInfo> getFirstStartStaticAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.FIRST_START_ADS_STATC);
        try {
            FirstStartAds fsa = gson.fromJson(content, FirstStartAds.class);
            if (fsa != null) {
                return fsa.getStartupAds41();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public List<AdsInfo> getStartStaticAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.START_ADS_STATIC);
        try {
            StartStaticAds ssa = gson.fromJson(content, StartStaticAds.class);
            if (ssa != null) {
                return ssa.getStartupAds();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns one ad, not a list, from the StartDynAds wrapper; null on missing content or any
     * parse error.
     */
    public AdsInfo getStartDynAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.START_ADS_DYNAMIC);
        try {
            StartDynAds sda = gson.fromJson(content, StartDynAds.class);
            if (sda != null) {
                return sda.getStartupDynAds();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public List<AdsInfo> getStartStaticSpecilScreenAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.START_ADS_STATIC_189);
        try {
            StartSpecilScreenStaticAds ssa = gson.fromJson(content, StartSpecilScreenStaticAds.class);
            if (ssa != null) {
                return ssa.getStartupAds189();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public AdsInfo getStartDynSpecilScreenAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.START_ADS_DYNAMIC_189);
        try {
            StartSpecilScreenDynAds sda = gson.fromJson(content, StartSpecilScreenDynAds.class);
            if (sda != null) {
                return sda.getStartupDynAds189();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    public List<AdsInfo> getFirstStartStaticSpecilScreenAds() {
        Gson gson = new Gson();
        String content = getContent(RequestUrl.FIRST_START_ADS_SATIC_189);
        try {
            FirstStartSpecialScreenAds fsa = gson.fromJson(content, FirstStartSpecialScreenAds.class);
            if (fsa != null) {
                return fsa.getStartupAds18941();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Returns the raw inner map for the code, or null when the outer map is null or has no entry
     * for that code.
     */
    public Map<String, String> getAdvertisementInfos(String code) {
        if (advertisementInfos != null) {
            return advertisementInfos.get(code);
        } else {
            return null;
        }
    }

    /**
     * Returns "" rather than null whenever there is no entry, no content or no usable braces, so
     * callers can test with one empty check.
     */
    public String getContent(String code) {
        if (advertisementInfos != null
                && advertisementInfos.get(code) != null) {

            String cc = advertisementInfos.get(code).get("content");
            if (StringUtils.isEmpty(cc)) {
                return "";
            }

            // keep only the JSON object part and unescape HTML quotes
            int start = cc.indexOf('{');
            // end is the index just past the last closing brace; for cc = "}{" start is 1 and end
            // is 0 + 1 = 1, so end <= start and "" is returned instead of letting substring throw.
            int end = cc.lastIndexOf('}') + 1;
            if (start < 0 || end <= start) {
                return "";
            }
            String cont = cc.substring(start, end);
            // Only &quot; is turned back into a quote; other HTML entities reach Gson unchanged.
            // For example, x{&quot;a&quot;:1}; becomes {"a":1}.
            cont = cont.replaceAll("&quot;", "\"");
            return cont;
        }

        return "";

    }

}
