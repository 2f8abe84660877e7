package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

/**
 * Stand-in for Google Sign-In: the sign-in service is not part of this build. No account is
 * signed in until a test signs one in ({@link #signIn}, the user's part in Google's sign-in
 * screen); a request for permissions starts that screen for a result, as the library does, and no
 * app here answers it.
 */
public final class GoogleSignIn {
    /** The action of the stand-in's sign-in screen (Play services' own, which isn't here). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {}

    /** Signs account in (null signs out). Only tests call this. */
    public static void signIn(GoogleSignInAccount account) {
        signedIn = account;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        String[] names = new String[scopes.length];
        for (int i = 0; i < scopes.length; i++) names[i] = scopes[i].getScopeUri();
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms")
                .putExtra("scopes", names), requestCode);
    }

    /** The signed-in account, or failure while no one is signed in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = signedIn;
        if (account == null) {
            return Tasks.forException(new IllegalStateException("Not signed in: Google Sign-In is not available"));
        }
        return Tasks.forResult(account);
    }
}
