/*
 * A screen that relies entirely on the behavior BaseActivity provides.
 */
package com.pelvaro.meinv.ui.activity;

public class MessageActivity extends BaseActivity {
}
