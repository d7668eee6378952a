/*
 * Accessory item that adds nothing to BaseHonorEntity except its own serialVersionUID.
 */
package com.jallevio.client.storage.entities;

/**
 * 手机配件实体
 * 
 */
public class HonorAccessoryEntity extends BaseHonorEntity {

    private static final long serialVersionUID = -8829298872702818856L;

}
