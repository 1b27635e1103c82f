/*
 * Adds nothing to BaseActivity; the splash test expects it once login is true.
 */
package com.torneVik.activity;

public class MainActivity extends BaseActivity {
}
