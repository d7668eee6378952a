// The service-centre part of the shop backend stand-in (see ShopBackend): the repair service centre
// finder's provinces, cities and service centres (by city, or near a position, nearest first). The
// app posts an XML request (form field "xml", with its MD5 in "md5") and reads back a zip file whose
// one entry holds the XML reply, DES-encrypted (ECB, PKCS5) under the client's key and hex-encoded.
// Every answer is computed from the request.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;

import com.jallevio.backend.ShopBackend.Call;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

final class ShopService {
    /** The DES key that the app's service-centre requests decrypt with (serviceCenter ConstData.DES_KEY). */
    static final String DES_KEY = "changeme";

    /** The version of the province and city lists: a client that sends it has them already. */
    static final String STAMP = "20240501";

    /** How far (km) a service centre may be to count as near. */
    static final double NEAR_KM = 50;

    private static final String[][] PROVINCES = {{"1", "北京"}, {"2", "上海"}, {"3", "广东"}};

    /** id, name, code, province id. */
    private static final String[][] CITIES = {
        {"1", "北京", "010", "1"}, {"2", "上海", "021", "2"}, {"3", "广州", "020", "3"}, {"4", "深圳", "0755", "3"},
    };

    /** id, province, city, district, name, address, phone, longitude, latitude. */
    private static final String[][] OUTLETS = {
        {"SC1001", "北京", "北京", "海淀区", "Aurora Service Centre Zhongguancun", "No. 8 Zhongguancun Street",
            "010-5550101", "116.316833", "39.983424"},
        {"SC1002", "北京", "北京", "朝阳区", "Aurora Service Centre Sanlitun", "No. 19 Sanlitun Road",
            "010-5550102/010-5550103", "116.455395", "39.937458"},
        {"SC2001", "上海", "上海", "黄浦区", "Aurora Service Centre Nanjing Road", "No. 300 East Nanjing Road",
            "021-5550201", "121.484443", "31.238068"},
        {"SC3001", "广东", "广州", "天河区", "Aurora Service Centre Tianhe", "No. 208 Tianhe Road",
            "020-5550301", "113.330924", "23.137498"},
        {"SC3002", "广东", "深圳", "南山区", "Aurora Service Centre Nanshan", "No. 9 Science Park Road",
            "0755-5550401", "113.953492", "22.540503"},
    };

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("osg/provAction!sGetInfo.htm", this::provinces);
        table.put("osg/cityAction!sGetInfo.htm", this::cities);
        table.put("osg/outletAction!getOutlets.htm", this::outlets);
        return table;
    }

    /** Request type 14: the provinces, unless the client's stamp says it has this version already. */
    Object provinces(Call call) {
        Element request = request(call);
        if (request == null) {
            return fail("400", "bad service centre request");
        }
        StringBuilder reply = new StringBuilder("<stamp>").append(STAMP).append("</stamp>");
        boolean current = STAMP.equals(text(request, "stamp"));
        reply.append("<provinces count=\"").append(current ? 0 : PROVINCES.length).append("\" type=\"1\">");
        for (int i = 0; !current && i < PROVINCES.length; i++) {
            reply.append("<province>").append(tag("provinceId", PROVINCES[i][0]))
                .append(tag("provinceName", PROVINCES[i][1])).append("</province>");
        }
        reply.append("</provinces>");
        return zip("provincesinfo.xml", reply);
    }

    /** Request type 15: the cities of all provinces, unless the client has this version already. */
    Object cities(Call call) {
        Element request = request(call);
        if (request == null) {
            return fail("400", "bad service centre request");
        }
        StringBuilder reply = new StringBuilder("<stamp>").append(STAMP).append("</stamp>");
        boolean current = STAMP.equals(text(request, "stamp"));
        reply.append("<citys count=\"").append(current ? 0 : CITIES.length).append("\" type=\"1\">");
        for (int i = 0; !current && i < CITIES.length; i++) {
            String[] city = CITIES[i];
            reply.append("<city>").append(tag("cityId", city[0])).append(tag("cityName", city[1]))
                .append(tag("cityCode", city[2])).append(tag("provinceId", city[3]))
                .append(tag("provinceCode", city[3])).append("</city>");
        }
        reply.append("</citys>");
        return zip("citysinfo.xml", reply);
    }

    /**
     * Request type 10: flag 1 lists the service centres of the given city; flag 0 those within
     * NEAR_KM of the given position, nearest first, with their distance.
     */
    Object outlets(Call call) {
        Element request = request(call);
        if (request == null) {
            return fail("400", "bad service centre request");
        }
        List<String[]> found = new ArrayList<>();
        final Map<String[], Double> distances = new LinkedHashMap<>();
        if ("1".equals(text(request, "flag"))) {
            String city = text(request, "city");
            for (String[] outlet : OUTLETS) {
                if (outlet[2].equals(city)) {
                    found.add(outlet);
                }
            }
        } else {
            double longitude = number(text(request, "long"));
            double latitude = number(text(request, "lat"));
            if (!Double.isNaN(longitude) && !Double.isNaN(latitude)) {
                for (String[] outlet : OUTLETS) {
                    double km = distanceKm(latitude, longitude, Double.parseDouble(outlet[8]), Double.parseDouble(outlet[7]));
                    if (km <= NEAR_KM) {
                        distances.put(outlet, km);
                        found.add(outlet);
                    }
                }
                found.sort(Comparator.comparingDouble(distances::get));
            }
        }
        StringBuilder reply = new StringBuilder("<outlets>");
        for (String[] outlet : found) {
            reply.append("<outlet>").append(tag("id", outlet[0])).append(tag("country", "中国"))
                .append(tag("province", outlet[1])).append(tag("city", outlet[2])).append(tag("district", outlet[3]))
                .append(tag("name", outlet[4])).append(tag("addr", outlet[5])).append(tag("phone", outlet[6]))
                .append(tag("longi", outlet[7])).append(tag("lati", outlet[8]));
            Double km = distances.get(outlet);
            reply.append(tag("range", km == null ? "" : String.valueOf((int) NEAR_KM)))
                .append(tag("leng", km == null ? "" : BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).toPlainString()))
                .append("</outlet>");
        }
        reply.append("</outlets>");
        return zip("centerservice.xml", reply);
    }

    /** The posted request element, or null when it is missing, malformed or its MD5 doesn't match. */
    private static Element request(Call call) {
        String xml = call.params.get("xml");
        if (xml == null || !md5(xml).equalsIgnoreCase(call.param("md5"))) {
            return null;
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
            Element root = document.getDocumentElement();
            return "request".equals(root.getTagName()) ? root : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element request, String name) {
        NodeList nodes = request.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String tag(String name, String value) {
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    /** The reply document, DES-encrypted and hex-encoded, as the one entry of a zip file. */
    private static byte[] zip(String entryName, CharSequence body) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + body + "</response>";
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
            byte[] encrypted = cipher.doFinal(xml.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : encrypted) {
                hex.append(String.format(Locale.ROOT, "%02X", value & 0xFF));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buffer)) {
                zip.putNextEntry(new ZipEntry(entryName));
                zip.write(hex.toString().getBytes(StandardCharsets.US_ASCII));
                zip.closeEntry();
            }
            return buffer.toByteArray();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte value : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", value & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
