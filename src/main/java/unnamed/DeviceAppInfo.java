package unnamed;

/**
 * The device and app facts sent with every report: model, system and app version.
 */
public class DeviceAppInfo {
    public String modelName = "";
    public String modelVersion = "";
    public String os = "";
    public String osVersion = "";
    public String emuiVersion = "";
    public String portalVersion = "";

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getPortalVersion() {
        return portalVersion;
    }
}
