/*
 * Banner entry whose title MainHotListView joins into one header line.
 */
package com.pelvaro.meinv.model.main;

public class BannerModel {
    public String title;
}
