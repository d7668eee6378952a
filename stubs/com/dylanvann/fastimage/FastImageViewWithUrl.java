// Stand-in for react-native-fast-image's FastImageViewWithUrl (an npm package, not served by
// Maven): the image view that the fast-image view manager loads into. Here a plain image view.
package com.dylanvann.fastimage;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class FastImageViewWithUrl extends AppCompatImageView {
    public FastImageViewWithUrl(Context context) {
        super(context);
    }
}
