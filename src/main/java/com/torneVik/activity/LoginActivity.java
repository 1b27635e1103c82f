/*
 * Adds nothing to BaseActivity; the splash test expects it when no login is stored.
 */
package com.torneVik.activity;

public class LoginActivity extends BaseActivity {
}
