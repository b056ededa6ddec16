/*
 * A screen that adds nothing of its own to the BaseActivity behavior.
 */
package com.pelvaro.meinv.ui.activity;

public class PhoneBindActivity extends BaseActivity {
}
