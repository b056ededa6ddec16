// Stand-in for the chat SDK's conversation: its messages in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    List<EMMessage> messages = new ArrayList<>();

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
    }
}
