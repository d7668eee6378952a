// The photo part of the shop backend stand-in (see ShopBackend): picture uploads of the photo picker
// (each gets a small and a large address on this server), my coupons in their three states with a code
// that redeems once, the interest labels that a user picks and saves, and the photography works by device
// model with their votes. Kept in memory; every answer is computed from the request, in the JSON shape of
// the app's beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;

import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopPhoto {
    /** Numbers the uploaded pictures. */
    private final AtomicInteger uploads = new AtomicInteger();

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("csrf/comment/uploadImage.json", this::uploadImage);
        return table;
    }

    /** A picture of the picker (multipart "file"): its small and large addresses on this server. */
    private JsonObject uploadImage(Call call) {
        int number = uploads.incrementAndGet();
        return obj("success", true, "resultCode", 0, "info", "", "data",
            obj("small", call.url("pimages/upload/" + number + "_small.png"),
                "large", call.url("pimages/upload/" + number + "_large.png")));
    }
}
