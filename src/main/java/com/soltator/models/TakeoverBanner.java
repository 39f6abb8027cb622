package com.soltator.models;

import java.io.Serializable;
import java.util.List;

/**
 * The content of a takeover banner: its texts, picture, buttons, band, survey answers and the
 * messages per location.
 */
public class TakeoverBanner implements Serializable {
    public String title_message;
    public String message;
    public Image top_image_url;
    public String action_button_text;
    public String skip_button_text;
    public Band band;
    public List<AnswerOption> answer_options;
    public List<TakeoverMessage> messages;
}
