/*
 * Three outcomes a unit of work can be in: running, successful or failed.
 */
package app.workstate

enum class WorkState {
    RUNNING, SUCCESSFUL, FAILED
}
