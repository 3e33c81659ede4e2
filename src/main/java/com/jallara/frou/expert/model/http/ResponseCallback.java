/*
 * Receives one outcome: a typed entity on success, else an error message.
 */
package com.jallara.frou.expert.model.http;

public interface ResponseCallback<T> {

    void onSuccess(T responseEntity);

    void onFailure(String errorMessage);
}
