package com.soltator.jsonModels;


public enum Status {
    ;
}
