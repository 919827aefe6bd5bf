/*
 * A mutable holder for one other app's listing data: id, name, package name, short URL, icon URL,
 * feature graphic and description. It has one constructor that takes all seven values and a getter
 * and setter for each field. It does no validation, so any value, including null, is stored as
 * given.
 */
package com.zalneno.VCEDemo.model;

public class OtherAppGetSet
{
    private int id;
    private String app_name,app_package_name,app_short_url,app_icon_url, app_feature_garphic;
    private String app_desc;

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    /**
     * Arguments are taken in field order, with app_desc last. Swapping two String arguments
     * compiles without error, so order matters at call sites.
     */
    public OtherAppGetSet(int id, String app_name, String app_package_name, String app_short_url, String app_icon_url, String app_feature_garphic, String app_desc)
    {
        this.id = id;
        this.app_name = app_name;
        this.app_package_name = app_package_name;
        this.app_short_url = app_short_url;
        this.app_icon_url = app_icon_url;
        this.app_feature_garphic = app_feature_garphic;
        this.app_desc = app_desc;
    }

    /**
     * Returns whatever was stored, with no default or check.
     */
    public String getApp_feature_garphic() {
        return app_feature_garphic;
    }

    public void setApp_feature_garphic(String app_feature_garphic) {
        this.app_feature_garphic = app_feature_garphic;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getApp_name()
    {
        return app_name;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public String getApp_package_name()
    {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name)
    {
        this.app_package_name = app_package_name;
    }

    public String getApp_short_url()
    {
        return app_short_url;
    }

    public void setApp_short_url(String app_short_url)
    {
        this.app_short_url = app_short_url;
    }

    public String getApp_icon_url()
    {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url)
    {
        this.app_icon_url = app_icon_url;
    }
}
