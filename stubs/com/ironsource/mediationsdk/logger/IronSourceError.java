// Plain stand-in for the ironSource SDK: an error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
