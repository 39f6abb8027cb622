package app.elbevik;

import com.soltator.elbevik.MerchandizingFragment;

/**
 * Visitor for the merchandizing fragment.
 */
public interface MerchandizingFragmentVisitor {
    /**
     * Visit.
     *
     * @param fragment the fragment
     */
    void visit(MerchandizingFragment fragment);
}
