/*
 * Declares four boolean status checks; implementations hold all state.
 */
package com.netflix.games.messaging.status;

public interface MessagingStatus {
    boolean isReady();

    boolean isEnabled();

    boolean isSupported();

    boolean isValid();
}
