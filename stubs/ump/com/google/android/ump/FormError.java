// Stand-in for FormError of Google's User Messaging Platform (com.google.android.ump:user-messaging-platform,
// not served): an error code and its message.
package com.google.android.ump;

public class FormError {
    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INTERNET_ERROR = 2;
        int INVALID_OPERATION = 3;
        int TIME_OUT = 4;
    }

    private final int errorCode;
    private final String message;

    public FormError(@ErrorCode int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @ErrorCode
    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
