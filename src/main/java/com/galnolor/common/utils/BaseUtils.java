package com.galnolor.common.utils;

/**
 * Common superclass of the static helper classes (e.g. AccountUtils2); it adds no members.
 */
public abstract class BaseUtils {
}
