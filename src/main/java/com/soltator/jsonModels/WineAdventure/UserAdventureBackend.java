package com.soltator.jsonModels.WineAdventure;

import java.io.Serializable;

public class UserAdventureBackend implements Serializable {

}
