package compose.runtime

/**
 * The action RuntimeDefaults hands to WidgetHelpers when the runtime defaults are first used.
 */
object DefaultAction
