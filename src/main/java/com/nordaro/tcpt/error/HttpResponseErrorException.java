/*
 * Unchecked exception that carries an error code in a public field alongside the message handed to
 * RuntimeException.
 */
package com.nordaro.tcpt.error;

public class HttpResponseErrorException extends RuntimeException {
    public String errorCode;

    public HttpResponseErrorException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
