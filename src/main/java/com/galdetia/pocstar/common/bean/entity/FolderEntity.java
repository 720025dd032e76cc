package com.galdetia.pocstar.common.bean.entity;

import com.galdetia.pocstar.db.model.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures/videos offered by the image picker: its cover path (may be empty), name and files.
 */
public class FolderEntity {

    public String folderPath;
    public String folderName;
    public List<FileEntity> fileEntities = new ArrayList<>();

    public FolderEntity() {
    }

    public FolderEntity(String folderPath, String folderName, List<FileEntity> fileEntities) {
        this.folderPath = folderPath;
        this.folderName = folderName;
        this.fileEntities = fileEntities == null ? new ArrayList<>() : fileEntities;
    }

    @Override
    public String toString() {
        return "FolderEntity{folderPath='" + folderPath + "', folderName='" + folderName + "', files="
                + (fileEntities == null ? 0 : fileEntities.size()) + '}';
    }
}
