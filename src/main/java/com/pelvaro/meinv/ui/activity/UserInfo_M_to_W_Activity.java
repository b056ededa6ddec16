/*
 * A screen with no members of its own beyond those of BaseActivity.
 */
package com.pelvaro.meinv.ui.activity;

public class UserInfo_M_to_W_Activity extends BaseActivity {
}
