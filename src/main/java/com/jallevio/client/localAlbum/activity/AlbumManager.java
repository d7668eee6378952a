/*
 * Passes ImageEntity objects between callers through one static map keyed by album type. A
 * producer calls putEntity and a consumer calls takeEntity. Because takeEntity removes the entry,
 * each stored entity is handed over at most once, and a later take gets the default it supplies.
 */
package com.jallevio.client.localAlbum.activity;

import com.jallevio.client.localAlbum.entities.ImageEntity;

import java.util.HashMap;

import unnamed.Logger2;

public class AlbumManager {
    /**
     * 类型
     */
    public enum AlbumType {
        /**
         * 图片
         */
        PHOTO("photo"),
        /**
         * 视频
         */
        VIDEO("video");

        AlbumType(String photo) {
            Logger2.Companion.info("AlbumManager$AlbumType", "AlbumManager$AlbumType");
            mValue = photo;
        }

        /**
         * Holds the string given at declaration, "photo" or "video", and is returned by getValue.
         */
        String mValue;

        /**
         * 获取枚举值
         *
         * @return 枚举值
         */
        public String getValue() {
            Logger2.Companion.info("AlbumManager$AlbumType", "getValue");
            return mValue;
        }
    }

    /**
     * Static, so it is shared by all callers; each type has one slot, and putting again replaces
     * the entity already stored.
     */
    private static HashMap<AlbumType, ImageEntity> entityMap = new HashMap<>();

    /**
     * 保存类型对应的数据对象
     *
     * @param albumType 类型
     * @param entity    数据对象
     */
    public static void putEntity(AlbumType albumType, ImageEntity entity) {
        Logger2.Companion.info("AlbumManager", "put");
        entityMap.put(albumType, entity);
    }

    /**
     * 取出并移除类型对应的数据对象，不存在时返回传入的默认对象
     *
     * @param albumType 类型
     * @param entity    默认数据对象
     * @return 数据对象
     */
    public static ImageEntity takeEntity(AlbumType albumType, ImageEntity entity) {
        Logger2.Companion.info("AlbumManager", "get");
        ImageEntity result = entityMap.remove(albumType);
        // A null stored under the type also falls back to the caller's default.
        if (result == null) {
            return entity;
        }
        return result;
    }
}
