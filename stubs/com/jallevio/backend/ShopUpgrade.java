// The app-configuration part of the shop backend stand-in (see ShopBackend): the version check against the
// app's releases (a newer release is an update; a forced one makes every older version update) and the file of
// each release (app/jallevio-<version>.apk: the app's package as the build made it, target/resources.ap_ read
// from the working folder, the project's root, signed with the shop's key, the JVM's key store), the A/B
// template of the main tabs with each device's variant of the page experiments, the agreement service
// (latest agreement versions; each account's signatures kept in memory; the user agreement and the privacy
// statement at the privacy host's terms addresses, the app's bundled English texts) and the device protection
// offers for a device's serial number. Every answer is computed from the request and the seed below, in the JSON
// shape of the app's beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jallevio.backend.ShopBackend.Call;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;
import jdk.security.jarsigner.JarSignerException;

public final class ShopUpgrade {
    private static final String KEY_STORE_PASSWORD = System.getProperty("javax.net.ssl.keyStorePassword", "");

    /** One release of the app: the manifest's versionCode and versionName. */
    static final class Release {
        final int code;
        final String name;
        final String description;
        final boolean forced;

        Release(int code, String name, String description, boolean forced) {
            this.code = code;
            this.name = name;
            this.description = description;
            this.forced = forced;
        }
    }

    /** The released versions; the app as built (versionCode 1, "1.0.0") is the latest one. */
    private final List<Release> releases = new ArrayList<>();

    /** Tab type -> the page that the tab shows (relatedPage) and its kind (relatedPageType 1: an RN page). */
    private final Map<String, String> tabPages = new LinkedHashMap<>();

    /** Page experiments (strategy id -> the page type it runs on); each device gets variant "old" or "new". */
    private final Map<String, String> experiments = new LinkedHashMap<>();

    /** Agreement type -> its latest version. */
    private final Map<Integer, Integer> agreements = new HashMap<>();

    /** Access token -> agreement type -> the version that account signed. */
    private final Map<String, Map<Integer, Integer>> signatures = new HashMap<>();

    /** Device protection offers: name and price. */
    private final String[][] protectionOffers = {
        {"Screen protection, 1 year", "99.00"}, {"Extended warranty, 1 year", "149.00"},
        {"Battery replacement service", "79.00"}};

    ShopUpgrade() {
        releases.add(new Release(1, "1.0.0", "First release", false));
        tabPages.put("homepage", "page-home-1001");
        tabPages.put("category", "page-category-2001");
        // the discover tab shows the UIKit page (ShopUikit) that its native page loads by number
        tabPages.put("discovery", ShopUikit.DISCOVER_PAGE);
        tabPages.put("cart", "page-cart-4001");
        tabPages.put("personal_center", "page-mine-5001");
        experiments.put("3101", "homepage");
        experiments.put("3102", "category");
        agreements.put(1, 3);
        agreements.put(10, 2);
    }

    /** Publishes a release; the version check offers it to every older version. */
    public synchronized void addRelease(int code, String name, String description, boolean forced) {
        releases.add(new Release(code, name, description, forced));
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/queryVersionUpdateInfo", this::versionUpdateInfo);
        table.put("mcp/content/getTemplateInfoAB", this::templateInfoAB);
        table.put("agreementservice/common/user/getVersion", this::agreementVersions);
        table.put("agreementservice/user", this::agreementUser);
        table.put("terms/scope/huawei/jallevio/terms.htm", call -> policyText("terms"));
        table.put("terms/scope/huawei/jallevio/privacy-statement.htm", call -> policyText("privacy-statement"));
        table.put("member/queryTcsProductList", this::protectionOffers);
        return table;
    }

    /**
     * The newest release above the caller's version (its versionName), with a forced-update floor when a
     * newer release is forced; the caller's own version, without a download, when none is newer.
     */
    private synchronized Object versionUpdateInfo(Call call) {
        String current = call.param("version");
        Release latest = null;
        int forcedCode = 0;
        for (Release release : releases) {
            if (compareVersions(release.name, current) > 0) {
                latest = latest == null || release.code > latest.code ? release : latest;
                forcedCode = release.forced ? Math.max(forcedCode, release.code) : forcedCode;
            }
        }
        JsonObject answer = ok();
        if (latest == null) {
            answer.addProperty("versionCode", String.valueOf(codeOf(current)));
            answer.addProperty("versionName", current);
            return answer;
        }
        String download = call.url("app/jallevio-" + latest.name + ".apk");
        answer.addProperty("versionCode", String.valueOf(latest.code));
        answer.addProperty("versionName", latest.name);
        answer.addProperty("updateTitleDes", "Version " + latest.name);
        answer.addProperty("updateDescription", latest.description);
        answer.addProperty("downLoadUrl", download);
        answer.addProperty("appPopupUrl", download);
        if (forcedCode > 0) {
            // every version below the forced release must update
            JsonArray mustUpdate = new JsonArray();
            for (Release release : releases) {
                if (release.code < forcedCode) {
                    mustUpdate.add(obj("versionCode", String.valueOf(release.code), "versionName", release.name));
                }
            }
            answer.add("forceUpdateVersionList", mustUpdate);
            answer.add("forceUpdateInfo", obj("minForceUpdateVersion", String.valueOf(forcedCode),
                "updateDescription", latest.description, "downLoadUrl", download, "forceUpdateVersionList", mustUpdate));
        }
        return answer;
    }

    private int codeOf(String name) {
        for (Release release : releases) {
            if (release.name.equals(name)) {
                return release.code;
            }
        }
        return 0;
    }

    /**
     * The package of the release that the file name (jallevio-<version>.apk) names, signed with the shop's key
     * (a JAR signature), or null when no release has that name or the package or the key can't be read.
     */
    synchronized byte[] releaseFile(String fileName) {
        for (Release release : releases) {
            if (fileName.equals("jallevio-" + release.name + ".apk")) {
                try (ZipFile app = new ZipFile("target/resources.ap_")) {
                    KeyStore keys = shopKeys();
                    String alias = keys.aliases().nextElement();
                    CertPath certificates = CertificateFactory.getInstance("X.509")
                        .generateCertPath(Arrays.asList(keys.getCertificateChain(alias)));
                    PrivateKey key = (PrivateKey) keys.getKey(alias, KEY_STORE_PASSWORD.toCharArray());
                    ByteArrayOutputStream signed = new ByteArrayOutputStream();
                    new JarSigner.Builder(key, certificates).build().sign(app, signed);
                    return signed.toByteArray();
                } catch (IOException | GeneralSecurityException | JarSignerException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The certificate of the shop's key, which signs the releases (and the app that a device installed). */
    public Certificate signingCertificate() throws IOException, GeneralSecurityException {
        KeyStore keys = shopKeys();
        return keys.getCertificate(keys.aliases().nextElement());
    }

    /** The shop's keys: the JVM's key store (-Djavax.net.ssl.keyStore), whose first key signs the releases. */
    private static KeyStore shopKeys() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore", ""))) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        return keys;
    }

    /** Compares dotted version names number by number ("1.10" after "1.9"); a missing part counts as 0. */
    static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int difference = Integer.compare(number(a, i), number(b, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The tabs' pages and the device's variant of each page experiment, drawn from its id (android). */
    private Object templateInfoAB(Call call) {
        JsonArray tabs = new JsonArray();
        for (Map.Entry<String, String> tab : tabPages.entrySet()) {
            tabs.add(obj("tabType", tab.getKey(), "relatedPage", tab.getValue(), "relatedPageType", "1"));
        }
        JsonArray strategies = new JsonArray();
        String device = call.param("android", "TID");
        for (Map.Entry<String, String> experiment : experiments.entrySet()) {
            String choice = ((device + experiment.getKey()).hashCode() & 1) == 0 ? "old" : "new";
            strategies.add(obj("strategyId", experiment.getKey(), "data", obj("pageType", experiment.getValue(),
                "JALLEVIO_COMPONENT", "JALLEVIO_COMPONENT", "choose", choice)));
        }
        JsonObject answer = ok();
        answer.add("tabInfos", tabs);
        answer.add("strategyInfoList", strategies);
        return answer;
    }

    /**
     * The latest version of each agreement asked for (agrInfo: [{agrType, country}]), of every agreement
     * when the request names none (the app's query goes out as a GET without its parameters).
     */
    private Object agreementVersions(Call call) {
        List<JsonObject> asked = objects(call.param("agrInfo"));
        if (asked.isEmpty()) {
            for (Integer type : agreements.keySet()) {
                asked.add(obj("agrType", type, "country", "cn"));
            }
        }
        JsonArray versions = new JsonArray();
        for (JsonObject agreement : asked) {
            Integer latest = agreement.has("agrType") ? agreements.get(agreement.get("agrType").getAsInt()) : null;
            if (latest != null) {
                versions.add(obj("agrType", agreement.get("agrType"), "country", agreement.get("country"),
                    "version", latest, "latestVersion", latest, "matchedVersion", String.valueOf(latest)));
            }
        }
        return obj("errorCode", 0, "versionInfo", versions);
    }

    /**
     * The account's agreements (access_token): as.user.sign records the latest version of each one agreed
     * to; as.user.query tells, for each one asked for, whether its latest version is signed.
     */
    private synchronized Object agreementUser(Call call) {
        String token = call.param("access_token");
        JsonObject request;
        try {
            request = JsonParser.parseString(call.param("request")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            request = new JsonObject();
        }
        if (token.isEmpty()) {
            return obj("errorCode", 70001201, "errorMessage", "no access token");
        }
        Map<Integer, Integer> signed = signatures.computeIfAbsent(token, key -> new HashMap<>());
        if ("as.user.sign".equals(call.param("nsp_svc"))) {
            for (JsonObject info : objects(request.has("signInfo") ? request.get("signInfo").toString() : "")) {
                int type = info.has("agrType") ? info.get("agrType").getAsInt() : -1;
                if (agreements.containsKey(type) && info.has("isAgree") && info.get("isAgree").getAsBoolean()) {
                    signed.put(type, agreements.get(type));
                }
            }
            return obj("errorCode", 0);
        }
        JsonArray infos = new JsonArray();
        for (JsonObject asked : objects(request.has("agrInfo") ? request.get("agrInfo").toString() : "")) {
            int type = asked.has("agrType") ? asked.get("agrType").getAsInt() : -1;
            int latest = agreements.getOrDefault(type, 0);
            boolean agreed = signed.getOrDefault(type, -1) >= latest;
            infos.add(obj("agrType", type, "country", asked.get("country"), "isAgree", agreed, "needSign", !agreed,
                "version", signed.getOrDefault(type, 0), "latestVersion", latest, "matchedVersion", String.valueOf(latest)));
        }
        return obj("errorCode", 0, "signInfo", infos, "growUpSignIndication", 0);
    }

    /**
     * The user agreement (terms) or the privacy statement, whichever part (contenttag), version or language
     * the address names: the English text that the app bundles for when it is offline
     * (src/main/assets/privacyResource/html/all, read from the working folder, the project's root).
     */
    private static Object policyText(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get("src/main/assets/privacyResource/html/all", name + "-en-us.htm")),
                StandardCharsets.UTF_8);
        } catch (IOException e) {
            return ShopBackend.fail("404", "no text of " + name);
        }
    }

    private static List<JsonObject> objects(String raw) {
        List<JsonObject> list = new ArrayList<>();
        for (String item : ShopBackend.listParam(raw)) {
            try {
                JsonElement element = JsonParser.parseString(item);
                if (element.isJsonObject()) {
                    list.add(element.getAsJsonObject());
                }
            } catch (JsonParseException e) {
                // not an object: skipped
            }
        }
        return list;
    }

    /** The protection offers for the device with serial number sn (an H5 page). */
    private Object protectionOffers(Call call) {
        String sn = call.param("sn", "iMei");
        StringBuilder body = new StringBuilder();
        if (sn.isEmpty()) {
            body.append("<p>Enter your device's serial number to see its protection offers.</p>");
        } else {
            body.append("<p>Device ").append(ShopBackend.escape(sn)).append("</p><ul>");
            for (String[] offer : protectionOffers) {
                body.append("<li>").append(offer[0]).append(" — ").append(offer[1]).append("</li>");
            }
            body.append("</ul>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Device protection</title></head><body>"
            + "<h1>Device protection</h1>" + body + "</body></html>";
    }
}
