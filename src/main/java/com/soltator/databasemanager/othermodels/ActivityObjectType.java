package com.soltator.databasemanager.othermodels;

/**
 * Type of the object a feed activity is about. The feed also uses its own item kinds (grouped, header, onboarding, registerNow, topStories).
 */
public enum ActivityObjectType {
    user_vintage, story, web_content, grouped, header, onboarding, registerNow, topStories,
    user, vintage, menu_scan, toplist, style
}
