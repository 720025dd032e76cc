package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.entity.FolderEntity;

/**
 * EventBus event (posted sticky): a picture folder was chosen in the image picker.
 */
public class MessageFolderEvent {

    public final FolderEntity model;

    public MessageFolderEvent(FolderEntity model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "MessageFolderEvent{model=" + model + '}';
    }
}
