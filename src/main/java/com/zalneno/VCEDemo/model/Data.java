/*
 * Holds one banner row as eleven strings that only the constructor sets. Eight getters expose
 * them; id, user and is_banner have no getter and can be read only by code in this package, since
 * the fields are package-private.
 */
package com.zalneno.VCEDemo.model;

/**
 * One banner row from the remote config. All eleven fields are plain strings, stored as passed.
 */
public class Data {
    /**
     * Package-private and not final, so code in this package can read or reassign them directly.
     */
    String id, type, user, is_banner, banner_text, image_url, link, redirection, banner_color, text_color, last_modified_date;

    /**
     * Arguments are assigned in the order the fields are declared; because all are String,
     * swapping two arguments still compiles and silently fills the wrong fields.
     */
    public Data(String id, String type, String user, String is_banner, String banner_text, String image_url, String link, String redirection, String banner_color, String text_color, String last_modified_date)
    {
        this.id = id;
        this.type = type;
        this.user = user;
        this.is_banner = is_banner;
        this.banner_text = banner_text;
        this.image_url = image_url;
        this.link = link;
        this.redirection = redirection;
        this.banner_color = banner_color;
        this.text_color = text_color;
        this.last_modified_date = last_modified_date;
    }

    public String getType() {
        return type;
    }

    public String getBanner_text() {
        return banner_text;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public String getRedirection() {
        return redirection;
    }

    public String getBanner_color() {
        return banner_color;
    }

    public String getText_color() {
        return text_color;
    }

    public String getLast_modified_date() {
        return last_modified_date;
    }
}
