/*
 * Callback through which an asynchronous task hands back its string result.
 */
package com.calrelor.asyncuploader;

public interface AsyncResponse {
    void processFinish(String output);
}
