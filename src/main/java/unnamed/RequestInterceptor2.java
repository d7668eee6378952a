package unnamed;

import java.io.File;
import java.util.Map;

/**
 * One file part of an upload request (HttpRequest.addInterceptor): the file, the form field
 * name it is sent under, its file name and the form params sent with it. Written from its
 * callers (UploadImageTask, UgcUploadRequest, UploadHelper).
 */
public class RequestInterceptor2 {
    public File file;

    public String paramName;

    public String fileName;

    public Map<String, String> params;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getParamName() {
        return paramName;
    }

    public void setFieldName(String fieldName) {
        this.paramName = fieldName;
    }

    public void setName(String name) {
        this.paramName = name;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
