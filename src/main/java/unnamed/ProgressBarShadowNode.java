package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Measures a progress bar according to the style applied to it.
 */
public class ProgressBarShadowNode extends ViewBase implements MeasureFunction {

  /**
   * The current style which is going to be consumed for measuring the progress bar's dimensions.
   */
  @Nullable
  public String style = "Normal";

  /**
   * Cache maps which stores all the pre-calculated progress bar's measures.
   */
  public final SparseIntArray heightCache = new SparseIntArray();
  /**
   * Both caches are keyed by the style int from getStyleFromString.
   */
  public final SparseIntArray widthCache = new SparseIntArray();

  /**
   * Array of all the styles which have been measured.
   */
  public final Set<Integer> measuredStyles = new HashSet<>();

  /**
   * Instantiates a new {@link ProgressBarShadowNode} and sets up the measure function.
   */
  public ProgressBarShadowNode() {
    // initialize is final, so a subclass cannot skip registering the measure function during
    // construction.
    initialize();
  }

  /**
   * The width, height and modes Yoga passes are ignored. The result depends only on the style.
   */
  @Override
  public long measure(YogaNode node, float width,
        YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
    // Transform the style from a string to a int return value
    int styleInt = ReactProgressBarViewManager.getStyleFromString(getStyle());

    // Only if the cache doesn't contain this style
    if (!measuredStyles.contains(styleInt)) {
      // Create a progress bar for getting its dimensions
      ProgressBar progressBar = ReactProgressBarViewManager.createProgressBar(getThemedContext(), styleInt);

      // Get the wrap content value
      int spec = View.MeasureSpec.makeMeasureSpec(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          View.MeasureSpec.UNSPECIFIED);

      // Measure it using adequate measure spec
      progressBar.measure(spec, spec);

      // Add its dimensions to the pre-calculated list
      heightCache.put(styleInt, progressBar.getMeasuredHeight());
      // Each style is measured once. Later calls for that style read these caches. measuredStyles
      // records presence because SparseIntArray.get returns 0 for a missing key, and that cannot
      // be told from a measured zero.
      widthCache.put(styleInt, progressBar.getMeasuredWidth());

      // Add this style to already calculated dimensions
      measuredStyles.add(styleInt);
    }

    // Consume the adequate measures and return it to Yoga
    return MeasureOutput.make(
        widthCache.get(styleInt),
        heightCache.get(styleInt));
  }

  /**
   * Returns the style which {@link ReactProgressBarViewManager} will apply to this particular
   * progress bar.
   */
  @Nullable
  public String getStyle() {
    // measure reads the style through this getter, so an override changes which size is used.
    return style;
  }

  /**
   * Registers this node as its own measure function.
   */
  public final void initialize() {
    setMeasureFunction(this);
  }

  /**
   * Updates the style of this progress bar; a null value falls back to "Normal". The style string
   * is not validated.
   *
   * @param styleName The string value of the progress bar style as defined in the propTypes.
   */
  @ReactProp(name = "styleAttr")
  public void setStyle(@Nullable String styleName) {
    this.style = styleName == null ? "Normal" : styleName;
  }
}
