// Stand-in for the Vivo push SDK (not served): the exception PushClient.initialize declares.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
