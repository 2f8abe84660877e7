/*
 * Callback interface that delivers a list of strings through its single onList method.
 */
package com.galnolor.common.m;

import java.util.ArrayList;

public interface ListCallback {
    void onList(ArrayList<String> list);
}
