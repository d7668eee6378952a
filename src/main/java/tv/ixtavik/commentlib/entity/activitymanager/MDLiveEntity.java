/*
 * Flattens a JSON array of live streams into one MDLiveEntity per signal line. For each stream,
 * every entry of internal.sign_list becomes an entity carrying the stream id, that entry's line
 * name and its list of resolution and pull-address pairs. The nested MDResolutionEntity parses one
 * such pair. Both classes offer setters, getters and a toString for logging.
 */
package tv.ixtavik.commentlib.entity.activitymanager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.MDEntity;

/**
 * @description 直播
 */

public class MDLiveEntity extends MDEntity {

    /**
     * stream : d910c199456b25b8f78b01d8e25744e6
     * line_name : tencent
     * resolutions : [{"resolution":"原画","pull_address":"aa.flv"},{"resolution":"超清","pull_address":"bb.flv"},{"resolution":"高清","pull_address":"cc.flv"},{"resolution":"标清","pull_address":"dd.fld"}]
     */

    private String stream;
    private String lineName;
    private List<MDResolutionEntity> resolutions;


    /**
     * Returns an empty, non-null list for a null or empty array. Entities appear in stream order,
     * then line order: streams with 2 and 3 lines give 5 entities, and a stream without sign_list
     * adds none. The stream id alone therefore does not identify an entity.
     */
    public static List<MDLiveEntity> jsonToEntityList(JSONArray array) {
        List<MDLiveEntity> entityList = new ArrayList<>();
        if (null == array || array.length() == 0) {
            return entityList;
        }
        JSONObject obj;
        for (int i = 0; i < array.length(); i++) {
            // Every element must be a JSON object, because obj is dereferenced without a check.
            obj = array.optJSONObject(i);
            String stream = obj.optString("stream");
            // Each stream must contain an "internal" object, since the result of optJSONObject is
            // chained directly into optJSONArray.
            JSONArray signArray = obj.optJSONObject("internal").optJSONArray("sign_list");
            if (null == signArray || signArray.length() == 0) {
                // A stream whose sign_list is missing or empty is skipped entirely rather than
                // producing an entity with no line.
                continue;
            }
            JSONObject signObj;
            for (int j = 0; j < signArray.length(); j++) {
                // Each sign_list entry must be an object; only a missing "resolutions" array
                // inside it is tolerated.
                signObj = signArray.optJSONObject(j);
                JSONArray resolutionArray = signObj.optJSONArray("resolutions");
                MDLiveEntity liveEntity = new MDLiveEntity();
                liveEntity.setStream(stream);
                liveEntity.setLineName(signObj.optString("line_name"));
                List<MDResolutionEntity> resolutions = new ArrayList<>();
                // A line without resolutions still produces an entity, holding an empty list
                // rather than null.
                if (resolutionArray != null && resolutionArray.length() > 0) {
                    for (int k = 0; k < resolutionArray.length(); k++) {
                        resolutions.add(MDResolutionEntity.jsonToEntity(resolutionArray.optJSONObject(k)));
                    }
                }
                liveEntity.setResolutions(resolutions);
                entityList.add(liveEntity);
            }
        }
        return entityList;
    }

    public String getLineName() {
        return lineName;
    }

    public List<MDResolutionEntity> getResolutions() {
        return resolutions;
    }

    public String getStream() {
        return stream;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setResolutions(List<MDResolutionEntity> resolutions) {
        this.resolutions = resolutions;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public String toString() {
        return "LiveEntity{" +
                "stream=" + stream +
                "', lineName='" + lineName + '\'' +
                ", resolutions=" + resolutions +
                '}';
    }

    /**
     * One resolution label with its pull address, as found inside a sign_list entry's
     * "resolutions" array.
     */
    public static class MDResolutionEntity extends MDEntity {
        /**
         * resolution : 原画
         * pull_address : aa.flv
         */

        private String resolution;
        private String pullAddress;

        /**
         * Expects a non-null object. Each field becomes an empty string when its key is absent.
         */
        public static MDResolutionEntity jsonToEntity(JSONObject obj) {
            MDResolutionEntity resolutionEntity = new MDResolutionEntity();
            resolutionEntity.setResolution(obj.optString("resolution"));
            resolutionEntity.setPullAddress(obj.optString("pull_address"));
            return resolutionEntity;
        }

        public String getPullAddress() {
            return pullAddress;
        }

        public String getResolution() {
            return resolution;
        }

        public void setPullAddress(String pullAddress) {
            this.pullAddress = pullAddress;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        @Override
        public String toString() {
            return "ResolutionEntity{" +
                    "resolution='" + resolution + '\'' +
                    ", pullAddress='" + pullAddress + '\'' +
                    '}';
        }
    }
}
