/*
 * Declares an empty class whose instances carry only their type.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class AnswerCollecEvent {
}
