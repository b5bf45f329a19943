package com.cyrofen.base.entity.pai;

/**
 * The body of a reply to a side (JSON).
 */
public class Pai_Reply_Parmer_Entity {
    /**
     * Field names are the JSON keys, so renaming one changes the body that is sent.
     */
    public String at_uid;
    public int reply_id;
    public int side_id;
    public String content;
    public int position;
    public String lat;
    public String lng;
    public String mac;
    public String device;
    public String net;
    public String product_code;
}
