/*
 * Parsed reply envelope; relogin is checked before ok, and result stays raw JSON for each task to
 * parse.
 */
package com.pelvaro.meinv.service;

import com.google.gson.JsonElement;

public class ViewResult {
    public boolean ok;
    public String msg;
    public boolean relogin;
    public JsonElement result;
}
