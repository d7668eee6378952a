package com.jallevio.client.discovernew.entities;

import com.jallevio.client.framework.ugc.entities.FileResult;

import java.util.List;

/**
 * Answer of a UGC file upload: the result code ("2000000" on success) and the uploaded files.
 */
public class UGCFileUploadRes {
    private String code;

    private List<FileResult> result;

    public String getCode() {
        return code;
    }

    public List<FileResult> getResult() {
        return result;
    }
}
