/*
 * A NetflixStatus whose message can be set afterwards, for example to the server's text. The text
 * is shown to the user only once it is marked displayable, which is what isValid reports.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public class CodeStatus extends NetflixStatus {
    private String message;

    private boolean displayable;

    public CodeStatus(StatusCode statusCode) {
        super(statusCode);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isValid() {
        return displayable;
    }
}
