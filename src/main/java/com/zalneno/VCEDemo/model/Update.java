/*
 * A mutable model of one update notice: version code, update type, title and text. Each field is
 * mapped to a snake_case JSON key for Gson. All four values are held as Strings, so a numeric
 * version code needs parsing before it can be compared.
 */
package com.zalneno.VCEDemo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update
{
    @SerializedName("version_code")
    @Expose
    String VersionCode;

    @SerializedName("update_type")
    @Expose
    String UpdateType;

    @SerializedName("update_title")
    @Expose
    String UpdateTitle;

    @SerializedName("update_text")
    @Expose
    String UpdateText;

    /**
     * Takes values in field order, with no checks. Gson can fill the fields from JSON without
     * calling this constructor.
     */
    public Update(String VersionCode,String UpdateType, String UpdateTitle,String UpdateText)
    {
        this.VersionCode = VersionCode;
        this.UpdateType = UpdateType;
        this.UpdateTitle = UpdateTitle;
        this.UpdateText = UpdateText;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    /**
     * The parameter is lowercase, so the unqualified assignment sets the capitalised field and not
     * the parameter.
     */
    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(String updateType) {
        UpdateType = updateType;
    }

    public String getUpdateTitle() {
        return UpdateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        UpdateTitle = updateTitle;
    }

    public String getUpdateText() {
        return UpdateText;
    }

    public void setUpdateText(String updateText) {
        UpdateText = updateText;
    }
}
