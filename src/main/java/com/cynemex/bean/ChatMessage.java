/*
 * Plain mutable record for one chat line: text, sender name, colour index, type and the ifConcern
 * flag.
 */
package com.cynemex.bean;

public class ChatMessage {
    public String message;
    public int colorIndex;
    public String name;
    public int type;
    public boolean ifConcern;
}
