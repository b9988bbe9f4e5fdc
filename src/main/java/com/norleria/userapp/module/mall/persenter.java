/*
 * Declares an empty public class with no fields or methods.
 */
package com.norleria.userapp.module.mall;

public   class   persenter {
}
