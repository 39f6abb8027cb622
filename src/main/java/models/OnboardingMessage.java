package models;

import java.io.Serializable;
import java.util.List;

/**
 * The pages of the market onboarding: for each page an image (drawable resource) and a message
 * (string resource), and the text of the page button.
 */
public class OnboardingMessage implements Serializable {
    public final List<Integer> images;
    public final List<Integer> messages;
    public final int buttonText;

    public OnboardingMessage(List<Integer> images, List<Integer> messages, int buttonText) {
        this.images = images;
        this.messages = messages;
        this.buttonText = buttonText;
    }
}
