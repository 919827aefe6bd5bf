/*
 * A mutable holder for a title, text, link and an enable value. The enable value is kept as a
 * String, not a boolean, so callers must compare its text themselves.
 */
package com.zalneno.VCEDemo.model;

public class Transfer {
    /**
     * These fields have package access, so other classes in the model package can change them
     * without the setters.
     */
    String enable,transfer_title,transfer_text,link;

    public Transfer(String enable,String transfer_title,String transfer_text,String link)
    {
        this.enable = enable;
        this.transfer_title = transfer_title;
        this.transfer_text = transfer_text;
        this.link = link;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getTransfer_title() {
        return transfer_title;
    }

    public void setTransfer_title(String transfer_title) {
        this.transfer_title = transfer_title;
    }

    public String getTransfer_text() {
        return transfer_text;
    }

    public void setTransfer_text(String transfer_text) {
        this.transfer_text = transfer_text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
