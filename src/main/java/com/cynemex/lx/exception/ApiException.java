/*
 * A checked exception that carries only a message; the ID check shows that message.
 */
package com.cynemex.lx.exception;

public class ApiException extends Exception{
    public ApiException(String detailMessage){
        super(detailMessage);
    }
}
