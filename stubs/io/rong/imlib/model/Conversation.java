package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's Conversation: only its type is used. */
public class Conversation {
    public enum ConversationType {CHATROOM}
}
