package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/** Stand-in for Google Sign-In: a signed-in Google account (email and Android account). */
public class GoogleSignInAccount {
    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
