/*
 * Callback that receives any exception through a single catch-all method.
 */
package com.calrelor.asyncuploader;

public interface ExceptionHandler {
    void handleException(Exception e);
}
