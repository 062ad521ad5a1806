package com.mimetra.sdk.platform;

/**
 * A login result receiver of the SDK's own login view.
 */
public interface Game37Callback<T> {
}
