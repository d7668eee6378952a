/*
 * Subclass of BaseHonorEntity that adds only its own serialVersionUID.
 */
package com.jallevio.client.common.entities;

import com.jallevio.client.storage.entities.BaseHonorEntity;

public class HonorAccessoryEntity extends BaseHonorEntity {
    private static final long serialVersionUID = -8829298872702818856L;
}
