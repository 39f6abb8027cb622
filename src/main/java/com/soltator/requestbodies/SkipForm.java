package com.soltator.requestbodies;

import java.io.Serializable;

public class SkipForm implements Serializable {

    public SkipForm() {
    }
}
