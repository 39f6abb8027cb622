package androidx.compose.ui.platform;

/**
 * The layout section an outlined compose helper (app.util2.Helpers) updates.
 */
public class m2_2 {
}
