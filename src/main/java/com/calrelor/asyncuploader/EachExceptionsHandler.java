/*
 * Callback with one method per exception type, so a caller can react separately to URL, protocol,
 * encoding and other I/O failures.
 */
package com.calrelor.asyncuploader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public interface EachExceptionsHandler {
    void handleMalformedURLException(MalformedURLException e);
    void handleProtocolException(ProtocolException e);
    void handleUnsupportedEncodingException(UnsupportedEncodingException e);
    void handleIOException(IOException e);

}
