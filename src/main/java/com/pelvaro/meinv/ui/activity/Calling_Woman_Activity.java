/*
 * A screen that adds nothing of its own to BaseActivity's shared behavior.
 */
package com.pelvaro.meinv.ui.activity;

public class Calling_Woman_Activity extends BaseActivity {
}
