/*
 * Looks up the tutorial overlay's three views by id under the given root once and keeps them in
 * final fields; a view missing from root's tree is stored as null.
 */
package bindings;

import android.view.View;

import ixvelio.app.remove.R;

/** Views of the editor's tutorial overlay. */
public final class TutorialBinding {
    public final View root;
    public final View autoAiTutorial;
    public final View btnTutorial;
    public final View btnSkipAi;

    private TutorialBinding(View root) {
        this.root = root;
        this.autoAiTutorial = root.findViewById(R.id.autoAiTutorial);
        this.btnTutorial = root.findViewById(R.id.btnTutorial);
        this.btnSkipAi = root.findViewById(R.id.btnSkipAi);
    }

    public static TutorialBinding bind(View root) {
        return new TutorialBinding(root);
    }
}
