package com.zenvetec.colorcrazy.model;

/**
 * A chat message and who sent it ("user" or the bot).
 */
public class MessageModel {
    private String message,sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
