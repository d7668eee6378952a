/*
 * Hands one AlbumData per album kind from a writer to a single later reader through a static map.
 * Because get removes the entry it returns, each stored value is read at most once.
 */
package com.jallevio.client.photo.manager;

import java.util.HashMap;

import unnamed.AlbumData;

public class AlbumDataManager {
    private static HashMap<AlbumType, AlbumData> sHashMap = new HashMap<>();

    public enum AlbumType {
        PHOTO("photo"),
        VIDEO("video");

        public String mValue;

        private AlbumType(String value) {
            this.mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Example: put(PHOTO, a) then get(PHOTO, d) returns a, and a second get(PHOTO, d) returns d
     * until put runs again.
     */
    public static AlbumData get(AlbumType albumType, AlbumData def) {
        AlbumData nativeAlbumData = sHashMap.remove(albumType);
        if (nativeAlbumData == null) {
            return def;
        }
        return nativeAlbumData;
    }

    public static void put(AlbumType albumType, AlbumData nativeAlbumData) {
        sHashMap.put(albumType, nativeAlbumData);
    }
}
