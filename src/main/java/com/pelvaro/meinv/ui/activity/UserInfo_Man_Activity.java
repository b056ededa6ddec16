/*
 * A screen that relies on BaseActivity for everything it does.
 */
package com.pelvaro.meinv.ui.activity;

public class UserInfo_Man_Activity extends BaseActivity {
}
