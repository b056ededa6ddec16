// Stand-in for the chat SDK's manager: the conversations live in memory, every message counts as unread.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static EMChatManager instance = new EMChatManager();
    private Map<String, EMConversation> conversations = new HashMap<>();
    private EMChatOptions options = new EMChatOptions();

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMConversation getConversation(String username) {
        if (!conversations.containsKey(username)) {
            conversations.put(username, new EMConversation());
        }
        return conversations.get(username);
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getMessage(msgId) != null) {
                return conversation.getMessage(msgId);
            }
        }
        return null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.messages.size();
        }
        return count;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg";
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /**
     * Logout here only empties the in-memory conversations and contacts no server, unlike the
     * SDK's logout, which signs the user out of the chat service.
     */
    public void logout() {
        conversations.clear();
    }
}
