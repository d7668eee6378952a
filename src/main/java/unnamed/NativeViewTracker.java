package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.react.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps track of views that are referenced by nativeID. */
public class NativeViewTracker {

  /**
   * Static and shared by all callers. Nothing here synchronizes access.
   */
  public static final List<ViewCallback> pendingCallbacks = new ArrayList<>();
  /**
   * Each listener maps to the nativeIDs it watches. A null set matches nothing.
   */
  public static final Map<ViewRemovalListener, Set<String>> viewListeners = new HashMap<>();

  /** Callback interface for view resolution by nativeID. */
  public interface ViewCallback {
    String getNativeId();

    void onViewReady(View view);
  }

  /** Listener interface for views with watched nativeIDs. */
  public interface ViewRemovalListener {
    void onViewDetached(View viewToRemove, String nativeId);
  }

  /**
   * Searches for a view by nativeId starting from the given root view.
   *
   * @param root the root view to start searching from
   * @param nativeId the nativeId to search for
   * @return the view that has the matching nativeId, or null if not found
   */
  @Nullable
  public static View findViewByNativeId(View root, String nativeId) {
    // Searches depth-first, root before children, children in index order. The first match wins.
    String currentNativeId = getNativeId(root);
    if (currentNativeId != null && currentNativeId.equals(nativeId)) {
      return root;
    }
    if (root instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) root;
      for (int i = 0; i < parent.getChildCount(); i++) {
        View child = parent.getChildAt(i);
        View result = findViewByNativeId(child, nativeId);
        if (result != null) {
          return result;
        }
      }
    }
    return null;
  }

  /**
   * Gets the nativeId of a view.
   *
   * @param view the view to get the nativeId from
   * @return the nativeId of the view, or null if not set
   */
  @Nullable
  public static String getNativeId(View view) {
    // Any tag that is not a String counts as no nativeID.
    Object nativeId = view.getTag(R.id.view_tag_native_id);
    return nativeId instanceof String ? (String) nativeId : null;
  }

  /**
   * Notifies registered callbacks and listeners that match the nativeId of the given view.
   *
   * @param child the view to dispatch
   */
  public static void dispatchViewRemoved(View child) {
    final String nativeId = getNativeId(child);
    if (nativeId == null) {
      return;
    }

    // Pending callbacks fire only once: each match is removed through the iterator. onViewReady
    // must not add to pendingCallbacks, or the next iteration step throws
    // ConcurrentModificationException.
    Iterator<ViewCallback> iterator = pendingCallbacks.iterator();
    while (iterator.hasNext()) {
      ViewCallback callback = iterator.next();
      if (nativeId.equals(callback.getNativeId())) {
        callback.onViewReady(child);
        iterator.remove();
      }
    }

    // Listeners stay registered and are told about every matching view.
    for (Map.Entry<ViewRemovalListener, Set<String>> entry : viewListeners.entrySet()) {
      Set<String> nativeIds = entry.getValue();
      if (nativeIds != null && nativeIds.contains(nativeId)) {
        entry.getKey().onViewDetached(child, nativeId);
      }
    }
  }
}
