/*
 * Empty marker event: it has no fields, so only its type matters.
 */
package achievements;

public class NoAchievementsEvent {
}
