/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

public class MessageEvent {
}
