package com.soltator.jsonModels;

import java.io.Serializable;

public class Announcement implements Serializable {

}
