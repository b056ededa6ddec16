// Stand-in for the chat SDK's message: id, chat type, receiver and string attributes.
package com.easemob.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

public class EMMessage implements Parcelable {
    public enum ChatType {
        Chat, GroupChat
    }

    public boolean isAcked;
    String msgId;
    private ChatType chatType;
    private String to;
    private Bundle attributes = new Bundle();

    public EMMessage(String msgId, ChatType chatType, String to) {
        this.msgId = msgId;
        this.chatType = chatType;
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }

    public void setAttribute(String key, String value) {
        attributes.putString(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        if (!attributes.containsKey(key)) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return attributes.getString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only the id, chat type, receiver and attributes, and not isAcked, so
        // a message read back through CREATOR always starts with isAcked false.
        dest.writeString(msgId);
        dest.writeString(chatType.name());
        dest.writeString(to);
        dest.writeBundle(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            EMMessage message = new EMMessage(source.readString(), ChatType.valueOf(source.readString()), source.readString());
            message.attributes = source.readBundle();
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
