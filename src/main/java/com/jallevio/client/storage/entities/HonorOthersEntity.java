/*
 * Other-product item that reuses BaseHonorEntity unchanged apart from a serialVersionUID.
 */
package com.jallevio.client.storage.entities;

/**
 * 其它商品实体
 * 
 */
public class HonorOthersEntity extends BaseHonorEntity {
    private static final long serialVersionUID = 704585690740885129L;
}
