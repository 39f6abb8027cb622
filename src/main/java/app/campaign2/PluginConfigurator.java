package app.campaign2;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import androidx.core.content.ContextCompat;
import markdown.BasePlugin;
import markdown.Plugin;
import markdown.PluginRegistry;
import markdown.SpanFactories;
import markdown.SpanFactory;
import markdownhtml.TagHandlers;
import markdownhtml.TagPlugin;
import markdownnodes.DecoratedNode;
import markdownnodes.FontNode;
import markdownnodes.HeadingNode;
import markdownnodes.LinkNode;
import markdownnodes.MarkdownNode;
import markdownnodes.MediumFontNode;
import markdownnodes.PlainNode;
import markdownnodes.TextNode;
import markdowntheme.Theme;

/**
 * Markdown plugin that applies the app theme, adds font tag handling and wraps the link and
 * decorated span factories.
 */
public final class PluginConfigurator extends BasePlugin {

  @Override
  public void configureTheme(Theme.Builder builder) {
    // Six entries in heading-level order, level 1 first.
    builder.headingTextSizeMultipliers = new float[]{1.32f, 1.2f, 1.17f, 1f, 0.83f, 0.67f};
    builder.dividerHeight = 0;
    builder.dividerColor = 0;
    builder.baseColor = ContextCompat.getColor(CoreApplication.instance, R.color.smoke);
  }

  @Override
  public void configurePlugins(Plugin.Registry builder) {
    PluginRegistry registry = (PluginRegistry) builder;
    // Looks for the tag plugin among configured plugins first. If it is only added, it is
    // configured here. If it is absent entirely, this fails.
    Plugin plugin = PluginRegistry.findTagPlugin(registry.configuredPlugins);
    if (plugin == null) {
      plugin = PluginRegistry.findTagPlugin(registry.plugins);
      if (plugin == null) {
        throw new IllegalStateException(android.support.v4.media.e_2.h("Requested plugin is not added: ")
            .append(TagPlugin.class.getName()).append(", plugins: ").append(registry.plugins).toString());
      }
      registry.configurePlugin(plugin);
    }

    TagPlugin tagPlugin = (TagPlugin) plugin;
    FontSpanProvider fontSpanProvider = new FontSpanProvider(CoreApplication.instance);
    TagHandlers.Builder tagHandlers = tagPlugin.tagHandlers;
    // Handlers can only be added before the builder is built.
    if (tagHandlers.built) {
      throw new IllegalStateException("Builder has been already built");
    }

    // register the font provider for every tag it supports
    for (String tag : fontSpanProvider.supportedTags()) {
      // A later put for the same tag replaces the earlier handler.
      tagHandlers.handlers.put(tag, fontSpanProvider);
    }
  }

  @Override
  public void configureSpanFactories(SpanFactories.Builder builder) {
    // The existing factories are read before setFactory replaces them, because the wrappers
    // delegate to them. A missing one fails fast.
    final SpanFactory linkFactory = (SpanFactory) builder.factories.get(LinkNode.class);
    if (linkFactory == null) {
      throw new NullPointerException(LinkNode.class.getName());
    }

    final SpanFactory decoratedFactory = (SpanFactory) builder.factories.get(DecoratedNode.class);
    if (decoratedFactory == null) {
      throw new NullPointerException(DecoratedNode.class.getName());
    }

    builder.setFactory(FontNode.class, new FontSpanFactory());
    builder.setFactory(MediumFontNode.class, new GraphikMediumSpanProvider());
    builder.setFactory(PlainNode.class, new EmptySpanProvider());
    builder.setFactory(HeadingNode.class, new HeadingSpanProvider());
    builder.setFactory(LinkNode.class, new VideoUrlSpanResolver(linkFactory));
    builder.setFactory(DecoratedNode.class, new DecoratingSpanFactory(decoratedFactory));
  }

  @Override
  public void beforeRender(MarkdownNode document) {
    // Scans only direct children of the document whose first child is a link. Text "vid 123" with
    // destination "x" stores "x" -> "123".
    MarkdownNode nextVisitor = document.firstChild;
    while (nextVisitor != null) {

      final MarkdownNode firstChild = nextVisitor.firstChild;
      if (firstChild instanceof LinkNode) {
        LinkNode linkNode = (LinkNode) firstChild;
        String alias = linkNode.destination;
        MarkdownNode child = linkNode.firstChild;
        if (child instanceof TextNode && alias != null) {
          String text = ((TextNode) child).literal;
          if (text.startsWith("vid ")) {
            String vid = text.replaceFirst("vid ", "");
            // Static map shared across renders; a repeated alias overwrites the earlier id.
            VintageLinks.byAlias.put(alias, vid);
          }
        }

      }
      nextVisitor = nextVisitor.next;
    }

  }
}
