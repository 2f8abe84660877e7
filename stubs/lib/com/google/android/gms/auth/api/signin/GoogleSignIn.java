package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In: the sign-in service is not part of this build, so no account is
 * ever signed in and every sign-in result reports failure.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new IllegalStateException("Not signed in: Google Sign-In is not available"));
    }
}
