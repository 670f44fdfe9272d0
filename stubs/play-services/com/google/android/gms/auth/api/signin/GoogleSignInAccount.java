package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/** Stand-in for Google Play services' GoogleSignInAccount: an account known by its email. */
public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return email.split("@")[0];
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return Integer.toHexString(email.hashCode());
    }
}
