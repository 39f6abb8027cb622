/*
 * Severity levels that enableErrorMessage uses to choose error styling.
 */
package com.soltator.views.designcomponents

enum class ErrorMessageType {
    WARNING, BLOCKER, BLOCKER_247
}
