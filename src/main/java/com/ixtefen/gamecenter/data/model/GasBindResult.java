/*
 * A plain data holder for a bind result. The two status fields are read as flags: any value above
 * 0 means set.
 */
package com.ixtefen.gamecenter.data.model;

/**
 * The account that a Facebook login is bound to: made for it, or an existing one signed in with
 * its password.
 */
public class GasBindResult {
    public long uid;
    public String account;
    /** Above 0 while the account has no password. */
    public int passwordStatus;
    /** Above 0 while the account may still choose its user name. */
    public int usernameStatus;
}
