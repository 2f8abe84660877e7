/*
 * Web view screen whose page URL travels in the launching intent under the key web_key_url;
 * start() writes it and getWebUrl() reads it back for the base class.
 */
package com.galnolor.common.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.galnolor.common.utils.LogUtils;

import java.util.Objects;

public class BaseJavaWebViewActivity extends BaseWebViewActivity {

    public static void start(Context context, String url){
        Intent intent = new Intent(context, BaseJavaWebViewActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen on the
        // stack instead of adding another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("web_key_url", url);
        context.startActivity(intent);
        LogUtils.error("BaseJavaWebViewActivity","Url " + url);
    }

    private String url = "";
    @Override
    public String getWebUrl() {
        if(getIntent() != null){
            url = getIntent().getStringExtra("web_key_url");
        }
        // Throws NullPointerException when the intent has no web_key_url extra.
        return Objects.requireNonNull(url);
    }
}
