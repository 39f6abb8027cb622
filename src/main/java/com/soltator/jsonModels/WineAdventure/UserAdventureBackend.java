package com.soltator.jsonModels.WineAdventure;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.io.Serializable;

/** A user's adventure as the server sends it after a progress update. */
public class UserAdventureBackend extends UserAdventure implements Serializable {

}
