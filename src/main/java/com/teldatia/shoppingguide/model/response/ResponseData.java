/*
 * A generic envelope whose data type is fixed by each subclass or by the type argument at the call
 * site.
 */
package com.teldatia.shoppingguide.model.response;

/**
 * Every server answer: status 0 with data, status 1 when nothing was found.
 */
public class ResponseData<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
