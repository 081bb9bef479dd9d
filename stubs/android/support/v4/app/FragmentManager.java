// Stand-in for the support library's FragmentManager: shows one fragment per container of its FragmentActivity.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final FragmentActivity activity;
    private final SparseArray<Fragment> shown = new SparseArray<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    // The old fragment's view goes and it is detached; the new one is attached, created and its view added.
    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = shown.get(containerId);
        if (old != null) {
            // Only onDestroyView runs here; the library also calls onDestroy and onDetach.
            old.onDestroyView();
            old.view = null;
            old.activity = null;
        }
        container.removeAllViews();
        shown.put(containerId, fragment);
        fragment.activity = activity;
        fragment.onCreate(null);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
        }
    }
}
