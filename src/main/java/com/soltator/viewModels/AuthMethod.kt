package com.soltator.viewModels

/**
 * How the user signs in or up on the SiSu screens: Facebook, Google, email, or as an
 * unregistered (guest) user.
 */
enum class AuthMethod {
    FB,
    GP,
    EMAIL,
    UNREGISTERED
}
