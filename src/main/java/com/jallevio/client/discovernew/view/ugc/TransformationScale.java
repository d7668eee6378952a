/*
 * A Glide target that shows the loaded bitmap, then resizes its ImageView to full width and a
 * height that keeps the bitmap's aspect ratio at the view's current width.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationScale extends ImageViewTarget<Bitmap> {
    private ImageView targetView;
    public TransformationScale(ImageView view) {
        super(view);
        this.targetView = view;
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource != null) {
            int height = resource.getHeight();
            int width = resource.getWidth();
            float targetWidth = (float) (targetView.getWidth() * 0.1);


            // The 0.1 factors cancel, giving bitmap height × view width ÷ bitmap width; a 1000×500
            // bitmap in a 300-px view gets 150 px.
            int desHeight = (int) (height * (targetWidth / (float) (width * 0.1)));
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, desHeight);
            targetView.setLayoutParams(linearParams);
        }
    }
}
