package com.jallevio.client.framework.net;

/**
 * Result listener for network requests, with text, typed and error outcomes. Stub supplies empty
 * versions so callers override only what they need.
 */
public interface INetworkKitListener<T> {
    void onSuccess(String responseInfo);

    void onSuccess(T data);

    void onError(int errorCode, String error);

    class Stub<T> implements INetworkKitListener<T> {

        @Override
        public void onSuccess(String responseInfo) {

        }

        @Override
        public void onSuccess(T data) {

        }

        @Override
        public void onError(int errorCode, String error) {

        }
    }
}
