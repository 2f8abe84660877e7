/*
 * Built from an email and scopes; the library's class has no public constructor.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Sign-In: a signed-in Google account (email, Android account, granted scopes). */
public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String email, Scope... grantedScopes) {
        this.email = email;
        this.grantedScopes = new HashSet<>(Arrays.asList(grantedScopes));
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
