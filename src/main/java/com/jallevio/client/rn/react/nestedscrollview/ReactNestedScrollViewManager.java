/*
 * Maps JavaScript props, events and commands for the "RCTNestedScrollView" component onto
 * ReactNestedScrollView instances. createViewInstance builds each view. The @ReactProp and
 * @ReactPropGroup setters then convert dp sizes to pixels, or colors to RGB and alpha parts,
 * before calling the view. Scroll events are exported as direct events under onScroll-style names.
 * Commands from receiveCommand go through ReactScrollViewCommandHelper back to this class's
 * flashScrollIndicators, scrollTo and scrollToEnd. The optional FpsListener given at construction
 * is shared by every view this manager creates.
 */
package com.jallevio.client.rn.react.nestedscrollview;

import android.graphics.Color;

import androidx.core.view.ViewCompat;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.scroll.ScrollEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.FpsListener;
import com.facebook.react.views.scroll.ReactScrollViewCommandHelper;
import com.facebook.react.views.scroll.ReactScrollViewHelper;
import com.facebook.yoga.YogaConstants;
import unnamed.DisplayMetricsProvider;

@ReactModule(name = ReactNestedScrollViewManager.REACT_CLASS)
public class ReactNestedScrollViewManager extends ViewGroupManager<ReactNestedScrollView>
    implements ReactScrollViewCommandHelper.ScrollCommandHandler<ReactNestedScrollView> {

  public static final String REACT_CLASS = "RCTNestedScrollView";

  // all, left, right, top, bottom
  private static final int[] SPACING_TYPES = {
    8, 0, 2, 1, 3,
  };
  @Nullable private FpsListener mFpsListener = null;

  public ReactNestedScrollViewManager() {
    // With no argument the listener stays null, so every view is created without an FpsListener.
    this(null);
  }

  public ReactNestedScrollViewManager(@Nullable FpsListener fpsListener) {
    mFpsListener = fpsListener;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public ReactNestedScrollView createViewInstance(ThemedReactContext context) {
    return new ReactNestedScrollView(context, mFpsListener);
  }

  @ReactProp(name = "removeClippedSubviews")
  public void setRemoveClippedSubviews(ReactNestedScrollView view, boolean removeClippedSubviews) {
    view.setRemoveClippedSubviews(removeClippedSubviews);
  }
  
  @ReactProp(name = "showsVerticalScrollIndicator")
  public void setShowsVerticalScrollIndicator(ReactNestedScrollView view, boolean value) {
    view.setVerticalScrollBarEnabled(value);
  }

  @ReactProp(name = "scrollPerfTag")
  public void setScrollPerfTag(ReactNestedScrollView view, @Nullable String scrollPerfTag) {
    view.setScrollPerfTag(scrollPerfTag);
  }

  @ReactProp(name = "snapToInterval")
  public void setSnapToInterval(ReactNestedScrollView view, float snapToInterval) {
    // 将其转换为整型,并计算pix值
    float density = DisplayMetricsProvider.getDisplayMetrics().density;
    // The interval arrives in dp; multiplying by density gives pixels and the cast truncates, so
    // 10.7 dp at density 1.5 is 16.05 and becomes 16.
    view.setSnapInterval((int) (snapToInterval * density));
  }

  @ReactProp(name = "snapToOffsets")
  public void setSnapToOffsets(ReactNestedScrollView view, @Nullable ReadableArray snapOffsets) {
    if (snapOffsets == null) {
      view.setSnapOffsets(null);
      return;
    }
    float density = DisplayMetricsProvider.getDisplayMetrics().density;
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < snapOffsets.size(); i++) {
      double offset = snapOffsets.getDouble(i);
      // Each offset is converted the same way and kept in order, so at density 3 the offsets [0,
      // 100.5, 250] become [0, 301, 750].
      offsets.add((int) (offset * density));
    }
    view.setSnapOffsets(offsets);
  }

  @ReactProp(name = "snapToStart")
  public void setSnapToStart(ReactNestedScrollView view, boolean snapToStart) {
    view.setSnapToStart(snapToStart);
  }

  @ReactProp(name = "snapToEnd")
  public void setSnapToEnd(ReactNestedScrollView view, boolean snapToEnd) {
    view.setSnapToEnd(snapToEnd);
  }

  @ReactProp(name = "overflow")
  public void setOverflow(ReactNestedScrollView view, @Nullable String overflow) {
    view.setOverflow(overflow);
  }

  @ReactProp(name = "nestedScrollEnabled")
  public void setNestedScrollEnabled(ReactNestedScrollView view, boolean value) {
    ViewCompat.setNestedScrollingEnabled(view, value);
  }

  @ReactPropGroup(
      names = {
        "borderRadius",
        "borderTopLeftRadius",
        "borderTopRightRadius",
        "borderBottomRightRadius",
        "borderBottomLeftRadius"
      },
      defaultFloat = Float.NaN)
  public void setBorderRadius(ReactNestedScrollView view, int index, float borderRadius) {
    // NaN is the group's default and marks an unset radius; it is passed to the view unconverted
    // instead of being scaled.
    if (!YogaConstants.isUndefined(borderRadius)) {
      borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
    }

    // The index follows the names array: 0 is borderRadius and sets every corner, while 1 to 4
    // become corner positions 0 to 3, so borderBottomRightRadius at index 3 is sent as corner 2.
    if (index == 0) {
      view.setBorderRadius(borderRadius);
    } else {
      view.setBorderRadius(borderRadius, index - 1);
    }
  }

  @ReactProp(name = "borderStyle")
  public void setBorderStyle(ReactNestedScrollView view, @Nullable String borderStyle) {
    view.setBorderStyle(borderStyle);
  }

  @ReactPropGroup(
      names = {
        "borderWidth",
        "borderLeftWidth",
        "borderRightWidth",
        "borderTopWidth",
        "borderBottomWidth"
      },
      defaultFloat = Float.NaN)
  public void setBorderWidth(ReactNestedScrollView view, int index, float width) {
    if (!YogaConstants.isUndefined(width)) {
      width = PixelUtil.toPixelFromDIP(width);
    }
    // The index picks the spacing type from SPACING_TYPES, so borderTopWidth at index 3 is sent
    // with type 1; an index outside the five entries is ignored.
    if (index >= 0 && index < SPACING_TYPES.length) {
      view.setBorderWidth(SPACING_TYPES[index], width);
    }
  }

  @ReactPropGroup(
      names = {
        "borderColor",
        "borderLeftColor",
        "borderRightColor",
        "borderTopColor",
        "borderBottomColor",
      },
      customType = "Color")
  public void setBorderColor(ReactNestedScrollView view, int index, Integer color) {
    // The masks split the color into a 24-bit RGB part and an 8-bit alpha, so 0x80FF0000 gives
    // 16711680 and 128; the unsigned shift keeps the alpha positive when the top bit is set. A
    // null color sends NaN for both parts.
    float rgbComponent = color == null ? Float.NaN : (float) (color & 0x00FFFFFF);
    float alphaComponent = color == null ? Float.NaN : (float) (color >>> 24);
    if (index >= 0 && index < SPACING_TYPES.length) {
      view.setBorderColor(SPACING_TYPES[index], rgbComponent, alphaComponent);
    }
  }

  @ReactProp(name = "persistentScrollbar")
  public void setPersistentScrollbar(ReactNestedScrollView view, boolean value) {
    // Inverted because keeping the scrollbar persistent means turning fading off.
    view.setScrollbarFadingEnabled(!value);
  }

  @ReactProp(name = "scrollEnabled", defaultBoolean = true)
  public void setScrollEnabled(ReactNestedScrollView view, boolean value) {
    view.setScrollEnabled(value);
  }

  @ReactProp(name = "pagingEnabled")
  public void setPagingEnabled(ReactNestedScrollView view, boolean value) {
    view.setPagingEnabled(value);
  }

  @ReactProp(name = "decelerationRate")
  public void setDecelerationRate(ReactNestedScrollView view, float value) {
    view.setDecelerationRate(value);
  }

  @ReactProp(name = "sendMomentumEvents")
  public void setSendMomentumEvents(ReactNestedScrollView view, boolean value) {
    view.setSendMomentumEvents(value);
  }

  @ReactProp(name = "overScrollMode")
  public void setOverScrollMode(ReactNestedScrollView view, String value) {
    view.setOverScrollMode(ReactScrollViewHelper.parseOverScrollMode(value));
  }

  @ReactProp(customType = "Color", defaultInt = Color.TRANSPARENT, name = "endFillColor")
  public void setBottomFillColor(ReactNestedScrollView view, int endFillColor) {
    view.setEndFillColor(endFillColor);
  }

  @Override
  @Nullable
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return createExportedCustomDirectEventTypeConstants();
  }

  /**
   * Static so the same table can be built without an instance; each entry maps a ScrollEventType's
   * native name to the JavaScript handler name, so the SCROLL event reaches onScroll.
   */
  public static Map<String, Object> createExportedCustomDirectEventTypeConstants() {
    return MapBuilder.<String, Object>builder()
        .put(
            ScrollEventType.getJSEventName(ScrollEventType.SCROLL),
            MapBuilder.of("registrationName", "onScroll"))
        .put(
            ScrollEventType.getJSEventName(ScrollEventType.BEGIN_DRAG),
            MapBuilder.of("registrationName", "onScrollBeginDrag"))
        .put(
            ScrollEventType.getJSEventName(ScrollEventType.END_DRAG),
            MapBuilder.of("registrationName", "onScrollEndDrag"))
        .put(
            ScrollEventType.getJSEventName(ScrollEventType.MOMENTUM_BEGIN),
            MapBuilder.of("registrationName", "onMomentumScrollBegin"))
        .put(
            ScrollEventType.getJSEventName(ScrollEventType.MOMENTUM_END),
            MapBuilder.of("registrationName", "onMomentumScrollEnd"))
        .build();
  }

  @Override
  public void receiveCommand(ReactNestedScrollView scrollView, int commandId,
      @Nullable ReadableArray args) {
    // ReactScrollViewCommandHelper decodes the commandId and args and calls back into this manager's
    // ScrollCommandHandler methods.
    ReactScrollViewCommandHelper.receiveCommand(this, scrollView, commandId, args);
  }

  @Override
  public void flashScrollIndicators(ReactNestedScrollView scrollView) {
    scrollView.flashScrollIndicators();
  }

  @Override
  public void scrollTo(
      ReactNestedScrollView scrollView,
      ReactScrollViewCommandHelper.ScrollToCommandData params) {
    // animated chooses an animated smoothScrollTo; otherwise the view jumps straight to the
    // target.
    if (params.mAnimated) {
      scrollView.smoothScrollTo(params.mDestX, params.mDestY);
    } else {
      scrollView.scrollTo(params.mDestX, params.mDestY);
    }
  }

  @Override
  public void scrollToEnd(
      ReactNestedScrollView scrollView,
      ReactScrollViewCommandHelper.ScrollToEndCommandData params
  ) {
    // only scroll to the end vertically
    int bottom = scrollView.getChildAt(0).getHeight() + scrollView.getPaddingBottom();
    // The target y is the first child's height plus the bottom padding, so a 2000 px child with 40
    // px padding gives 2040, while the current x is kept.
    if (params.mAnimated) {
      scrollView.smoothScrollTo(scrollView.getScrollX(), bottom);
    } else {
      scrollView.scrollTo(scrollView.getScrollX(), bottom);
    }
  }

  @Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    // Supplies the command name-to-id table that JavaScript uses, the same source that
    // dispatchCommand decodes against.
    return ReactScrollViewCommandHelper.getCommandsMap();
  }
}
