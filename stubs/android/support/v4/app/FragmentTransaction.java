// Stand-in for the support library's FragmentTransaction: replacements run at once on commit().
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        steps.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    // Not kept on a back stack, hence -1.
    public int commit() {
        for (Runnable step : steps) {
            // Runs now; the library's commit only schedules the work.
            step.run();
        }
        steps.clear();
        return -1;
    }
}
