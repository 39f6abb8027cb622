package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class UserNotificationBackend implements Serializable {

}
