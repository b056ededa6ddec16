// Stand-in for the chat SDK's options.
package com.easemob.chat;

public class EMChatOptions {
    private boolean requireAck;

    /**
     * Stored only; the SDK uses it for read acks.
     */
    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }
}
