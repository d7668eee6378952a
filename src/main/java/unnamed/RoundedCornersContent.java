/*
 * Rewrites a Bezier path so that its sharp corners become rounded, with the radius taken from an
 * animation that invalidates the drawable whenever it changes. modifyShape returns the input
 * unchanged when there are two or fewer vertices or the radius is zero. Otherwise
 * prepareCachedPath counts the output vertices, two for each corner to round and one for any
 * other, and reuses or rebuilds a cached path of that size. modifyShape then overwrites that path
 * in place, so each call changes the path returned by the previous call.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A path modifier that rounds the corners of a shape.
 */
public class RoundedCornersContent implements ContentModel, Animation2.AnimationListener {
  public final LottieDrawable drawable;
  public final Animation2<Float, Float> radiusAnimation;
  public final String name;
  /**
   * Reused across calls and rebuilt only when the needed vertex count changes.
   */
  @Nullable public BezierPath cachedPath;

  public RoundedCornersContent(LottieDrawable lottieDrawable,
                               BaseLayer layer,
                               RoundedCorners roundedCorners) {
    this.name = roundedCorners.getName();
    this.drawable = lottieDrawable;
    this.radiusAnimation = roundedCorners.getCornerRadius().createAnimation();
    layer.i(this.radiusAnimation);
    // Listening here makes onValueChanged redraw the drawable on each radius change.
    this.radiusAnimation.addUpdateListener(this);
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  public Animation2<Float, Float> getRadiusAnimation() {
    return radiusAnimation;
  }

  @Override
  public BezierPath modifyShape(BezierPath shape) {
    List<CurveVertex> curves = shape.getCurves();
    if (curves.size() <= 2) {
      // There are no corners to round if the path is just a line.
      return shape;
    }

    float radius = radiusAnimation.getValue();
    if (radius == 0f) {
      // The path doesn't need to be modified because there is no rounded corner.
      return shape;
    }

    // The cached path has exactly as many vertices as the loop below writes, so the output indices
    // stay in range.
    BezierPath newPath = prepareCachedPath(shape);
    newPath.setInitialPoint(shape.getInitialPoint().x, shape.getInitialPoint().y);
    // Reuse the path vertex objects or each frame to avoid allocations.
    List<CurveVertex> newCurves = newPath.getCurves();
    // Scale factor for the control points of the rounded corners.
    float roundedCornerScale = .5519f;
    boolean closed = shape.isClosed();
    int newVertexIndex = 0;
    for (int i = 0; i < curves.size(); i++) {
      CurveVertex current = curves.get(i);
      // floorMod wraps negative indices; for i = 0 in a 4-vertex path, previous is index 3 and
      // previousPrevious is index 2.
      CurveVertex previous = curves.get(floorMod(i - 1, curves.size()));
      CurveVertex previousPrevious = curves.get(floorMod(i - 2, curves.size()));
      // In an open path the first corner is the initial point, because there is no wrap-around
      // from the last vertex.
      PointF currentVertex = (i == 0 && !closed) ? shape.getInitialPoint() : previous.getVertex();
      PointF previousOutVertex = (i == 0 && !closed) ? currentVertex : previous.getControlPoint2();
      PointF currentInVertex = current.getControlPoint1();
      PointF previousPreviousInVertex = previousPrevious.getVertex();

      PointF currentOutVertex = current.getVertex();
      // The first and last vertices of an open path are not rounded.
      boolean sharpAngleRoundedEdge = !shape.isClosed() && (i == 0 || i == curves.size() - 1);
      // A corner is rounded only when both the incoming and outgoing control points lie on the
      // vertex, so both adjoining segments are straight.
      if (previousOutVertex.equals(currentVertex) && currentInVertex.equals(currentVertex) && !sharpAngleRoundedEdge) {
        float diffx = currentVertex.x - previousPreviousInVertex.x;
        float diffy = currentVertex.y - previousPreviousInVertex.y;
        float nextDiffx = currentOutVertex.x - currentVertex.x;
        float nextDiffy = currentOutVertex.y - currentVertex.y;
        float previousDist = (float) Math.hypot(diffx, diffy);
        float nextDist = (float) Math.hypot(nextDiffx, nextDiffy);
        // Each cut point lies radius along its segment but never past halfway, so neighbouring
        // corners cannot overlap; radius 10 on a 12-long segment gives min(0.83, 0.5) = 0.5, a cut
        // at 6.
        float previousProportion = Math.min(radius / previousDist, .5f);
        float nextProportion = Math.min(radius / nextDist, .5f);
        float previousPointX = currentVertex.x + (previousPreviousInVertex.x - currentVertex.x) * previousProportion;
        float previousPointY = currentVertex.y + (previousPreviousInVertex.y - currentVertex.y) * previousProportion;
        float nextPointX = currentVertex.x + (currentOutVertex.x - currentVertex.x) * nextProportion;
        float nextPointY = currentVertex.y + (currentOutVertex.y - currentVertex.y) * nextProportion;

        // Control points sit 0.5519 of the way from each cut point toward the corner, the common
        // factor for approximating a quarter circle with a cubic curve.
        float previousRoundedC1X = previousPointX - (previousPointX - currentVertex.x) * roundedCornerScale;
        float previousRoundedC1Y = previousPointY - (previousPointY - currentVertex.y) * roundedCornerScale;
        float nextRoundedC1X = nextPointX - (nextPointX - currentVertex.x) * roundedCornerScale;
        float nextRoundedC1Y = nextPointY - (nextPointY - currentVertex.y) * roundedCornerScale;

        // A rounded corner fills two output slots: the previous slot ends at the incoming cut
        // point and the following slot starts at the outgoing cut point.
        CurveVertex previousRounded = newCurves.get(floorMod(newVertexIndex - 1, newCurves.size()));
        CurveVertex currentRounded = newCurves.get(newVertexIndex);
        previousRounded.setControlPoint2(previousPointX, previousPointY);
        previousRounded.setVertex(previousPointX, previousPointY);
        if (i == 0) {
          // Create a starting vertex at the first point.
          newPath.setInitialPoint(previousPointX, previousPointY);
        }
        currentRounded.setControlPoint1(previousRoundedC1X, previousRoundedC1Y);
        newVertexIndex++;

        CurveVertex nextRounded = newCurves.get(newVertexIndex);
        currentRounded.setControlPoint2(nextRoundedC1X, nextRoundedC1Y);
        currentRounded.setVertex(nextPointX, nextPointY);
        nextRounded.setControlPoint1(nextPointX, nextPointY);
        newVertexIndex++;
      } else {
        // A corner that is not cut copies the original control points and vertex into one output
        // slot.
        CurveVertex previousRounded = newCurves.get(floorMod(newVertexIndex - 1, newCurves.size()));
        CurveVertex currentRounded = newCurves.get(newVertexIndex);
        previousRounded.setControlPoint2(previous.getControlPoint2().x, previous.getControlPoint2().y);
        previousRounded.setVertex(previous.getVertex().x, previous.getVertex().y);
        currentRounded.setControlPoint1(current.getControlPoint1().x, current.getControlPoint1().y);
        newVertexIndex++;
      }
    }
    return newPath;
  }

  /**
   * The rounding test here must match the one in modifyShape; if they differ, the vertex count no
   * longer matches what modifyShape writes and its indices go out of range.
   */
  @NonNull public final BezierPath prepareCachedPath(BezierPath shape) {
    List<CurveVertex> curves = shape.getCurves();
    boolean closed = shape.isClosed();
    int verticesNeeded = 0;
    for (int i = curves.size() - 1; i >= 0; i--) {
      CurveVertex current = curves.get(i);
      CurveVertex previous = curves.get(floorMod(i - 1, curves.size()));
      PointF currentVertex = (i == 0 && !closed) ? shape.getInitialPoint() : previous.getVertex();
      PointF previousOutVertex = (i == 0 && !closed) ? currentVertex : previous.getControlPoint2();
      PointF currentInVertex = current.getControlPoint1();
      boolean sharpAngleRoundedEdge = !shape.isClosed() && (i == 0 || i == curves.size() - 1);

      if (previousOutVertex.equals(currentVertex) && currentInVertex.equals(currentVertex) && !sharpAngleRoundedEdge) {
        // Two vertices are needed to round a straight edge: one for before and one for after.
        verticesNeeded += 2;
      } else {
        // A non-rounded vertex just needs 1 vertex.
        verticesNeeded += 1;
      }
    }
    // For example, a closed square with straight edges needs 8 vertices, so its cached path is
    // kept across frames while the count stays 8.
    if (cachedPath == null || cachedPath.getCurves().size() != verticesNeeded) {
      List<CurveVertex> newCurves = new ArrayList<>(verticesNeeded);
      for (int i = 0; i < verticesNeeded; i++) {
        newCurves.add(new CurveVertex());
      }
      // modifyShape overwrites the initial point and the next line sets the closed flag.
      cachedPath = new BezierPath(new PointF(0, 0), false, newCurves);
    }

    cachedPath.setClosed(closed);
    return cachedPath;
  }

  /**
   * Rounds the quotient toward negative infinity: floorDiv(-1, 4) first gives 0, and since the
   * signs differ and 0 * 4 != -1, it becomes -1.
   */
  public static int floorDiv(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  public static int floorMod(int x, int y) {
    // The result takes the sign of y, so floorMod(-1, 4) = -1 - (-1 * 4) = 3.
    return x - floorDiv(x, y) * y;
  }

}
