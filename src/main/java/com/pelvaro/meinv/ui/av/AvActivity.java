/*
 * An activity with no members of its own beyond those of BaseActivity.
 */
package com.pelvaro.meinv.ui.av;

import com.pelvaro.meinv.ui.activity.BaseActivity;

public class AvActivity extends BaseActivity {
}
