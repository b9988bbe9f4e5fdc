/*
 * Generic response holder pairing an int status and a message string with a payload of type T.
 */
package com.norleria.userapp.http.async;

public class JsonResult<T> {
    public int status;
    public String msg;
    public T data;
}
