/*
 * A screen whose only behavior is what BaseActivity provides.
 */
package com.pelvaro.meinv.ui.activity;

public class EvaluateActivity extends BaseActivity {
}
