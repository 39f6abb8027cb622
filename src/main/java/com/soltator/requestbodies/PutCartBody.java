package com.soltator.requestbodies;

import java.io.Serializable;

public class PutCartBody implements Serializable {

}
