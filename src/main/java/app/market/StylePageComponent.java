package app.market;

import com.soltator.elbevik.activities.StylePageDetailActivity;

/**
 * Injection entry point for StylePageDetailActivity; implemented by the activity component.
 */
public interface StylePageComponent {
    void onStylePageDetail(StylePageDetailActivity stylePageDetailActivity);
}
