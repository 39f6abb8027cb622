package com.soltator.models;

import java.io.Serializable;

/**
 * One answer of a survey banner.
 */
public class AnswerOption implements Serializable {
    public String text;
}
