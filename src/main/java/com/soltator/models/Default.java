package com.soltator.models;

import com.google.gson.annotations.SerializedName;

/** A piece of plain (markdown) text of an editorial article. */
public class Default extends ChapterContentItemBase {

    /** How a heading is marked up: the text goes between startTag and endTag. */
    public enum HeadingType {
        BOLD("**", "**"),
        PLAIN("", "");

        public final String startTag;
        public final String endTag;

        HeadingType(String startTag, String endTag) {
            this.startTag = startTag;
            this.endTag = endTag;
        }
    }

    @SerializedName("text")
    public String text;

    public Default(String text) {
        this.text = text;
    }
}
