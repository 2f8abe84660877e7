/*
 * Static helpers for the account screens. They persist account fields to the private preferences
 * file "account_file_name", read and set a skipped-account flag through SpUtil, validate email and
 * password text, toggle password visibility and hide the keyboard. Each save method opens its own
 * editor, writes only the non-null values it is given and commits synchronously, so fields saved
 * by one call stay until a later call overwrites them. No method here writes a password value: the
 * methods that take a password only remove the stored password key.
 */
package com.galnolor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galnolor.common.model.UserMessageModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountUtils2 extends BaseUtils {


    /**
     * Reads the flag that markAccountSkipped sets, with false as the default.
     */
    public static boolean isAccountSkipped(Context context){
        return SpUtil.getBoolean(context, "key_account_has_skiped",false);
    }
    /**
     * Hides the keyboard for the view's window. A null view, or a view without a context, does
     * nothing, and the zero flag asks for no extra hide options.
     */
    public static void hideSoftInput(View view) {
        if (view != null && view.getContext() != null) {
            InputMethodManager manager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    public static Boolean isValidEmail(String email){
        // Matches the whole string: one or more local-part characters, '@', a domain of letters,
        // digits, dots or hyphens, then a final dot and a suffix of 2 to 14 letters.
        String emailAddress = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,14}$";
        // Pattern.matches compiles the expression on every call, and a null email throws
        // NullPointerException.
        return Pattern.matches(emailAddress, email);
    }
    public  static  Boolean isValidCode(String code){
        return true;
    }

    public static Boolean isValidPassword(String password){
        // Requires 8 to 20 characters in total, all from the bracketed class, across the whole
        // string.
        String passwordLimit = "^[A-Za-z`~!()@#$%^&*-_=+\\|[{]}/?.>,'\";:]{8,20}$";
        return Pattern.matches(passwordLimit, password);
    }
    /**
     * Stores the email and token when they are non-null. A non-null password removes any saved
     * password instead of writing it, and null arguments leave the existing entries untouched.
     */
    public static void saveAccount(Context context,String email,String password,String token){
        SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();

        if (email != null) {
            genInfo.putString("key_account_email", email);
        }
        if (password != null) {
            genInfo.remove("key_account_password");
        }
        if(token != null){
            genInfo.putString("key_account_token", token);
        }
        // commit writes on the calling thread and returns a success flag, which is ignored here.
        genInfo.commit();
    }

    /**
     * Same as saveAccount, but without the token.
     */
    public static void saveEmailPassword(Context context,String email,String password){
        SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();

        if (email != null) {
            genInfo.putString("key_account_email", email);
        }
        if (password != null) {
            genInfo.remove("key_account_password");
        }
        genInfo.commit();
    }



    /**
     * Uses the same nick-name key as saveUserMessage, so whichever call runs last wins.
     */
    public static void saveNickName(Context context,String nick_name){
        SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();

        if (nick_name != null) {
            genInfo.putString("key_account_nick_name", nick_name);
        }
        genInfo.commit();
    }

    /**
     * Only clears the stored password key; the argument's value is never written.
     */
    public static void savePassword(Context context,String password){
        SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();
        if (password != null) {
            genInfo.remove("key_account_password");
        }

        genInfo.commit();
    }

    /**
     * Copies profile fields from the model. Null strings are skipped, but the expiry int is always
     * written, so whatever the model holds, including 0, replaces an earlier expiry.
     */
    public static void saveUserMessage(Context context,UserMessageModel userMessageModel){
        SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();
        if (userMessageModel.getAvatar() != null) {
            genInfo.putString("key_account_avatar", userMessageModel.getAvatar());
        }
        if (userMessageModel.getNick_name() != null) {
            genInfo.putString("key_account_nick_name", userMessageModel.getNick_name());
        }
        if(userMessageModel.getToken() != null){
            genInfo.putString("key_account_token", userMessageModel.getToken());
        }
        genInfo.putInt("key_account_token_expires_at", userMessageModel.getToken_expires_at());
        if(userMessageModel.getUid() != null){
            genInfo.putString("key_account_uid", userMessageModel.getUid());
        }
        genInfo.commit();
    }


    /**
     * Unlike saveAccount, this writes the token without a null check.
     */
    public static void saveToken(Context context,String token){
    SharedPreferences.Editor genInfo = context.getSharedPreferences("account_file_name", Context.MODE_PRIVATE).edit();
    genInfo.putString("key_account_token", token);
    genInfo.commit();
}

    public static  void markAccountSkipped(Context context){
        SpUtil.putBoolean(context,"key_account_has_skiped",true);
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed, which undoes the dot masking that
     * hidePassword applies.
     */
    public static void showPassword(EditText editText){
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
    public static void hidePassword(EditText editText){
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    public static String stripSpecialChars(String str) {
        String regEx = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*+|{}【】‘；：”“'。，、？～]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.replaceAll("");
    }

}
