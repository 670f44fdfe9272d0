package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInResult. Whoever plays the device answers the
 * sign-in screen: a result intent whose "account" extra holds an email signs that account in;
 * any other answer is a failure, with the "status" extra, if any, as its message.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(Intent data) {
        String email = data == null ? null : data.getStringExtra("account");
        account = email == null ? null : new GoogleSignInAccount(email);
        status = new Status(data == null ? null : data.getStringExtra("status"));
        if (account != null) {
            GoogleSignIn.lastSignedInAccount = account;
        }
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
