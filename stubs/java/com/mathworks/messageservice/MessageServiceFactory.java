/*
 * Stand-in for the host's message service factory: one service for the whole process.
 */
package com.mathworks.messageservice;

public final class MessageServiceFactory {
    private static final MessageService MESSAGE_SERVICE = new MessageService();

    private MessageServiceFactory() {
    }

    public static MessageService getMessageService() {
        return MESSAGE_SERVICE;
    }
}
