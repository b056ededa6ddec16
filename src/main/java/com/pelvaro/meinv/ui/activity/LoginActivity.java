/*
 * A screen that adds nothing beyond BaseActivity's registry, toasts and dialogs.
 */
package com.pelvaro.meinv.ui.activity;

public class LoginActivity extends BaseActivity {
}
