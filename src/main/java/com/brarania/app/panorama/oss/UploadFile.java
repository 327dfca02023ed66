package com.brarania.app.panorama.oss;

/**
 * A panorama image to upload: its local path, its name (the room remark), its size in KB and the
 * storage object key it goes under.
 */
public class UploadFile {

    private String localPath;
    private String fileName;
    private long fileSize;
    private String objectKey;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
