package com.soltator.models;

import java.io.Serializable;

/**
 * A text of a takeover banner for one location, and for one given answer or card type.
 */
public class TakeoverMessage implements Serializable {
    public MessageLocation location;
    public String answer_given;
    public String type;
    public String header;
    public String text;
    public String title_message;
    public String message;
    public String subheader;
    public String kicker;
    public Image top_image_url;
}
