package app.elbevik;

import com.soltator.elbevik.UpsellingFragment;

/**
 * Visitor for the upselling fragment.
 */
public interface UpsellingVisitor {

    /**
     * Visit.
     *
     * @param upsellingFragment the upselling fragment
     */
    void visit(UpsellingFragment upsellingFragment);
}
