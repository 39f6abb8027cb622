package campaign;

import java.util.ArrayList;

/**
 * Splits a text (a chapter's content) into paragraph bands, one for each block between blank
 * lines.
 */
public final class ContentParser {

    /** One paragraph of the text, with the owner given to parse. */
    public static final class Paragraph {
        public final String text;
        public final Object owner;

        public Paragraph(String text, Object owner) {
            this.text = text;
            this.owner = owner;
        }
    }

    public static ArrayList<Paragraph> parse(String content, Object owner) {
        ArrayList<Paragraph> bands = new ArrayList<>();
        if (content == null) {
            return bands;
        }
        for (String block : content.split("\\n\\s*\\n")) {
            String text = block.trim();
            if (!text.isEmpty()) {
                bands.add(new Paragraph(text, owner));
            }
        }
        return bands;
    }
}
