/*
 * Subclass of BaseHonorEntity that adds only its own serialVersionUID.
 */
package com.jallevio.client.common.entities;

import com.jallevio.client.storage.entities.BaseHonorEntity;

public class HonorOthersEntity extends BaseHonorEntity {
    private static final long serialVersionUID = 704585690740885129L;
}
