/*
 * Customizes Markwon rendering in four hooks. The theme sets heading sizes, hides thematic breaks
 * and colors links. Configure attaches a font tag handler to the required HtmlPlugin. The spans
 * factory swaps in custom spans for emphasis, code, headings, links and list items, wrapping the
 * prior link and list-item factories. beforeRender scans the parsed tree for video links and
 * records them in VideoLinks.videoUrls before any spans are built.
 */
package app.campaign2;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import androidx.core.content.ContextCompat;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.html.HtmlPlugin;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;

public final class PluginConfigurator extends AbstractMarkwonPlugin {

  @Override
  public void configureTheme(MarkwonTheme.Builder builder) {
    // Six multipliers, one per heading level from h1 to h6, scale the base text size.
    builder.headingTextSizeMultipliers(new float[]{1.32f, 1.2f, 1.17f, 1f, 0.83f, 0.67f});
    // A zero height and a zero color make thematic breaks draw nothing visible.
    builder.thematicBreakHeight(0);
    builder.thematicBreakColor(0);
    builder.linkColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke));
  }

  @Override
  public void configure(MarkwonPlugin.Registry builder) {
    HtmlPlugin tagPlugin = builder.require(HtmlPlugin.class);
    FontSpanProvider fontSpanProvider = new FontSpanProvider(CoreApplication.instance);
    // register the font provider for every tag it supports (only before the plugin is built)
    tagPlugin.addHandler(fontSpanProvider);
  }

  @Override
  public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
    // The existing link and list-item factories are fetched before setFactory replaces them, so
    // the wrappers below can delegate to them.
    final SpanFactory linkFactory = builder.requireFactory(Link.class);

    final SpanFactory decoratedFactory = builder.requireFactory(ListItem.class);

    builder.setFactory(StrongEmphasis.class, new FontSpanFactory());
    builder.setFactory(Emphasis.class, new GraphikMediumSpanProvider());
    builder.setFactory(Code.class, new EmptySpanProvider());
    builder.setFactory(Heading.class, new HeadingSpanProvider());
    builder.setFactory(Link.class, new VideoUrlSpanResolver(linkFactory));
    builder.setFactory(ListItem.class, new DecoratingSpanFactory(decoratedFactory));
  }

  @Override
  public void beforeRender(Node document) {
    // Only direct children of the document are visited, and only when their first child is a link,
    // so a link nested deeper or placed after other inline content is not recorded.
    Node nextVisitor = document.getFirstChild();
    while (nextVisitor != null) {

      final Node firstChild = nextVisitor.getFirstChild();
      if (firstChild instanceof Link) {
        Link linkNode = (Link) firstChild;
        String alias = linkNode.getDestination();
        Node child = linkNode.getFirstChild();
        if (child instanceof Text && alias != null) {
          String text = ((Text) child).getLiteral();
          // For link text "vid abc" with destination "x", the prefix is stripped and "x" maps to
          // "abc"; a repeated destination overwrites the earlier entry.
          if (text.startsWith("vid ")) {
            String vid = text.replaceFirst("vid ", "");
            VideoLinks.videoUrls.put(alias, vid);
          }
        }

      }
      nextVisitor = nextVisitor.getNext();
    }

  }
}
