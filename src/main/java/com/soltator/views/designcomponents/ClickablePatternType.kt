package com.soltator.views.designcomponents

/**
 * What part of an input field's error message can be tapped: an e-mail address in it.
 */
enum class ClickablePatternType {
    EMAIL
}
