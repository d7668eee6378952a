// The AR plug-in's plane bookkeeping for Godot: written from its callers in AREngine. A plane's id is
// its place among the planes tracked in the last frame; an unknown id gives null or 0.
package com.huawei.arengineplugin;

import android.opengl.Matrix;

import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARHitResult;
import com.huawei.hiar.ARPlane;
import com.huawei.hiar.ARPose;
import com.huawei.hiar.ARTrackable;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlaneManager {
    private final List<ARPlane> mPlanes = new ArrayList<>();

    private final float[] mViewProjection = new float[16];

    /**
     * Keeps the planes that are tracking and the camera's view-projection for the vertex
     * projections.
     */
    public void update(Collection<ARPlane> planes, ARPose cameraPose, float[] projectionMatrix) {
        mPlanes.clear();
        for (ARPlane plane : planes) {
            if (plane.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                mPlanes.add(plane);
            }
        }
        float[] cameraMatrix = new float[16];
        float[] viewMatrix = new float[16];
        cameraPose.toMatrix(cameraMatrix, 0);
        Matrix.invertM(viewMatrix, 0, cameraMatrix, 0);
        Matrix.multiplyMM(mViewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    public void release() {
        mPlanes.clear();
    }

    private ARPlane getPlane(int id) {
        return id >= 0 && id < mPlanes.size() ? mPlanes.get(id) : null;
    }

    public int getPlaneCount() {
        return mPlanes.size();
    }

    /**
     * 7 floats: translation x, y, z, then the rotation quaternion.
     */
    public float[] getPlaneCenterPose(int id) {
        ARPlane plane = getPlane(id);
        if (plane == null) {
            return null;
        }
        float[] pose = new float[7];
        plane.getCenterPose().getTranslation(pose, 0);
        plane.getCenterPose().getRotationQuaternion(pose, 3);
        return pose;
    }

    public int getPlaneType(int id) {
        ARPlane plane = getPlane(id);
        return plane == null ? 0 : plane.getType();
    }

    public int getPlaneLabel(int id) {
        ARPlane plane = getPlane(id);
        return plane == null ? 0 : plane.getLabel();
    }

    public float getPlaneExtentX(int id) {
        ARPlane plane = getPlane(id);
        return plane == null ? 0 : plane.getExtentX();
    }

    public float getPlaneExtentZ(int id) {
        ARPlane plane = getPlane(id);
        return plane == null ? 0 : plane.getExtentZ();
    }

    /**
     * The boundary as x, z pairs in the plane's own space.
     */
    public float[] getPlanePolygon(int id) {
        ARPlane plane = getPlane(id);
        if (plane == null) {
            return null;
        }
        FloatBuffer buffer = plane.getPlanePolygon().duplicate();
        buffer.rewind();
        float[] polygon = new float[buffer.remaining()];
        buffer.get(polygon);
        return polygon;
    }

    /**
     * The boundary's vertices projected to normalized screen coordinates, as x, y pairs.
     */
    public float[] getPlaneVertexProjectionArray(int id) {
        float[] polygon = getPlanePolygon(id);
        if (polygon == null) {
            return null;
        }
        float[] model = new float[16];
        float[] modelViewProjection = new float[16];
        mPlanes.get(id).getCenterPose().toMatrix(model, 0);
        Matrix.multiplyMM(modelViewProjection, 0, mViewProjection, 0, model, 0);
        float[] result = new float[polygon.length / 2 * 2];
        float[] clip = new float[4];
        for (int i = 0; i < polygon.length / 2; i++) {
            float[] vertex = new float[]{polygon[i * 2], 0.0f, polygon[i * 2 + 1], 1.0f};
            Matrix.multiplyMV(clip, 0, modelViewProjection, 0, vertex, 0);
            result[i * 2] = clip[0] / clip[3];
            result[i * 2 + 1] = clip[1] / clip[3];
        }
        return result;
    }

    /**
     * The id of the first tracked plane hit at the pixel inside its extents, or -1.
     */
    public int isInExtents(ARFrame frame, float xPixel, float yPixel) {
        for (ARHitResult hit : frame.hitTest(xPixel, yPixel)) {
            ARTrackable trackable = hit.getTrackable();
            if (trackable instanceof ARPlane && mPlanes.contains(trackable)
                    && ((ARPlane) trackable).isPoseInExtents(hit.getHitPose())) {
                return mPlanes.indexOf(trackable);
            }
        }
        return -1;
    }

    /**
     * The id of the first tracked plane hit at the pixel inside its boundary, or -1.
     */
    public int isInPolygon(ARFrame frame, float xPixel, float yPixel) {
        for (ARHitResult hit : frame.hitTest(xPixel, yPixel)) {
            ARTrackable trackable = hit.getTrackable();
            if (trackable instanceof ARPlane && mPlanes.contains(trackable)
                    && ((ARPlane) trackable).isPoseInPolygon(hit.getHitPose())) {
                return mPlanes.indexOf(trackable);
            }
        }
        return -1;
    }
}
