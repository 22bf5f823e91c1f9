/*
 * Holds one form field as a mutable key and value, both null until set.
 */
package com.renvorix.mimi.utils.okhttp;

/**
 * 一个表单参数（键值对）
 */
public class KeyValue {

    public String key;
    public String value;
}
