package com.galdetia.pocstar.common.bean.request;

import android.net.Uri;

/**
 * Builds the requests of {@code HttpSdk.instance().mediaApi()}.
 */
public class MediaRequestFactory {

    public static final String PATH_DOWNLOAD_FILE = "/media/api/file/download";

    private MediaRequestFactory() {
    }

    /**
     * The download of the media file with this id (the id a file message carries in {@code MsgEntity.fileId}).
     */
    public static DownloadFileRequest downloadFile(String fileId) {
        return new DownloadFileRequest(fileId);
    }

    /** A media file download: GET {@value #PATH_DOWNLOAD_FILE}?fileId=... on the media server. */
    public static class DownloadFileRequest {
        public final String fileId;

        public DownloadFileRequest(String fileId) {
            this.fileId = fileId;
        }

        public String pathAndQuery() {
            return PATH_DOWNLOAD_FILE + "?fileId=" + Uri.encode(fileId == null ? "" : fileId);
        }

        @Override
        public String toString() {
            return "DownloadFileRequest{fileId='" + fileId + "'}";
        }
    }
}
